/*
 * Blocks deleting an IfNode of type IF when the next sibling is an IfNode of type ELSE_IF or ELSE;
 * every other removal, including nodes that are not IfNodes, is allowed. The error text is fixed
 * and does not depend on the node.
 */
package gui.polyscope.program;

import gui.program.IfNode;
import gui.program.ProgramNode;

public class IfNodeContextRemoveRule implements ProgramNodeRemovalRule
{
    public boolean canRemove(ProgramNode nodeToRemove)
    {
        if (nodeToRemove instanceof IfNode)
            return mayRemoveIfNode((IfNode) nodeToRemove);
        else
            return true;
    }

    public String getErrorMessage(ProgramNode nodeToRemove)
    {
        return "Attempted node removal not allowed";
    }

    private boolean mayRemoveIfNode(IfNode ifNode)
    {
        if (ifNode.getType() == IfNode.Type.IF)
        {
            ProgramNode parent = (ProgramNode) ifNode.getParent();
            int ifNodeIndex = getNodeIndex(parent, ifNode);
            // A node not found among its parent's children is allowed to go.
            if (ifNodeIndex == -1)
                return true;
            // The last child has no following sibling, so removing it is allowed.
            if (ifNodeIndex < parent.getChildCount() - 1)
            {
                ProgramNode next = (ProgramNode) parent.getChildAt(ifNodeIndex + 1);
                if (next instanceof IfNode)
                {
                    IfNode nextIfNode = (IfNode) next;
                    // Example: IF followed by ELSE returns false; IF followed by another IF
                    // returns true.
                    if (nextIfNode.getType() != IfNode.Type.ELSE_IF
                            && nextIfNode.getType() != IfNode.Type.ELSE)
                        return true;
                    else
                        return false;
                }
            }
        }
        return true;
    }

    private int getNodeIndex(ProgramNode parent, ProgramNode child)
    {
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            // Reference comparison, so an equal but distinct child does not match.
            if (parent.getChildAt(i) == child)
                return i;
        }
        return -1;
    }
}
