/*
 * Container strategy that hands the injected pose, line and plane strategies to its parent, and
 * supplies a base view strategy that keeps the variable flag unchanged.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import gui.geom.BaseView;
import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import javax.inject.Inject;

public class G3SetupFeatureContainerNodeConversionStrategy extends SetupFeatureContainerNodeConversionStrategy
{
    @Inject
    public G3SetupFeatureContainerNodeConversionStrategy(BaseView baseViewFeature,
                                                         SetupFeatureContainerNode featureContainer,
                                                         GeomFeatureFactory entityFactory,
                                                         GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
                                                         GeomLineNodeConversionStrategy lineNodeConversionStrategy,
                                                         GeomPlaneNodeConversionStrategy planeNodeConversionStrategy)
    {
        // entityFactory is accepted for injection but not passed to the parent constructor.
        super(baseViewFeature, featureContainer, poseNodeConversionStrategy, lineNodeConversionStrategy, planeNodeConversionStrategy);
    }

    @Override
    BaseViewConversionStrategy getBaseViewConversionStrategy(BaseView baseView)
    {
        // A new base view strategy is created on each call, bound to whichever BaseView the caller
        // passes.
        return new G3BaseViewConversionStrategy(baseView);
    }
}
