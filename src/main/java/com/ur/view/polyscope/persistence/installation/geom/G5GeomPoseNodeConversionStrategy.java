/*
 * Pose feature strategy whose reading hooks make a loaded pose variable yet write back the flag
 * that was stored. For example, a pose saved with false loads as variable and is saved again with
 * false.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.geom.GeomFeatureFactory;

import javax.inject.Inject;

public class G5GeomPoseNodeConversionStrategy extends GeomPoseNodeConversionStrategy
{
    @Inject
    public G5GeomPoseNodeConversionStrategy(GeomFeatureFactory entityFactory)
    {
        super(entityFactory);
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature)
    {
        return feature.persistedIsVariable();
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable)
    {
        return true;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable)
    {
        return true;
    }
}
