/*
 * Container strategy that hands the injected pose, line and plane strategies to its parent. It
 * supplies a base view strategy that warns about bases stored as variable.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.view.gui.ViewContext;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.tools.DialogCreator;

import javax.inject.Inject;

public class G5SetupFeatureContainerNodeConversionStrategy extends SetupFeatureContainerNodeConversionStrategy
{
    /**
     * These are kept only to build the base view strategy, which needs them for its warning dialog
     * and its text.
     */
    private final DialogCreator dialogCreator;
    private final ViewContext viewContext;

    @Inject
    public G5SetupFeatureContainerNodeConversionStrategy(BaseView baseViewFeature,
                                                         SetupFeatureContainerNode featureContainer,
                                                         GeomFeatureFactory entityFactory,
                                                         DialogCreator dialogCreator,
                                                         GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
                                                         GeomLineNodeConversionStrategy lineNodeConversionStrategy,
                                                         GeomPlaneNodeConversionStrategy planeNodeConversionStrategy,
                                                         ViewContext viewContext)
    {
        // entityFactory is accepted for injection but not passed on to the parent constructor.
        super(baseViewFeature, featureContainer, poseNodeConversionStrategy, lineNodeConversionStrategy, planeNodeConversionStrategy);
        this.dialogCreator = dialogCreator;
        this.viewContext = viewContext;
    }

    @Override
    BaseViewConversionStrategy getBaseViewConversionStrategy(BaseView baseView)
    {
        // A new base view strategy is built on each call, using whichever BaseView the caller
        // passes.
        return new G5BaseViewConversionStrategy(baseView, dialogCreator, viewContext);
    }
}
