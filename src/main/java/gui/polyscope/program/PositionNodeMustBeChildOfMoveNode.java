/*
 * Refuses to insert a subtree that holds a PositionNode outside any MotionDefiningNode unless the
 * target parent lies under a motion-defining node other than MainProgram. The search is
 * depth-first and does not descend into a MotionDefiningNode, so positions already wrapped in
 * their own move are allowed. The first PositionNode found is the one named in the error message.
 */
package gui.polyscope.program;

import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

import javax.swing.tree.TreeNode;

public class PositionNodeMustBeChildOfMoveNode implements ProgramNodeInsertionRule {

	public boolean canInsert(ProgramNode toInsert, ProgramNode parent,
			int index) {
		if (!isMotionDefiningNodeNeeded(toInsert))
			return true;
		
		MotionDefiningNode mdf = parent.getMotionDefiningNode();
		// A null result and MainProgram both count as having no enclosing move, so in either case
		// the insertion is refused.
		return (mdf != null && !(mdf instanceof MainProgram));
	}
	
	
	private boolean isMotionDefiningNodeNeeded(TreeNode node) {
		return findNodeThatNeedsMotionDefiningNode(node) != null;
	}

	private TreeNode findNodeThatNeedsMotionDefiningNode(TreeNode node) {
		if (node instanceof PositionNode) {
			return node;
		} else if (node instanceof MotionDefiningNode) {
			return null;
		}

		for (int i=0; i<node.getChildCount(); i++) {
			TreeNode tn = findNodeThatNeedsMotionDefiningNode(node.getChildAt(i));
			if (tn != null)
				return tn;
		}
		
		return null;		
	}
	
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent,
			int index) {
		TreeNode tn = findNodeThatNeedsMotionDefiningNode(toInsert);
		if (tn != null) {
            return LanguagePack.getTextResource().mustBeAChildNodeOfMoveCommand(tn.toString(), LanguagePack.getCommandNamesResource().Move());
		}
		
		return null;
	}
}
