/*
 * A single check that returns whether an edit on a node may go ahead.
 */
package gui.polyscope.program.confirmation;

import gui.program.ProgramNode;

public interface ConfirmationStrategy {


    boolean confirm(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard );
}
