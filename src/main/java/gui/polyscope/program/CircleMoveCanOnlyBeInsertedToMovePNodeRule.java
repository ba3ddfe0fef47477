/*
 * Lets a circle move node be inserted only directly into a move node whose motion type is
 * PROCESS_MOVE. Every other node type is accepted anywhere.
 */
package gui.polyscope.program;

import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

class CircleMoveCanOnlyBeInsertedToMovePNodeRule
	implements
		ProgramNodeInsertionRule{
	
	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index){
		if(toInsert instanceof CircleMoveNode){
			// a circle move is only allowed in a process move node
			if(parent instanceof MoveNode){
				MoveNode moveNodeParent = (MoveNode)parent;
				// A move node with any other motion type is refused.
				if(moveNodeParent.getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE){
					return true;
				}
				return false;
			}
			return false;
		}
		return true;
	}
	
	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index){
		// The message is built from the refused node's text.
		return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
	}
}
