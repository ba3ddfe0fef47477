/*
 * Removal rule that allows removing a node only while its parent is a ProgramNode whose children
 * are not locked.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

public class TreeNodeChildrenLockedRemovalRule implements ProgramNodeRemovalRule {

	@Override
	public boolean canRemove(ProgramNode nodeToRemove) {
		// Starts false, so a node with no parent, or with a parent that is not a ProgramNode,
		// can't be removed.
		boolean canRemove = false;
		
		TreeNode parent = nodeToRemove.getParent();
		
		if (parent instanceof ProgramNode) {
			canRemove = !((ProgramNode) parent).getState().isChildrenLocked();
		}

		return canRemove;
	}

	@Override
	public String getErrorMessage(ProgramNode nodeToRemove) {
		return LanguagePack.getTextResource().thisNodeSequenceIsLockedAndCannotBeAltered();
	}

}
