/*
 * Pose feature strategy whose hooks pass the variable flag through unchanged. It writes the
 * feature's current state and applies the stored flag as is when reading either format, so a pose
 * saved as variable loads as variable.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.geom.GeomFeatureFactory;

import javax.inject.Inject;

public class G3GeomPoseNodeConversionStrategy extends GeomPoseNodeConversionStrategy
{
    @Inject
    public G3GeomPoseNodeConversionStrategy(GeomFeatureFactory entityFactory)
    {
        super(entityFactory);
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature)
    {
        return feature.isVariable();
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable)
    {
        return persistedIsVariable;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable)
    {
        return persistedIsVariable;
    }
}
