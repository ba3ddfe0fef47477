package gui.polyscope.program;

import gui.program.PlaceholderNode;
import gui.program.ProgramNode;

class PlaceholderNodeNotAllowedRule implements ProgramNodeInsertionRule {

	public boolean canInsert(ProgramNode toInsert, ProgramNode parent,
			int index) {
		// Only the inserted node's own type is checked. Placeholders nested deeper inside it are
		// not rejected.
		return !(toInsert instanceof PlaceholderNode);
	}

	/*
	 * PlaceholderNode should never get inserted into anything,
	 * so no error message is needed.
	 */
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent,
			int index) {
		return null;
	}
}
