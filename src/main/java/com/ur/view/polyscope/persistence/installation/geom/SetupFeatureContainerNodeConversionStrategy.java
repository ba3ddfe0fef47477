/*
 * Persists the container of setup features: the camera view plus the tool, base, pose, line and
 * plane children. Writing wraps each feature in a node named after its type and passes it to the
 * matching strategy, whose own output nests a second node of the same name inside. Reading fills
 * one injected container in place and returns it, whatever layout is found. Three layouts are
 * handled: a legacy tree under a class-named node, a current layout with the features directly
 * inside, and a layout where the features sit in a list child. Tool and base views are read into
 * the container's existing instances, while poses, lines and planes are appended as new children.
 */
package com.ur.view.polyscope.persistence.installation.geom;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;
import com.ur.view.polyscope.persistence.installation.InstallationComponentConversionStrategy;

import gui.geom.BaseView;
import gui.geom.CameraView;
import gui.geom.ToolView;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

import javax.inject.Inject;

public abstract class SetupFeatureContainerNodeConversionStrategy
        extends ConversionStrategyTemplate<SetupFeatureContainerNode>
        implements InstallationComponentConversionStrategy<SetupFeatureContainerNode> {

    /**
     * The one instance that unmarshal fills and returns. It is never replaced, so each call adds
     * its pose, line and plane children to whatever the container already holds.
     */
    private SetupFeatureContainerNode featureContainer;
    BaseView baseViewFeature;

    /**
     * Injected delegates for the three child types that unmarshal appends as new nodes.
     */
    private final GeomPoseNodeConversionStrategy poseNodeConversionStrategy;
    private final GeomLineNodeConversionStrategy lineNodeConversionStrategy;
    private final GeomPlaneNodeConversionStrategy planeNodeConversionStrategy;

    @Inject
    public SetupFeatureContainerNodeConversionStrategy(BaseView baseViewFeature, SetupFeatureContainerNode featureContainer,
                                                       GeomPoseNodeConversionStrategy poseNodeConversionStrategy,
                                                       GeomLineNodeConversionStrategy lineNodeConversionStrategy,
                                                       GeomPlaneNodeConversionStrategy planeNodeConversionStrategy) {
        super(SetupFeatureContainerNode.class);
        this.baseViewFeature = baseViewFeature;
        this.featureContainer = featureContainer;
        this.poseNodeConversionStrategy = poseNodeConversionStrategy;
        this.lineNodeConversionStrategy = lineNodeConversionStrategy;
        this.planeNodeConversionStrategy = planeNodeConversionStrategy;
    }

    @Override
    public void marshal(SetupFeatureContainerNode toPersist, PersistWriter writer) {
        writer.startNode("SetupFeatureContainerNode");
        // The camera view is written first as a separate entry, because it is not among the
        // container's children.
        writeGeomFeature(writer, toPersist.getCameraView());
        for (int i = 0; i < toPersist.getChildCount(); i++) {
            // The cast requires every child to be a GeomFeature; any other child type throws
            // ClassCastException.
            GeomFeature o = (GeomFeature) toPersist.getChildAt(i);
            writeGeomFeature(writer, o);
        }
        writer.endNode();
    }

    abstract BaseViewConversionStrategy getBaseViewConversionStrategy(BaseView baseViewFeature);

    /**
     * Dispatches on the runtime type, and the first matching check wins. A feature of none of
     * these types writes nothing at all, not even an empty wrapper.
     */
    private void writeGeomFeature(PersistWriter writer, GeomFeature childAt) {

        if (childAt instanceof CameraView) {
            writer.startNode("CameraView");
            // Fresh strategies are enough for writing, since marshal does not use the tool view
            // passed to the constructor.
            new CameraViewConversionStrategy().marshal((CameraView) childAt, writer);
            writer.endNode();
        } else if (childAt instanceof ToolView) {
            writer.startNode("ToolView");
            new ToolViewConversionStrategy().marshal((ToolView) childAt, writer);
            writer.endNode();
        } else if (childAt instanceof BaseView) {
            writer.startNode("BaseView");
            getBaseViewConversionStrategy((BaseView) childAt).marshal((BaseView) childAt, writer);
            writer.endNode();
        } else if (childAt instanceof GeomPoseNode) {
            writer.startNode("GeomPoseNode");
            poseNodeConversionStrategy.marshal((GeomPoseNode) childAt, writer);
            writer.endNode();
        } else if (childAt instanceof GeomLineNode) {
            writer.startNode("GeomLineNode");
            lineNodeConversionStrategy.marshal((GeomLineNode) childAt, writer);
            writer.endNode();
        } else if (childAt instanceof GeomPlaneNode) {
            writer.startNode("GeomPlaneNode");
            planeNodeConversionStrategy.marshal((GeomPlaneNode) childAt, writer);
            writer.endNode();
        }
    }

    @Override
    public SetupFeatureContainerNode unmarshal(PersistReader reader) {
        // A legacy container is recognised by its full class name and is read through the old tree
        // structure.
        if (reader.isNode("gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode")) {
            pre_3_0(reader, featureContainer);
        } else if (reader.isNode("featureContainer") || reader.isNode("GeomFeatures")) {
            reader.moveToChildNode();
            // Current layout: every child of this node is one wrapped feature.
            if (reader.isNode("SetupFeatureContainerNode")) {
                while (reader.hasMoreNodes()) {
                    readGeomFeature(reader, featureContainer);
                }
            } else {
                // In the other layout, the features sit one level deeper, past the base view
                // entry, inside a list child.
                reader.moveToChildNode();
                reader.nextNode(); // Gets base view
                reader.moveToChildNode(); // This moves to the list child
                while (reader.hasMoreNodes()) { // for every geom feature
                    readGeomFeature(reader, featureContainer);
                }
                // These two calls undo the two moveToChildNode calls made within this branch.
                reader.moveToParentNode();
                reader.moveToParentNode();
            }
            reader.moveToParentNode();
        }
        // If the node name matches none of the accepted layouts, nothing is read and the container
        // is returned unchanged.
        return featureContainer;
    }

    /**
     * Reads one wrapped feature from the next child. Both the full class name and the short name
     * are accepted, and any other name is entered and left without effect.
     */
    private void readGeomFeature(PersistReader reader, SetupFeatureContainerNode result) {
        reader.moveToChildNode(); // The GeomFeature node
        String nodeName = reader.getNodeName();

        if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.geom.CameraView", "CameraView"})) {
            CameraView cameraView = new CameraViewConversionStrategy().unmarshal(reader);
            // A new camera view is unmarshalled, and its world transform is then applied to the
            // container's world features.
            result.setWorldFeatures(cameraView, cameraView.getWorldTransform());
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.geom.ToolView", "ToolView"})) {
            // Tool and base views are read into the container's existing instances, so the
            // returned objects are not needed.
            new ToolViewConversionStrategy(result.getToolViewFeature()).unmarshal(reader);
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.geom.BaseView", "BaseView"})) {
            getBaseViewConversionStrategy(result.getBaseViewFeature()).unmarshal(reader);
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.polyscope.setup.treenodes.geom.GeomPoseNode", "GeomPoseNode"})) {
            // Poses, lines and planes are appended in the order they appear, which keeps their
            // written order.
            result.add(poseNodeConversionStrategy.unmarshal(reader));
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.polyscope.setup.treenodes.geom.GeomLineNode", "GeomLineNode"})) {
            result.add(lineNodeConversionStrategy.unmarshal(reader));
        } else if (EqualsUtil.equalsOneOf(nodeName, new String[]{"gui.polyscope.setup.treenodes.geom.GeomPlaneNode", "GeomPlaneNode"})) {
            result.add(planeNodeConversionStrategy.unmarshal(reader));
        }

        reader.moveToParentNode(); // GeomFeature
    }

    private void pre_3_0(PersistReader reader, SetupFeatureContainerNode result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            // Only the DefaultMutableTreeNode child holds features; the other children of the
            // legacy node are skipped.
            if (reader.isNode("javax.swing.tree.DefaultMutableTreeNode")) {
                // Load children.
                reader.moveToChildNode();
                loadChildren(reader, result);
                reader.moveToParentNode();
            }
            reader.moveToParentNode();
        }
    }

    /**
     * Finds the legacy children list and converts each entry by name; camera views and unknown
     * names are skipped.
     */
    private void loadChildren(PersistReader reader, SetupFeatureContainerNode result) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.isNode("children")) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.geom.ToolView", "ToolView"})) {
                        // Views are converted into the container's existing tool and base
                        // instances, not into new objects.
                        reader.convertContainedValue(result, ToolView.class, new ToolViewConversionStrategy(result.getToolViewFeature()));
                    } else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.geom.BaseView", "BaseView"})) {
                        reader.convertContainedValue(result, BaseView.class, getBaseViewConversionStrategy(result.getBaseViewFeature()));
                    } else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.polyscope.setup.treenodes.geom.GeomPoseNode", "GeomPoseNode"})) {
                        // These are converted by target class through the reader, and the
                        // resulting nodes are appended as children.
                        result.add(reader.convertContainedValue(GeomPoseNode.class));
                    } else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.polyscope.setup.treenodes.geom.GeomLineNode", "GeomLineNode"})) {
                        result.add(reader.convertContainedValue(GeomLineNode.class));
                    } else if (EqualsUtil.equalsOneOf(reader.getNodeName(), new String[]{"gui.polyscope.setup.treenodes.geom.GeomPlaneNode", "GeomPlaneNode"})) {
                        result.add(reader.convertContainedValue(GeomPlaneNode.class));
                    }
                    // Each entry is left again, whether or not it was recognised, so the loop
                    // moves on to the next one.
                    reader.moveToParentNode();
                }
            }
            reader.moveToParentNode();
        }
    }
}
