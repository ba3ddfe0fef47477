/*
 * Insertion rule that refuses a CallSubProgramNode when the chain that ProgramNodeAncestorIterator
 * walks from the parent contains a SubProgramNode. Any other node type, and calls placed outside
 * subprograms, are allowed.
 */
package gui.polyscope.program;

import gui.program.CallSubProgramNode;
import gui.program.ProgramNode;
import gui.program.ProgramNodeAncestorIterator;
import gui.program.SubProgramNode;
import gui.tools.LanguagePack;

public class SubProgramNodesCannotCallSubProgramNodes implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index) {
		if (!(toInsert instanceof CallSubProgramNode)) {
			return true;
		}
		
		ProgramNodeAncestorIterator ancestorItr = new ProgramNodeAncestorIterator(parent);
		
		// Stops at the first SubProgramNode found; an empty chain allows the insert.
		while (ancestorItr.hasNext()) {
			ProgramNode ancestor = ancestorItr.next();
			
			if (ancestor instanceof SubProgramNode) {
				return false;
			}
		}
		
		return true;
	}

	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index) {
		return LanguagePack.getTextResource().subprogramsMayNotCallOtherSubprograms();
	}

}
