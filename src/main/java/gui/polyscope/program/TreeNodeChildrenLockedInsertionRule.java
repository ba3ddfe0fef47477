/*
 * Insertion rule that refuses every insert into a parent whose state marks its children as locked,
 * whatever node or index is involved.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.tools.LanguagePack;

public class TreeNodeChildrenLockedInsertionRule implements ProgramNodeInsertionRule {

	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent,  int index) {
		return !parent.getState().isChildrenLocked();
	}

	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index) {
		return LanguagePack.getTextResource().thisNodeSequenceIsLockedAndCannotBeAltered();
	}

}
