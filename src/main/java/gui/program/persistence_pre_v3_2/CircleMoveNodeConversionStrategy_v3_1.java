package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CircleMoveNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Reads circle moves from pre-3.2 files. A file from before the orientation mode existed gives UNCONSTRAINED, as in the current format.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class CircleMoveNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<CircleMoveNode> {

    private final EntityFactory entityFactory;

    private class CircleMoveNodeBuilder extends LegacyProgramNodeBuilder<CircleMoveNode> {
        CircleMoveNodeBuilder(PersistReader reader) {
            super(CircleMoveNode.class, reader);
        }

        @Override
        protected CircleMoveNode createNode() {
            CircleMoveNode result = entityFactory.createEmptyCircleMoveNode();
            result.setOrientationMode(CircleMoveNode.OrientationMode.UNCONSTRAINED);
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(CircleMoveNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.CircleMoveNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("orientationMode", nodeName)) {
                        node.setOrientationMode(reader.getEnumValue(CircleMoveNode.OrientationMode.class));
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public CircleMoveNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(CircleMoveNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(CircleMoveNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public CircleMoveNode unmarshal(PersistReader reader) {
        return new CircleMoveNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends CircleMoveNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends CircleMoveNode>>singletonMap("gui.program.CircleMoveNode", CircleMoveNode.class);
    }
}
