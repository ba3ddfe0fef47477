/*
 * SubProgramNodeConversionStrategy_v3_1 turns an old sub program element into a SubProgramNode.
 * unmarshal hands the reader to a fresh inner builder and returns its buildNode result. The
 * builder supplies two hooks: createNode, which takes an emptied node from the entity factory, and
 * tryReadFromChildNode, which accepts only the element named after the old class and copies its
 * known fields onto that node. getClassAliases maps the old class name to SubProgramNode for
 * reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * Reads sub programs from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class SubProgramNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<SubProgramNode> {

    /**
     * The inner builder is non-static, so it reaches this factory through the enclosing strategy
     * instance.
     */
    private final EntityFactory entityFactory;

    private class SubProgramNodeBuilder extends LegacyProgramNodeBuilder<SubProgramNode> {
        SubProgramNodeBuilder(PersistReader reader) {
            super(SubProgramNode.class, reader);
        }

        @Override
        protected SubProgramNode createNode() {
            SubProgramNode result = entityFactory.createSubProgramNode();
            // The children are read from the file.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(SubProgramNode node, PersistReader reader) {
            // Any other element is refused with false, and the reader is left where it is.
            if (!EqualsUtil.equals("gui.program.SubProgramNode", reader.getNodeName())) {
                return false;
            }
            // Without a default element nothing is read, but the element still counts as handled.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each pass steps into one child and steps back out at its end, so
                    // hasMoreNodes then looks at the next sibling rather than deeper children.
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("name", nodeName)) {
                        node.setName(reader.getStringValue());
                    }
                    else if (EqualsUtil.equals("file", nodeName)) {
                        node.setFile(reader.convertContainedValue(File.class));
                    }
                    else if (EqualsUtil.equals("keepHidden", nodeName)) {
                        node.setKeepHidden(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("keepSynchrnized", nodeName)) {
                        node.setKeepSynchronizedWithDisk(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("trackProgramExecution", nodeName)) {
                        node.setTrackProgramExecution(reader.getBooleanValue());
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                // Undoes moveToDefaultNode, so the reader is back at the class element before true
                // is returned.
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public SubProgramNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(SubProgramNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(SubProgramNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public SubProgramNode unmarshal(PersistReader reader) {
        // A new builder is made on each call because it is bound to this call's reader.
        return new SubProgramNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends SubProgramNode>> getClassAliases(boolean forMarshalling) {
        // Returning no alias when saving keeps the old class name out of written files.
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends SubProgramNode>>singletonMap("gui.program.SubProgramNode", SubProgramNode.class);
    }
}
