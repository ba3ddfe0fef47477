/*
 * Fills in motion settings on program nodes from the pre-3.2 format. It is the first importer in
 * the chain built by LegacyProgramNodeBuilder. It acts only when the node is a MotionDefiningNode
 * and the current block is named after MotionDefiningNode. It then goes into the block's 'default'
 * child and sets motion type, speeds, accelerations, blend radius, feature reference and TCP
 * settings. Each value goes to the matching setter, and unknown children are skipped.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.MotionDefiningNode;
import gui.program.ProgramNode;
import gui.program.persistence.ChainingImporterExporter;
import gui.program.services.GeomFeatureReference;
import gui.program.services.GeomFeatureVariable;
import gui.program.services.TCPReference;

class LegacyMotionDefiningNodeImporter extends LegacyProgramNodeImporterBase<ProgramNode> {
    /**
     * Maps motion types to their stored text in both directions. For example, reading
     * "CARTESIAN_SPACE" gives LINEAR_MOVE.
     */
    private static final BijectiveEnumMap<MotionDefiningNode.MotionType, String> MOTION_TYPE_NAMES = new BijectiveEnumMap<MotionDefiningNode.MotionType, String>(MotionDefiningNode.MotionType.class)
        .put(MotionDefiningNode.MotionType.JOINT_MOVE, "JOINT_SPACE")
        .put(MotionDefiningNode.MotionType.LINEAR_MOVE, "CARTESIAN_SPACE")
        .put(MotionDefiningNode.MotionType.PROCESS_MOVE, "PROCESS_MOVE")
        .seal();

    public LegacyMotionDefiningNodeImporter(ChainingImporterExporter<? super ProgramNode> next) {
        super(next);
    }

    @Override
    public boolean tryReadFromChildNode(ProgramNode programNode, PersistReader reader) {
        // Nodes that do not define motion are refused before the reader is touched, so their
        // blocks stay unread for other importers.
        if (! (programNode instanceof MotionDefiningNode)) {
            return false;
        }
        MotionDefiningNode node = (MotionDefiningNode)programNode;
        if (!EqualsUtil.equals(MotionDefiningNode.class.getCanonicalName(), reader.getNodeName())) {
            return false;
        }
        if (moveToDefaultNode(reader)) {
            while (reader.hasMoreNodes()) {
                reader.moveToChildNode();
                String nodeName = reader.getNodeName();
                if (EqualsUtil.equals("motionType", nodeName)) {
                    node.setMotionType(MOTION_TYPE_NAMES.getKey(reader.getStringValue()));
                } else if (EqualsUtil.equals("jointSpeed", nodeName)) {
                    node.setJointSpeed(reader.getDoubleValue());
                } else if (EqualsUtil.equals("jointAcceleration", nodeName)) {
                    node.setJointAcceleration(reader.getDoubleValue());
                } else if (EqualsUtil.equals("cartesianSpeed", nodeName)) {
                    node.setCartesianSpeed(reader.getDoubleValue());
                } else if (EqualsUtil.equals("cartesianAcceleration", nodeName)) {
                    node.setCartesianAcceleration(reader.getDoubleValue());
                } else if (EqualsUtil.equals("sharedProcessMoveBlendRadius", nodeName)) {
                    node.setSharedProcessMoveBlendRadius(reader.getDoubleValue());
                } else if (EqualsUtil.equals("featureReference", nodeName)) {
                    // The featureReference and variableFeature children both set the same feature
                    // reference. If both are stored, whichever comes later is kept.
                    GeomFeatureReference convertContainedValue = reader.convertContainedValue(GeomFeatureReference.class);
                    node.setFeatureReference(convertContainedValue);
                } else if (EqualsUtil.equals("variableFeature", nodeName)) {
                    node.setFeatureReference(reader.convertContainedValue(GeomFeatureVariable.class));
                } else if (EqualsUtil.equals("recalculateMotions", nodeName)) {
                    // The stored recalculateMotions flag is applied through setUseActiveTCP.
                    node.setUseActiveTCP(reader.getBooleanValue());
                } else if (EqualsUtil.equals("tcpReference", nodeName)) {
                    node.setTcpReference(reader.convertContainedValue(TCPReference.class));
                }
                // Returning after each child keeps the reader at the 'default' level, so the next
                // hasMoreNodes call looks at siblings.
                reader.moveToParentNode();
            }
            moveOutOfDefaultNode(reader);
        }
        // A matching block is reported as handled even when it has no 'default' child.
        return true;
    }
}
