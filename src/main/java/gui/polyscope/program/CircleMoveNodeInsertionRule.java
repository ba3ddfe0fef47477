package gui.polyscope.program;

import gui.program.CircleMoveNode;
import gui.program.ProgramNode;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

/**
 * This rule defines the behavior of CircleMoveNode with respect to which
 * children may be legally added into it.  Namely, only two nodes are allowed
 * to be inserted into a CircleMoveNode, if they are both waypoint nodes.  This
 * rule applies to insert.
 */
public class CircleMoveNodeInsertionRule implements ProgramNodeInsertionRule{
	
	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index) {
		// a circle move node takes waypoint nodes only, and at most two of them
		if(parent instanceof CircleMoveNode){
			// The count is taken before insertion, so a third child is refused. For example, with
			// 2 children, getChildCount() >= 2 already fails.
			if(parent.getChildCount() >= 2 || !(toInsert instanceof WaypointNode)){
				return false;
			}
		}
		return true;
	}

	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index) {
		return LanguagePack.getTextResource().thisSectionCannotBeAltered();
	}
}
