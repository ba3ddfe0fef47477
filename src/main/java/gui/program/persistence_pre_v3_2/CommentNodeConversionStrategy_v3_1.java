package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CommentNode;
import gui.program.EntityFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Reads comment nodes from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class CommentNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<CommentNode> {

    private final EntityFactory entityFactory;

    private class CommentNodeBuilder extends LegacyProgramNodeBuilder<CommentNode> {
        CommentNodeBuilder(PersistReader reader) {
            super(CommentNode.class, reader);
        }

        @Override
        protected CommentNode createNode() {
            return entityFactory.createCommentNode();
        }

        @Override
        public boolean tryReadFromChildNode(CommentNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.CommentNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("commentString", nodeName)) {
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

    public CommentNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(CommentNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(CommentNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public CommentNode unmarshal(PersistReader reader) {
        return new CommentNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends CommentNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends CommentNode>>singletonMap("gui.program.CommentNode", CommentNode.class);
    }
}
