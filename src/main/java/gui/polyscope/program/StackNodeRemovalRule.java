package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

/**
 * Rule that restricts which nodes may be removed from a stack node.
 */
public class StackNodeRemovalRule implements ProgramNodeRemovalRule {

	/**
	 * Only special sequence nodes may leave a stack. Nodes whose parent is not a stack, including
	 * parentless ones, always pass.
	 */
	@Override
	public boolean canRemove(ProgramNode nodeToRemove) {
		TreeNode parent = nodeToRemove.getParent();
		
		if (!(parent instanceof StackNode)) {
			return true;
		}
		
		// Only special sequence nodes may be removed from stack.
		return nodeToRemove instanceof SpecialSequenceNode;
	}

	@Override
	public String getErrorMessage(ProgramNode nodeToRemove) {
		return LanguagePack.getTextResource().thisSectionCannotBeAltered();
	}

}
