/*
 * Converts a line feature between the object tree and the persisted node format, in both
 * directions. Writing emits the name, the shared feature data handled by the base class, and the
 * two defining poses, each passed to the pose strategy that a subclass supplies. Reading accepts
 * two layouts: a legacy one, recognised by a node named after the full class, and the current one.
 * It rebuilds the line with its two poses appended in the order they were written.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

import javax.inject.Inject;

public abstract class GeomLineNodeConversionStrategy
        extends BaseGeomConversionStrategy<GeomLineNode> {

    /**
     * Creates the line node on read: empty for the legacy layout, or with the persisted name and
     * id for the current one.
     */
    final GeomFeatureFactory entityFactory;

    @Inject
    public GeomLineNodeConversionStrategy(GeomFeatureFactory entityFactory) {
        super(GeomLineNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(GeomLineNode toMarshal, PersistWriter writer) {
        writer.startNode("GeomLineNode");
        writer.addAttribute("name", toMarshal.getName());

        writeGeomFeature(toMarshal, writer);

        // Child index 0 is written as firstPoint and index 1 as secondPoint; unmarshal appends the
        // two poses in that same order, so the indices survive a round trip.
        writeGeomNodePoint(writer, toMarshal, "firstPoint", 0);
        writeGeomNodePoint(writer, toMarshal, "secondPoint", 1);
        writer.endNode();
    }

    @Override
    public GeomLineNode unmarshal(PersistReader reader) {
        GeomLineNode result = null;
        // A node named after the full class marks the legacy layout, which carries no name or id
        // attribute here.
        if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomLineNode")) {
            result = entityFactory.createLineNode();
            pre_3_0(reader, result);
        } else {
            // The container writes an outer GeomLineNode wrapper and marshal writes an inner one,
            // so reading must step down one level before the attributes can be read.
            reader.moveToChildNode(); // Enter GeomLineNode
            // A missing id attribute gets a fresh random UUID, so reading the same data twice
            // yields two different ids.
            result = entityFactory.createLineNode(reader.getStringAttribute("name"), reader.getUUIDAttribute("id", UUID.randomUUID()));
            readGeomFeature(result, reader);

            result.add(readGeomPoseNode(reader));
            result.add(readGeomPoseNode(reader));

            reader.moveToParentNode(); // Exit GeomLineNode
        }
        return result;
    }

    abstract GeomPoseNodeConversionStrategy getGeomPoseNodeConversionStrategy();

    abstract GeomPoseNode readGeomPoseNode(PersistReader reader);

    private void writeGeomNodePoint(PersistWriter writer, GeomLineNode toPersist,
                                    String nodeName, int i) {
        writer.startNode(nodeName);
        getGeomPoseNodeConversionStrategy().marshal((GeomPoseNode) toPersist.getChildAt(i), writer);
        writer.endNode();
    }

    private void pre_3_0(PersistReader reader, GeomLineNode result) {

        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            // The nested node that carries the class name is skipped; every other child is treated
            // as legacy shared feature data.
            if (!reader.isNode("gui.polyscope.setup.treenodes.geom.GeomLineNode")) {
                super.pre3_0_GeomBase(reader, result);
            }
            // Each child that is entered is left again, including skipped ones, so the reader ends
            // on the node it started from.
            reader.moveToParentNode();
        }
    }
}
