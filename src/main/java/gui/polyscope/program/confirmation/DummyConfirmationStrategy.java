/*
 * A strategy that allows every edit without any check or dialog.
 */
package gui.polyscope.program.confirmation;

import gui.program.ProgramNode;

public class DummyConfirmationStrategy implements ConfirmationStrategy {
    @Override
    public boolean confirm(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard) {
        return true;
    }
}
