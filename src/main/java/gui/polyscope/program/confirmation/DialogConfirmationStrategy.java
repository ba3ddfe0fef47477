/*
 * Wraps one ConfirmationRule. When the rule says an edit needs confirming, it shows a confirmation
 * dialog built from the rule's message, and the edit is allowed only if the user answers OK. Edits
 * the rule does not flag are allowed without a dialog.
 */
package gui.polyscope.program.confirmation;

import com.ur.swing.dialog.DialogReturnValue;

import gui.program.ProgramNode;
import gui.tools.URDialogCreator;

public class DialogConfirmationStrategy implements ConfirmationStrategy {
    private final ConfirmationRule rule;

    public DialogConfirmationStrategy(ConfirmationRule rule) {
        this.rule = rule;
    }

    @Override
    public boolean confirm(ConfirmationAction action, ProgramNode node, ProgramNode... clipboaard) {
        if (rule.mustBeConfirmed(action, node, clipboaard)) {
            // The message is built from the action and node alone.
            if(URDialogCreator.confirmMessageDialog(rule.createConfirmationMessage(action, node)) == DialogReturnValue.OK) {
                return true;
            }
            return false;
        }
        return true;
    }
}
