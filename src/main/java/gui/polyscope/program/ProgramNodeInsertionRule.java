package gui.polyscope.program;

import gui.program.ProgramNode;

/**
 * Determines whether a given node includes any children that are invalid or
 * illegal, thus prohibiting insertion altogether. Furthermore, if the
 * insertion is not allowed, getErrorMessage gives the reason a node is not
 * allowed to accept the specified child.
 * 
 */
public interface ProgramNodeInsertionRule {
	/**
	 * Answers the questions: "Can the parent node include toInsert as a child
	 * at child index index without creating an illegal alteration of the
	 * program?"
	 * 
	 * @see #getErrorMessage(ProgramNode, ProgramNode, int)
	 */
	abstract public boolean canInsert(ProgramNode toInsert, ProgramNode parent,
			int index);

	/**
	 * If the given toInsert node cannot be included as a child at index index
	 * of the parent node, this returns a user-friendly error message
	 * explanation identifying the exact cause(s) preventing such insertion.
	 * 
	 * @param index
	 *            the child index of the parent at which the toInsert node will
	 *            be inserted
	 */
	abstract public String getErrorMessage(ProgramNode toInsert,
			ProgramNode parent, int index);
}
