package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.SuppressedNode;

import java.util.Collections;
import java.util.Map;

/**
 * Reads suppressed nodes, with the node they hold, from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class SuppressedNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<SuppressedNode> {

    private final EntityFactory entityFactory;

    private class SuppressedNodeBuilder extends LegacyProgramNodeBuilder<SuppressedNode> {
        SuppressedNodeBuilder(PersistReader reader) {
            super(SuppressedNode.class, reader);
        }

        @Override
        protected SuppressedNode createNode() {
            return entityFactory.createSuppressedNode(null);
        }

        @Override
        public boolean tryReadFromChildNode(SuppressedNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.SuppressedNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("suppressedNode", nodeName)) {
                        node.setSuppressedNode(reader.convertContainedValue(ProgramNode.class));
                    }
                    else if (EqualsUtil.equals("commentString", nodeName)) {
                        node.setCommentString(reader.getStringValue());
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public SuppressedNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(SuppressedNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(SuppressedNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public SuppressedNode unmarshal(PersistReader reader) {
        return new SuppressedNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends SuppressedNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends SuppressedNode>>singletonMap("gui.program.SuppressedNode", SuppressedNode.class);
    }
}
