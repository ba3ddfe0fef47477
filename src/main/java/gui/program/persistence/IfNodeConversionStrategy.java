/*
 * Persists if, else-if and else nodes. The branch type and the check-continuously flag go into
 * attributes, and the condition goes into an "expression" child node. Removed sibling nodes go
 * into a "removedSiblings" node, written only when some exist. Reading creates an empty node,
 * restores the attributes through the same name map, and sets the expression or the
 * removed-sibling list from matching child nodes. Any other child is left to the caller by
 * returning false.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.ProgramNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IfNodeConversionStrategy extends ProgramNodeConversionStrategyBase<IfNode>
{
    private static final String TYPE = "type";
    private static final String CHECK_CONTINUOUSLY = "checkContinuously";
    private static final String EXPRESSION = "expression";
    private static final String REMOVED_SIBLINGS = "removedSiblings";

    /**
     * The map is bijective, so writing turns the enum into its name with getValue and reading
     * turns the name back with getKey.
     */
    private static final BijectiveEnumMap<IfNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<IfNode.Type, String>(IfNode.Type.class)
        .put(IfNode.Type.IF, "If")
        .put(IfNode.Type.ELSE_IF, "ElseIf")
        .put(IfNode.Type.ELSE, "Else")
        .seal();

    private final EntityFactory entityFactory;

    public IfNodeConversionStrategy(EntityFactory entityFactory)
    {
        super(IfNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(IfNode node, PersistWriter out) {
        out.addAttribute(TYPE, TYPE_NAMES.getValue(node.getType()));
        out.addAttribute(CHECK_CONTINUOUSLY, node.isCheckConditionInSeperateThread());
    }

    @Override
    public void writeToChildNodes(IfNode node, PersistWriter out) {
        out.writeNodeWithValue(EXPRESSION, node.getExpression());
        final List<ProgramNode> removedChildrenContainer = node.getRemovedChildrenContainer();
        // An empty container writes no node at all, so the node's absence on reading means no
        // removed siblings.
        if(!removedChildrenContainer.isEmpty()) {
            out.startNode(REMOVED_SIBLINGS);
            for(ProgramNode each : removedChildrenContainer)
            {
                out.writeNodeWithValue(each);
            }
            out.endNode();
        }
    }

    @Override
    protected IfNode createNode(PersistReader reader)
    {
        IfNode result = entityFactory.createIfNode();
        // The factory's node is cleared so that it holds only the children that reading adds.
        result.removeAllChildren();
        return result;
    }

    @Override
    public void readFromAttributes(IfNode node, PersistReader in)
    {
        node.setType(TYPE_NAMES.getKey(in.getStringAttribute(TYPE)));
        node.setCheckConditionInSeperateThread(in.getBooleanAttribute(CHECK_CONTINUOUSLY));
    }

    @Override
    public boolean tryReadFromChildNode(IfNode node, PersistReader in)
    {
        String nodeName = in.getNodeName();
        if(!EqualsUtil.equals(EXPRESSION, nodeName))
        {
            if(EqualsUtil.equals(REMOVED_SIBLINGS, nodeName))
            {
                List<ProgramNode> removedSiblings = new ArrayList<>();
                // Each child of the removedSiblings node is converted as a ProgramNode, and the
                // cursor returns to the parent after each one so hasMoreNodes can advance to the
                // next sibling.
                while(in.hasMoreNodes())
                {
                    in.moveToChildNode();
                    removedSiblings.add(in.convertContainedValue(ProgramNode.class));
                    in.moveToParentNode();
                }
                node.setRemovedSiblingsContainer(removedSiblings);
            }
            else
            {
                // Returning false lets the caller handle a child this strategy does not recognise.
                return false;
            }
        }
        else
        {
            node.setExpression(in.convertContainedValue(ExpressionBranchNode.class));
        }
        return true;
    }

    @Override
    public Map<String, Class<? extends IfNode>> getTypeAliases(boolean forMarshalling)
    {
        return Collections.singletonMap("If", IfNode.class);
    }
}
