package gui.polyscope.program;

import gui.program.PatternNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

/**
 * For pattern nodes, this rule ensures that we only insert children of type
 * PositionNode, and no more than the pattern's maximum child count. All other
 * program node types insert normally.
 */
public class PatternNodeInsertionRule implements ProgramNodeInsertionRule {
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index) {
		// Allowed exactly when no error message is produced, so canInsert and getErrorMessage
		// always agree.
		return (getErrorMessage(toInsert, parent, index) == null);
	}

	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent,
			int index) {
		if (!(parent instanceof PatternNode)) {
			return null;
		}
		PatternNode patternNode = (PatternNode) parent;
		int maxSize = patternNode.getMaxChildCount();
		// The type check comes first, so a non-position node gets this message even when the
		// pattern is already full.
		if (!(toInsert instanceof PositionNode)) {
			return LanguagePack.getTextResource()
					.onlyPositionNodesAllowedHere();
		} else if (patternNode.getChildCount() >= maxSize) {
			return LanguagePack.getTextResource()
					.thisSectionCannotBeAltered();
		}
		return null;
	}
}
