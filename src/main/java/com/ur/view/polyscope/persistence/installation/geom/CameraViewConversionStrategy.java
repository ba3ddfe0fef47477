/*
 * Converts a CameraView by its WorldTransform alone. marshal writes the transform as a typed
 * worldTransform node, and unmarshal reads it from either the CameraView layout or the older
 * cameraView layout.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.CameraView;
import gui.geom.WorldTransform;

public class CameraViewConversionStrategy extends ConversionStrategyTemplate<CameraView>
{
    public CameraViewConversionStrategy()
    {
        super(CameraView.class);
    }

    @Override
    public void marshal(CameraView toMarshal, PersistWriter writer)
    {
        writer.writeNodeWithTypeAndValue("worldTransform", toMarshal.getWorldTransform());
    }

    @Override
    public CameraView unmarshal(PersistReader reader)
    {
        WorldTransform worldTransform = null;

        // In the older layout the transform sits three levels down: under cameraView, then
        // gui.geom.CameraView, then a child named wt. Children with other names are skipped at
        // each level.
        if (reader.isNode("CameraView")) // New format
        {
            reader.moveToChildNode();
            worldTransform = reader.convertContainedValue(WorldTransform.class);
            reader.moveToParentNode();
        }
        else if (reader.isNode("cameraView")) // Old format
        {
            while (reader.hasMoreNodes())
            {
                reader.moveToChildNode();

                if (reader.isNode("gui.geom.CameraView"))
                {
                    reader.moveToChildNode();

                    while (reader.hasMoreNodes())
                    {
                        reader.moveToChildNode();

                        if (reader.isNode("wt"))
                        {
                            worldTransform = reader.convertContainedValue(WorldTransform.class);
                        }

                        reader.moveToParentNode();
                    }

                    reader.moveToParentNode();
                }

                reader.moveToParentNode();
            }
        }

        // If the node is named neither CameraView nor cameraView, or no wt child is found, the
        // CameraView is built with a null WorldTransform.
        return new CameraView(worldTransform);
    }
}
