/*
 * Converts a WorldTransform mounting feature to and from persisted nodes. marshal writes one node
 * holding the show-axes flag, the variable flag and the base and tilt angles as attributes.
 * unmarshal chooses a layout from the name of the current node. A "wt" node is walked by
 * preVersion3_0 and loadWorldTransform, a "worldTransform" node carries the attributes on its
 * child, and any other node yields a default transform. The three isVariable hooks return the flag
 * unchanged.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.WorldTransform;

public class WorldTransformConversionStrategy extends BaseGeomConversionStrategy<WorldTransform> {

    public WorldTransformConversionStrategy() {
        super(WorldTransform.class);
    }

    /**
     * All four values are attributes of a single node, so the only node to close is the one opened
     * here.
     */
    @Override
    public void marshal(WorldTransform geomFeature, PersistWriter writer) {
        writer.startNode("WorldtoMarshal");
        writer.addAttribute("showAxes", geomFeature.getShowAxes());
        writer.addAttribute("isVariable", geomFeature.isVariable());
        writer.addAttribute("baseAngle", geomFeature.getMountingBaseAngle());
        writer.addAttribute("tiltAngle", geomFeature.getMountingTiltAngle());
        writer.endNode();
    }

    @Override
    public WorldTransform unmarshal(PersistReader reader) {
        final WorldTransform result;
        // In the "wt" layout the values sit in child nodes, so a default-constructed transform is
        // filled in piece by piece.
        if (reader.isNode("wt")) {
            result = new WorldTransform();
            preVersion3_0(reader, result);
        } else if (reader.isNode("worldTransform")) {
            // The attributes are on the child node, so the reader steps down and then back up,
            // leaving the caller at the depth it started from.
            reader.moveToChildNode();
            result = new WorldTransform(reader.getDoubleAttribute("baseAngle"), reader.getDoubleAttribute("tiltAngle"));
            result.setShowAxes(reader.getBooleanAttribute("showAxes"));
            result.setIsVariable(reader.getBooleanAttribute("isVariable"), false);
            reader.moveToParentNode();
        } else {
            // An unrecognised node gives a default transform instead of an error.
            result = new WorldTransform();
        }

        return result;
    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature) {
        return feature.isVariable();
    }

    /**
     * Reading and writing both pass the persisted flag through unchanged, in the current and the
     * legacy layout alike.
     */
    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable) {
        return persistedIsVariable;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable) {
        return persistedIsVariable;
    }

    /**
     * Each child is entered and left in a pair, so the loop stays at one depth. A "WorldTransform"
     * child holds attributes, a "gui.geom.WorldTransform" child holds nested elements, and any
     * other child is skipped.
     */
    private void preVersion3_0(PersistReader reader, WorldTransform result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.isNode("WorldTransform")) {
                result.setMountingBaseAngle(reader.getDoubleAttribute("baseAngle"));
                result.setMountingTiltAngle(reader.getDoubleAttribute("tiltAngle"));
                result.setShowAxes(reader.getBooleanAttribute("showAxes"));
                result.setIsVariable(reader.getBooleanAttribute("isVariable"), false);
            } else if (reader.isNode("gui.geom.WorldTransform")) {
                reader.moveToChildNode();
                loadWorldTransform(result, reader);
                reader.moveToParentNode();
            }
            reader.moveToParentNode();
        }
    }

    /**
     * Only mountingBaseAngle and mountingTiltAngle elements are read, from their text values. A
     * missing element leaves the value the transform already had.
     */
    private void loadWorldTransform(WorldTransform result, PersistReader reader) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.isNode("mountingBaseAngle")) {
                result.setMountingBaseAngle(reader.getDoubleValue());
            } else if (reader.isNode("mountingTiltAngle")) {
                result.setMountingTiltAngle(reader.getDoubleValue());
            }
            reader.moveToParentNode();
        }
    }
}
