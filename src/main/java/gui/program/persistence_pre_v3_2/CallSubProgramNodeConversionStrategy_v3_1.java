package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.CallSubProgramNode;
import gui.program.EntityFactory;
import gui.program.SubProgramNode;

import java.util.Collections;
import java.util.Map;

/**
 * Reads sub program calls from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class CallSubProgramNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<CallSubProgramNode> {

    private final EntityFactory entityFactory;

    private class CallSubProgramNodeBuilder extends LegacyProgramNodeBuilder<CallSubProgramNode> {
        CallSubProgramNodeBuilder(PersistReader reader) {
            super(CallSubProgramNode.class, reader);
        }

        @Override
        protected CallSubProgramNode createNode() {
            return entityFactory.createCallSubProgramNode();
        }

        @Override
        public boolean tryReadFromChildNode(CallSubProgramNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.CallSubProgramNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("subProgramNodeToCall", nodeName)) {
                        node.setSubProgramNodeToCall(reader.convertContainedValue(SubProgramNode.class));
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public CallSubProgramNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(CallSubProgramNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(CallSubProgramNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public CallSubProgramNode unmarshal(PersistReader reader) {
        return new CallSubProgramNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends CallSubProgramNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends CallSubProgramNode>>singletonMap("gui.program.CallSubProgramNode", CallSubProgramNode.class);
    }
}
