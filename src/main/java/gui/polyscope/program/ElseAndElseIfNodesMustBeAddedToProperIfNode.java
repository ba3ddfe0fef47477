/*
 * Enforces where Else and ElseIf nodes may go among their siblings. Non-If nodes and plain If
 * nodes are always accepted. Otherwise a preceding If sibling must exist. An Else is refused when
 * a matching Else is already there, and an ElseIf is refused when placed after its If's Else.
 * Either is refused when any related ElseIf directly follows an Else.
 */
package gui.polyscope.program;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;

import gui.program.IfNode;
import gui.program.IfNode.Type;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

import java.util.List;

import javax.swing.tree.TreeNode;

public class ElseAndElseIfNodesMustBeAddedToProperIfNode implements ProgramNodeInsertionRule {

    /**
     * Both resources are read once when the class loads and shared by every instance.
     */
    private static final TextResource TEXT_RESOURCE = LanguagePack.getTextResource();
    private static final CommandNamesResource COMMAND_NAMES_RESOURCE = LanguagePack.getCommandNamesResource();


    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode newParent, int index) {

        ProgramNodeAdapter insert = new ProgramNodeAdapter(toInsert);
        ProgramNodeAdapter parent = new ProgramNodeAdapter(newParent);

        // Return true if insert is not IfNode
        if (!(insert.getProgramNode() instanceof IfNode)) {
            return true;
        }
        // Return true, if insert is If-Node
        Type insertType = ((IfNode) insert.getProgramNode()).getType();
        if (insertType == Type.IF) {
            return true;
        }
        // The nearest If before the insertion point is the one the new Else or ElseIf would join.
        IfNode prevIfNode = getPreviousIfNode(parent.getProgramNode(), index);
        // if previous If-Node is not found, return false
        if (prevIfNode == null) 
        	return false;
        
        // The predicate also receives the node being inserted, so that node can be told apart from
        // the Else nodes found among the children.
        List<ProgramNodeAdapter> elseNodes = parent.searchChildren(new IfNodePredicate(IfNode.Type.ELSE, prevIfNode, insert));
        if (insertType == Type.ELSE && !elseNodes.isEmpty()) {
            return false;
        }

        // Example: children [If, Else] and an ElseIf at index 2. The Else at index 1 is below 2,
        // so the insert is refused. At index 1 the Else is not below 1, so the insert passes.
        if (insertType == Type.ELSE_IF) {
            for (ProgramNodeAdapter elseNode : elseNodes) {
                if (elseNode.getIndex() < index) {
                    return false;
                }
            }
        }
        // Runs for both Else and ElseIf: any ElseIf tied to the same If that directly follows an
        // Else makes the chain invalid.
        List<ProgramNodeAdapter> elseIfNodes = parent.searchChildren(new IfNodePredicate(IfNode.Type.ELSE_IF, prevIfNode));
        for (ProgramNodeAdapter elseIf : elseIfNodes) {
            ProgramNodeAdapter prev = elseIf.getPrevious();
            if (prev != null) {
	            ProgramNode pn = prev.getProgramNode();
	            if (pn instanceof IfNode) {
	                if (((IfNode) pn).getType() == IfNode.Type.ELSE) {
	                    return false;
	                }
	            }
            }
        }

        return true;
    }

    /**
     * Scans backwards from index - 1 and skips Else and ElseIf siblings, so an index of 0 or no
     * earlier If returns null.
     */
    private IfNode getPreviousIfNode(ProgramNode parent, int index) {
        for (int i = index - 1; i >= 0; i--) {
            TreeNode tn = parent.getChildAt(i);
            if (tn instanceof IfNode) {
                IfNode ifNode = (IfNode)tn;
                if (ifNode.getType() == IfNode.Type.IF) {
                    return (IfNode) tn;
                }
            }
        }
        return null;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode newParent, int index) {
        // The cast assumes toInsert is an IfNode; canInsert returns false only for IfNodes of type
        // ELSE or ELSE_IF. Every type other than ELSE_IF is named Else, and If is always reported
        // as the missing node.
        IfNode ifNodeToAdd = ((IfNode) toInsert);
        String thisNodeName = ifNodeToAdd.getType() == IfNode.Type.ELSE_IF ? COMMAND_NAMES_RESOURCE.ElseIf() : COMMAND_NAMES_RESOURCE.Else();
        String missingNodeName = COMMAND_NAMES_RESOURCE.If();
        return TEXT_RESOURCE.missingRequiredNode(thisNodeName, missingNodeName);
    }

}
