/*
 * Plane feature strategy whose reading hooks make a loaded plane variable whatever was stored,
 * while writing back only the stored flag. It also supplies a pose strategy of the same kind.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.inject.Inject;

public class G5GeomPlaneNodeConversionStrategy extends GeomPlaneNodeConversionStrategy
{
    @Inject
    public G5GeomPlaneNodeConversionStrategy(GeomFeatureFactory entityFactory)
    {
        super(entityFactory);
    }

    @Override
    GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy()
    {
        // A new pose strategy is built on each call, sharing this strategy's entityFactory.
        return new G5GeomPoseNodeConversionStrategy(entityFactory);
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature)
    {
        // Write the persisted variable flag, not the current one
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

    @Override
    GeomPoseNode readGeomPoseNode(PersistReader reader)
    {
        GeomPoseNode poseNode = reader.readValueFromChildNode(GeomPoseNode.class);
        // Unlike the plane itself, each pose child is set to its own stored flag rather than
        // forced to variable.
        poseNode.setIsVariable(poseNode.persistedIsVariable(), false);
        return poseNode;
    }
}
