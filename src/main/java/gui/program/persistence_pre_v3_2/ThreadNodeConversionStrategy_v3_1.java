package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ThreadNode;

import java.util.Collections;
import java.util.Map;

/**
 * Reads thread nodes from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class ThreadNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ThreadNode> {

    private final EntityFactory entityFactory;

    private class ThreadNodeBuilder extends LegacyProgramNodeBuilder<ThreadNode> {
        ThreadNodeBuilder(PersistReader reader) {
            super(ThreadNode.class, reader);
        }

        @Override
        protected ThreadNode createNode() {
            ThreadNode result = entityFactory.createThreadNode();
            // The children are read from the file.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(ThreadNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.ThreadNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("name", nodeName)) {
                        node.setName(reader.getStringValue());
                    }
                    else if (EqualsUtil.equals("runOnlyOnce", nodeName)) {
                        node.setRunOnlyOnce(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("trackProgramExecution", nodeName)) {
                        node.setTrackProgramExecution(reader.getBooleanValue());
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public ThreadNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(ThreadNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(ThreadNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public ThreadNode unmarshal(PersistReader reader) {
        return new ThreadNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends ThreadNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends ThreadNode>>singletonMap("gui.program.ThreadNode", ThreadNode.class);
    }
}
