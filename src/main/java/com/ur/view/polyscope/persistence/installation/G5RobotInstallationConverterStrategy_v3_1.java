/*
 * Specializes the v3_1 robot installation conversion for G5 setups. It builds a
 * G5SetupFeatureContainerNodeConversionStrategy for each installation's feature container. It
 * matches the G5 v3_0 variant except for its parent: the constructor takes an
 * InstallationContributionsProvider rather than a set of component providers. The DialogCreator,
 * which the parent does not accept, is kept in this class for the override.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.view.gui.ViewContext;
import com.ur.view.io.IOService;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.polyscope.persistence.installation.geom.G5SetupFeatureContainerNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomLineNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPlaneNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.GeomPoseNodeConversionStrategy;
import com.ur.view.polyscope.persistence.installation.geom.SetupFeatureContainerNodeConversionStrategy;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.installation.RobotInstallation;
import gui.installation.services.RobotInstallationCreator;
import gui.tools.DialogCreator;

import javax.inject.Inject;

public class G5RobotInstallationConverterStrategy_v3_1 extends RobotInstallationConverterStrategy_v3_1 {
    
    /**
     * Needed only when building the G5 setup feature container strategy, since the parent
     * constructor does not take it.
     */
    private final DialogCreator dialogCreator;
    
    /**
     * The injector supplies every dependency. Everything except dialogCreator goes unchanged to
     * RobotInstallationConverterStrategy_v3_1.
     */
    @Inject
    public G5RobotInstallationConverterStrategy_v3_1(final BaseView baseFeature, final RobotInstallationCreator factory,
                                                     final IOService ioService,
                                                     final GeomFeatureFactory entityFactory,
                                                     final InstallationContributionsProvider contributionsProvider,
                                                     final DialogCreator dialogCreator,
                                                     final GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
                                                     final GeomLineNodeConversionStrategy lineNodeConversionStrategy,
                                                     final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy,
                                                     final ViewContext viewContext) {
        super(baseFeature, factory, ioService, entityFactory, contributionsProvider, poseNodeConversionStrategy, lineNodeConversionStrategy, planeNodeConversionStrategy, viewContext);
        this.dialogCreator = dialogCreator;
    }
    
    /**
     * Each call creates a new G5 strategy for the given installation's feature container. It
     * combines the inherited fields, this class's dialogCreator and the inherited viewContext.
     */
    @Override
    SetupFeatureContainerNodeConversionStrategy getSetupFeatureContainerNodeConversionStrategy(final RobotInstallation robotInstallation) {
        return new G5SetupFeatureContainerNodeConversionStrategy(this.baseFeature, robotInstallation.getFeatureContainer(), this.geomEntityFactory, this.dialogCreator,
                                                                 this.poseNodeConversionStrategy,
                                                                 this.lineNodeConversionStrategy,
                                                                 this.planeNodeConversionStrategy, this.viewContext);
    }
    
}
