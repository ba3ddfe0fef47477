/*
 * Lets a node be removed unless its parent is a PatternNode whose dimensionality is not LIST, and
 * any other parent allows removal.
 */
package gui.polyscope.program;

import gui.program.PatternNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

/**
 * Children of pattern nodes can only be removed when the pattern is a list.
 */
public class PatternNodeRemovalRule implements ProgramNodeRemovalRule {

	public boolean canRemove(ProgramNode nodeToRemove) {
		TreeNode parent = nodeToRemove.getParent();
		if (parent instanceof PatternNode) {
			PatternNode patternNode = (PatternNode) parent;
			PatternNode.Type type = patternNode.getDimensionality();
			if (type == PatternNode.Type.LIST) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * The message does not depend on the node, so it only makes sense after canRemove has returned
	 * false.
	 */
	public String getErrorMessage(ProgramNode nodeToRemove) {
		return LanguagePack.getTextResource().thisSectionCannotBeAltered();
	}

}
