/*
 * Plane feature strategy whose hooks keep the variable flag as is in both directions, and which
 * supplies a pose strategy of the same kind for pose children.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import javax.inject.Inject;

public class G3GeomPlaneNodeConversionStrategy extends GeomPlaneNodeConversionStrategy
{
    @Inject
    public G3GeomPlaneNodeConversionStrategy(GeomFeatureFactory entityFactory)
    {
        super(entityFactory);
    }

    @Override
    GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy()
    {
        // A new pose strategy is built on each call, sharing this strategy's entityFactory.
        return new G3GeomPoseNodeConversionStrategy(entityFactory);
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

    @Override
    GeomPoseNode readGeomPoseNode(PersistReader reader)
    {
        // Pose nodes are returned as read; their variable state is not reset to the stored flag.
        return reader.readValueFromChildNode(GeomPoseNode.class);
    }
}
