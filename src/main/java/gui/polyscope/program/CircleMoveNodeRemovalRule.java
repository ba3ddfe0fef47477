package gui.polyscope.program;

import gui.program.CircleMoveNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

/**
 * This rule defines the behavior of CircleMoveNode with respect to which
 * children may be removed from it.  Specifically, no children may be removed
 * from a CircleMoveNode at all.
 */
public class CircleMoveNodeRemovalRule implements ProgramNodeRemovalRule{
	
	/**
	 * Only the parent is tested. The circle move node itself can still be removed from its own
	 * parent.
	 */
	@Override
	public boolean canRemove(ProgramNode nodeToRemove) {
		// children of a circle move node cannot be removed
		if(nodeToRemove.getParent() instanceof CircleMoveNode){
			return false;
		}
		return true;
	}

	@Override
	public String getErrorMessage(ProgramNode nodeToRemove) {
		return LanguagePack.getTextResource().thisSectionCannotBeAltered();
	}

}
