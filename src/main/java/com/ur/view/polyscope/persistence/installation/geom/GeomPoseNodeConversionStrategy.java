/*
 * Converts a single pose feature to and from its persisted form. A pose has a name, an optional
 * hidden-sub-feature flag, a robot position made of joint values, tool position and tool axis
 * angle, and an optional TCP offset. Current data stores each value as a child node with a value
 * attribute, and reading collects them in any order before applying them in one setPosition call.
 * Legacy data, recognised by the full class name, nests the position one level deeper. There, each
 * tool coordinate sits in its own child node, and reading descends through helper methods that
 * each leave the reader where they found it.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.geom.GeomFeatureFactory;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.util.UUID;

import javax.inject.Inject;
import javax.vecmath.Point3d;

public abstract class GeomPoseNodeConversionStrategy extends BaseGeomConversionStrategy<GeomPoseNode> {

    private final GeomFeatureFactory entityFactory;

    /**
     * Key for the flag, which is written only when true; unmarshal reads the same literal text
     * with a default of false, so an absent attribute and false mean the same.
     */
    private final String HIDDEN_SUB_FEATURE = "hiddenSubFeature";

    @Inject
    public GeomPoseNodeConversionStrategy(GeomFeatureFactory entityFactory) {
        super(GeomPoseNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(GeomPoseNode geomPoseNode, PersistWriter writer) {
        writer.startNode("GeomPoseNode");
        writeGeomFeature(geomPoseNode, writer);

        writer.addAttribute("name", geomPoseNode.getName());
        if (geomPoseNode.isHiddenSubFeature()) {
            writer.addAttribute(HIDDEN_SUB_FEATURE, geomPoseNode.isHiddenSubFeature());
        }

        Position position = geomPoseNode.getPositionReference();
        // The tool position and axis angle become three-element arrays in x, y, z order, matching
        // the Point3d(double[]) reads in unmarshalAndSetPosition.
        writer.createNodeWithValueAttribute("jointPositionVector", position.getJointPositionVector().getJoints());
        writer.createNodeWithValueAttribute("toolPosition", asDouble(position.getToolPosition()));
        writer.createNodeWithValueAttribute("toolAxisAngle", asDouble(position.getToolAxisAngle()));


        Pose6d tcpOffset = geomPoseNode.getTcpOffset();
        // The offset is optional; when it is null no tcpOffset node is written, and reading then
        // leaves the node's offset untouched.
        if (tcpOffset != null) {
            writer.createNodeWithValueAttribute("tcpOffset", tcpOffset.toArray());
        }

        writer.endNode(); // Exit GeomPoseNode
    }

    private double[] asDouble(Point3d point) {
        return new double[]{point.x, point.y, point.z};
    }

    @Override
    public GeomPoseNode unmarshal(PersistReader reader) {
        GeomPoseNode result;
        if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPoseNode")) {
            // Legacy poses start with no name or id from attributes; everything comes from the
            // nested children.
            result = entityFactory.createPoseNode(false, false);
            pre_3_0_unmarshal(reader, result);
        } else {
            // Steps past the outer GeomPoseNode wrapper written by the container into the inner
            // node that holds the attributes.
            reader.moveToChildNode(); // We enter the GeomPoseNode node.
            result = entityFactory.createPoseNode(false, false, reader.getStringAttribute("name"), reader.getUUIDAttribute("id", UUID.randomUUID()));

            // The attributes are read while the reader sits on the inner GeomPoseNode element
            // itself.
            boolean hiddenSubFeature = reader.getBooleanAttribute("hiddenSubFeature", false);
            result.setHiddenSubFeature(hiddenSubFeature);

            readGeomFeature(result, reader);
            unmarshalAndSetPosition(reader, result);
            reader.moveToParentNode(); // We exit the GeomPoseNode node.
        }

        return result;
    }

    /**
     * Starts from defaults (empty joint vector and zero points), so a missing child leaves that
     * part of the position at its default rather than failing.
     */
    private void unmarshalAndSetPosition(PersistReader reader, GeomPoseNode result) {
        JointPositionVector jointsPositionVector = new JointPositionVector();
        Point3d toolPosition = new Point3d();
        Point3d toolAxisAngle = new Point3d();
        Pose6d tcpOffset = null;

        // Children may come in any order; names not listed are entered and left without being
        // read.
        while (reader.hasMoreNodes()) {
            // Load position
            reader.moveToChildNode();
            if (reader.isNode("jointPositionVector")) {
                jointsPositionVector = new JointPositionVector(reader.getDoubleArrayValueAttribute());
            } else if (reader.isNode("toolPosition")) {
                toolPosition = new Point3d(reader.getDoubleArrayValueAttribute());
            } else if (reader.isNode("toolAxisAngle")) {
                toolAxisAngle = new Point3d(reader.getDoubleArrayValueAttribute());
            } else if (reader.isNode("tcpOffset")) {
                tcpOffset = new Pose6d(reader.getDoubleArrayValueAttribute());
            }
            reader.moveToParentNode();
        }

        // All three parts are applied together only after the loop, since each one may arrive in
        // any child.
        result.setPosition(jointsPositionVector, toolPosition, toolAxisAngle);
        // Skipping the setter when there is no offset keeps whatever offset the factory-created
        // node already had.
        if (tcpOffset != null) {
            result.setTcpOffset(tcpOffset);
        }
    }

    /**
     * In the legacy layout, the class-named child wraps the pose-specific data one level down, and
     * every other child is shared feature data.
     */
    private void pre_3_0_unmarshal(PersistReader reader, GeomPoseNode result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.isNode("gui.polyscope.setup.treenodes.geom.GeomPoseNode")) {
                reader.moveToChildNode();
                loadGeomPoseNode(result, reader);
                reader.moveToParentNode();
            } else {
                // GeomBase
                super.pre3_0_GeomBase(reader, result);
            }
            reader.moveToParentNode();
        }
    }

    /**
     * Reads the legacy position and showAxes children; other names are ignored.
     */
    private void loadGeomPoseNode(GeomPoseNode result, PersistReader reader) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.isNode("position")) {
                loadPositionIntoGeomPoseNode(result, reader);
            } else if (reader.isNode("showAxes")) {
                result.setShowAxes(reader.getBooleanValue());
            }
            reader.moveToParentNode();
        }
    }

    /**
     * Builds the legacy position, with defaults for any part that is missing, and applies it once
     * at the end.
     */
    private void loadPositionIntoGeomPoseNode(GeomPoseNode result, PersistReader reader) {
        JointPositionVector jpv = new JointPositionVector();
        Point3d toolPosition = new Point3d();
        Point3d toolAxisAngle = new Point3d();
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            // The jpv node wraps one more level, and the array value sits on that inner child.
            if (reader.isNode("jpv")) {
                reader.moveToChildNode();
                jpv = new JointPositionVector(reader.getDoubleArrayValue());
                reader.moveToParentNode();
            } else if (reader.isNode("toolPosition")) {
                // Each coordinate lives in its own child node; the three calls consume consecutive
                // children in x, y, z order.
                toolPosition.x = readNextContainedDouble(reader);
                toolPosition.y = readNextContainedDouble(reader);
                toolPosition.z = readNextContainedDouble(reader);
            } else if (reader.isNode("toolAxisAngle")) {
                toolAxisAngle.x = readNextContainedDouble(reader);
                toolAxisAngle.y = readNextContainedDouble(reader);
                toolAxisAngle.z = readNextContainedDouble(reader);
            }
            reader.moveToParentNode();
        }
        result.setPosition(jpv, toolPosition, toolAxisAngle);
    }

    /**
     * Enters the next child, reads its double value and returns to the parent, so repeated calls
     * advance through sibling children.
     */
    private double readNextContainedDouble(PersistReader reader) {
        reader.moveToChildNode();
        double v = reader.getDoubleValue();
        reader.moveToParentNode();
        return v;
    }
}
