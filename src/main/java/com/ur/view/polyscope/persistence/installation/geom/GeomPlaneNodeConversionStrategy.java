/*
 * Converts a plane feature, defined by three poses, between the object tree and the persisted node
 * format. Marshalling writes the name, the base-class feature data and three numbered point nodes,
 * each filled by the pose strategy that a subclass provides. Unmarshalling detects the legacy
 * layout by a node named after the full class and walks its children. Otherwise it descends into
 * the inner plane node and reads the three poses back in their written order.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

import javax.inject.Inject;

public abstract class GeomPlaneNodeConversionStrategy
        extends BaseGeomConversionStrategy<GeomPlaneNode> {
    final GeomFeatureFactory entityFactory;

    @Inject
    public GeomPlaneNodeConversionStrategy(GeomFeatureFactory entityFactory) {
        super(GeomPlaneNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(GeomPlaneNode toPersist, PersistWriter writer) {
        writer.startNode("GeomPlaneNode");
        writer.addAttribute("name", toPersist.getName());

        writeGeomFeature(toPersist, writer);

        // Points are written by child index 0, 1 and 2; the cast assumes each of these children is
        // a GeomPoseNode, and a child of another type would throw ClassCastException.
        writeGeomNodePoint(writer, toPersist, "firstPoint", 0);
        writeGeomNodePoint(writer, toPersist, "secondPoint", 1);
        writeGeomNodePoint(writer, toPersist, "thirdPoint", 2);
        writer.endNode();  // Exit GeomPlaneNode.
    }

    @Override
    public GeomPlaneNode unmarshal(PersistReader reader) {
        GeomPlaneNode result;

        // The legacy layout starts from an empty plane node and fills only the shared feature
        // data; no poses are read on this path.
        if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPlaneNode")) {
            result = entityFactory.createPlaneNode();
            pre_3_0(reader, result);
        } else {
            // This skips past the outer wrapper that the container writes around the inner node
            // produced by marshal.
            reader.moveToChildNode(); // We enter the GeomPlaneNode node.
            result = entityFactory.createPlaneNode(reader.getStringAttribute("name"),
                    reader.getUUIDAttribute("id", UUID.randomUUID()));
            readGeomFeature(result, reader);

            result.add(readGeomPoseNode(reader));
            result.add(readGeomPoseNode(reader));
            // The three reads must match the three writes in count and order, so that the children
            // land at indices 0, 1 and 2 as before.
            result.add(readGeomPoseNode(reader));

            reader.moveToParentNode();
        }
        return result;
    }

    abstract GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy();

    abstract GeomPoseNode readGeomPoseNode(PersistReader reader);

    private void writeGeomNodePoint(PersistWriter writer, GeomPlaneNode toPersist,
                                    String nodeName, int i) {
        writer.startNode(nodeName);
        getGeomPoseNodeConversionStrategy().marshal((GeomPoseNode) toPersist.getChildAt(i), writer);
        writer.endNode();
    }

    private void pre_3_0(PersistReader reader, GeomPlaneNode result) {

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();

            // The nested class-named node is skipped; the remaining children hold the legacy
            // shared feature data.
            if (!reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPlaneNode")) {
                super.pre3_0_GeomBase(reader, result);
            }
            // This runs for every child, including skipped ones, keeping the reader depth
            // balanced.
            reader.moveToParentNode();
        }
    }
}
