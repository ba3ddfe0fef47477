/*
 * Persists a stack node: its type and item thickness go out as attributes, and its next-position
 * expression, found-pose variable, action sequence and before-start and after-end special
 * sequences go out as named child nodes. On reading, the EntityFactory supplies a node, attributes
 * are applied, and each child node is routed by its name to the matching setter. Stack types map
 * to stored names through a sealed two-way map that other code in the package can also reach.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.ProgramVariable;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;

import java.util.Collections;
import java.util.Map;

public class StackNodeConversionStrategy extends ProgramNodeConversionStrategyBase<StackNode> {

    private static final String TYPE = "type";
    private static final String ITEM_THICKNESS = "itemThickness";
    private static final String NEXT_POSITION_EXPRESSION = "nextPositionExpression";
    private static final String FOUND_POSE_VARIABLE = "foundPoseVariable";
    private static final String ACTION_SEQUENCE = "actionSequence";
    private static final String BEFORE_START = "beforeStart";
    private static final String AFTER_END = "afterEnd";
    /**
     * Package-visible and sealed; each of the three stack types has exactly one stored name, so
     * getValue on write and getKey on read are inverses, e.g. DESTACK to Destack and back.
     */
    static final BijectiveEnumMap<StackNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<StackNode.Type, String>(StackNode.Type.class)
            .put(StackNode.Type.UNDEFINED, "Undefined")
            .put(StackNode.Type.STACK, "Stack")
            .put(StackNode.Type.DESTACK, "Destack")
            .seal();
    private final EntityFactory entityFactory;

    public StackNodeConversionStrategy(EntityFactory entityFactory) {
        super(StackNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(StackNode node, PersistWriter writer) {
        writer.addAttribute(TYPE, TYPE_NAMES.getValue(node.getType()));
        // Thickness is written as a number and read back with getDoubleAttribute, so both sides
        // must keep using the same attribute name.
        writer.addAttribute(ITEM_THICKNESS, node.getItemThickness());

    }

    @Override
    public void writeToChildNodes(StackNode node, PersistWriter writer) {
        // Each child is written under the same name tryReadFromChildNode compares against, so
        // renaming a constant changes both directions at once.
        writer.writeNodeWithValue(NEXT_POSITION_EXPRESSION, node.getExpression());
        writer.writeNodeWithValue(FOUND_POSE_VARIABLE, node.getFoundPoseVariable());
        writer.writeNodeWithValue(ACTION_SEQUENCE, node.getActionSequence());
        writer.writeNodeWithValue(BEFORE_START, node.getBeforeStartSequence());
        writer.writeNodeWithValue(AFTER_END, node.getAfterEndSequence());
    }

    @Override
    protected StackNode createNode(PersistReader reader) {
        return entityFactory.createStackNode();
    }

    @Override
    public void readFromAttributes(StackNode node, PersistReader reader) {
        node.setType(TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
        node.setItemThickness(reader.getDoubleAttribute(ITEM_THICKNESS));
    }

    @Override
    public boolean tryReadFromChildNode(StackNode node, PersistReader reader) {
        // Child names are compared with EqualsUtil.equals and each matching child's content is
        // converted to the type its setter expects; a name that matches none of the five returns
        // false to report the child as not consumed.
        String nodeName = reader.getNodeName();
        if (EqualsUtil.equals(NEXT_POSITION_EXPRESSION, nodeName))
            node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
		else if (EqualsUtil.equals(FOUND_POSE_VARIABLE, nodeName))
			node.setFoundPoseVariable(reader.convertContainedValue(ProgramVariable.class));
		else if (EqualsUtil.equals(ACTION_SEQUENCE, nodeName))
			node.setActionSequence(reader.convertContainedValue(AnchoredSequenceNode.class));
        else if (EqualsUtil.equals(BEFORE_START, nodeName)) {
            SpecialSequenceNode beforeStartSequence = reader.convertContainedValue(SpecialSequenceNode.class);
            beforeStartSequence.setType(SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT);
            node.setBeforeStartSequence(beforeStartSequence);
        }
        else if (EqualsUtil.equals(AFTER_END, nodeName)) {
            SpecialSequenceNode afterEndSequence = reader.convertContainedValue(SpecialSequenceNode.class);
            node.setAfterEndSequence(afterEndSequence);
        }
        else
            return false;
        return true;
    }

    @Override
    public Map<String, Class<? extends StackNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends StackNode>> singletonMap("Stack", StackNode.class);
    }

}
