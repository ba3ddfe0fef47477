package gui.polyscope.program;

import gui.program.ProgramNode;

/**
 * Specifies under what conditions a program node can be removed from the
 * tree model.
 * 
 */
public interface ProgramNodeRemovalRule {
	/**
	 * @return true if the removal is allowed based on the removal rules provided
	 * by this {@link ProgramNodeRemovalRule}.
	 */
	public boolean canRemove(ProgramNode nodeToRemove);

	/**
	 * If canRemove(nodeToRemove) returns false, this returns a user-friendly
	 * error message describing the reason for the prohibited removal.
	 * 
	 * @return a user-friendly message describing the prohibited removal
	 */
	public String getErrorMessage(ProgramNode nodeToRemove);

}
