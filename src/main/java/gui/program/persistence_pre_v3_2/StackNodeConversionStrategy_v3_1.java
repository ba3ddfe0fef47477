package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.ProgramVariable;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;

import java.util.Collections;
import java.util.Map;

/**
 * Reads seek (stack and destack) nodes from pre-3.2 files. As in the current format, a before-start sequence is always made a BEFORE_POINT sequence.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class StackNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<StackNode> {

    private final EntityFactory entityFactory;

    private class StackNodeBuilder extends LegacyProgramNodeBuilder<StackNode> {
        StackNodeBuilder(PersistReader reader) {
            super(StackNode.class, reader);
        }

        @Override
        protected StackNode createNode() {
            StackNode result = entityFactory.createStackNode();
            // The children are read from the file.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(StackNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.StackNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("type", nodeName)) {
                        node.setType(reader.getEnumValue(StackNode.Type.class));
                    }
                    else if (EqualsUtil.equals("itemThickness", nodeName)) {
                        node.setItemThickness(reader.getDoubleValue());
                    }
                    else if (EqualsUtil.equals("foundPoseVariable", nodeName)) {
                        node.setFoundPoseVariable(reader.convertContainedValue(ProgramVariable.class));
                    }
                    else if (EqualsUtil.equals("actionSequence", nodeName)) {
                        node.setActionSequence(reader.convertContainedValue(AnchoredSequenceNode.class));
                    }
                    else if (EqualsUtil.equals("beforeStartSequence", nodeName)) {
                        SpecialSequenceNode beforeStartSequence = reader.convertContainedValue(SpecialSequenceNode.class);
                        beforeStartSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
                        node.setBeforeStartSequence(beforeStartSequence);
                    }
                    else if (EqualsUtil.equals("afterEndSequence", nodeName)) {
                        node.setAfterEndSequence(reader.convertContainedValue(SpecialSequenceNode.class));
                    }
                    else if (EqualsUtil.equals("expr", nodeName)) {
                        node.setExpression(reader.convertContainedValue(Expression.class).getExpression());
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public StackNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(StackNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(StackNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public StackNode unmarshal(PersistReader reader) {
        return new StackNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends StackNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends StackNode>>singletonMap("gui.program.StackNode", StackNode.class);
    }
}
