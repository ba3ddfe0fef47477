package gui.polyscope.program;

import gui.program.IfNode;
import gui.program.ProgramNode;

/**
 * Determines whether a node may be inserted at a position, given the nodes before and after it.
 */
public class IfNodeContextInsertRule implements ProgramNodeInsertionRule
{
    /**
     * Both neighbours must agree: the node before and the node currently at index must each report
     * index as the valid position.
     */
    public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index)
    {
        if (!canInsertAfterPreviousChild(toInsert, parent,
                index)
                || !canInsertBeforeNextChild(toInsert, parent,
                        index))
            return false;
        return true;
    }

    public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index)
    {
        return "Node not allowed at this position";
    }

    /**
     * Checks that the previous node accepts the node at this index. An IfNode placed after
     * a node that is not an IfNode must be of type IF.
     * 
     * @param childNode node to insert
     * @param parentNode current parent
     * @param index position where it is inserted
     */
    private boolean canInsertAfterPreviousChild(ProgramNode childNode, ProgramNode parentNode,
            int index)
    {
        if (index > 0)
        {
            ProgramNode before = (ProgramNode) parentNode.getChildAt(index - 1);
            // The previous node decides at which index the new node may follow it. Any other
            // answer rejects the insert.
            if (before.getIndexAfter(childNode) != index)
                return false;
            else
            {
                // Directly after a node that is not an IfNode, only an IF type may be inserted.
                // ELSE_IF and ELSE need a preceding IfNode.
                if (ispreviousNodeSimpelAndChildIfNode(childNode, before)
                        && ((IfNode) childNode).getType() != IfNode.Type.IF)
                    return false;
            }
        }
        return true;
    }

    private boolean ispreviousNodeSimpelAndChildIfNode(ProgramNode childNode, ProgramNode previous)
    {
        if (childNode instanceof IfNode && !(previous instanceof IfNode))
            return true;
        else
            return false;
    }

    /**
     * Checks that the node currently at this index accepts the node being inserted before it.
     * 
     * @param childNode node to insert
     * @param parentNode current parent
     * @param index position where it is inserted
     */
    private boolean canInsertBeforeNextChild(ProgramNode childNode, ProgramNode parentNode,
            int index)
    {
        // There is no check when index is past the last child. With 3 children, indexes
        // 0 to 2 consult the node at that index.
        if (index < parentNode.getChildCount())
        {
            ProgramNode after = (ProgramNode) parentNode.getChildAt(index);
            if (after.getIndexBefore(childNode) != index)
                return false;

        }
        return true;
    }
}
