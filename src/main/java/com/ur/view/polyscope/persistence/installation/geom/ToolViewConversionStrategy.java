/*
 * Reads and writes the tool view feature. Writing emits only a ToolView node containing the
 * base-class feature data. Reading does not build a new object: it fills the ToolView instance
 * given to the constructor. If that instance is null, it logs an error and falls back to a new
 * ToolView. The variable flag is passed through unchanged when writing and when reading both
 * current and legacy data.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.ToolView;

import javax.inject.Inject;

public class ToolViewConversionStrategy extends BaseGeomConversionStrategy<ToolView> {

    /**
     * The target that unmarshal fills. It is null when the no-argument constructor is used, which
     * is enough for marshalling.
     */
    private ToolView toolViewFeature;

    @Inject
    public ToolViewConversionStrategy() {
        this(null);
    }

    public ToolViewConversionStrategy(ToolView toolViewFeature) {
        super(ToolView.class);
        this.toolViewFeature = toolViewFeature;
    }

    @Override
    public void marshal(ToolView toMarshal, PersistWriter writer) {
        writer.startNode("ToolView");

        writeGeomFeature(toMarshal, writer);

        writer.endNode(); // ToolView
    }

    @Override
    public ToolView unmarshal(PersistReader reader) {
        ToolView result = toolViewFeature; // We inject from containing object.

        // Without an injected target, the data is read into a detached ToolView, so the caller
        // still gets a result.
        if (result == null) {
            // We should never perform unmarshalling of Tool without toolViewFeature
            // being set via constructor.
            Log.error("Should never perform unmarshalling of Tool without toolViewFeature" +
                    " being set via constructor");
            result = new ToolView();
        }

        // A node named after the full class marks the legacy layout; otherwise the reader steps
        // into the inner ToolView node written by marshal.
        if (reader.isNode("gui.geom.ToolView")) {
            pre_3_0(reader, result);

        } else {
            reader.moveToChildNode();
            readGeomFeature(result, reader);
            reader.moveToParentNode();
        }
        return result;

    }

    @Override
    boolean getFeatureIsVariableForWriting(GeomFeature feature) {
        return feature.isVariable();
    }

    @Override
    boolean getFeatureIsVariableForReading(boolean persistedIsVariable) {
        return persistedIsVariable;
    }

    @Override
    boolean getFeatureIsVariableForReadingLegacy(boolean persistedIsVariable) {
        return persistedIsVariable;
    }

    private void pre_3_0(PersistReader reader, ToolView result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            // The nested class-named node is skipped, and all other children are read as legacy
            // shared feature data.
            if (!reader.isNode("gui.geom.ToolView")) {
                super.pre3_0_GeomBase(reader, result);
            }
            reader.moveToParentNode();
        }
    }

}
