/*
 * Carries a confirmation dialog's text: InformationMessage's title, explanation and confirm-action
 * label, plus a cancel-button label that the three-argument constructor fills from the language
 * pack's generic Cancel text.
 */
package gui.tools;

import com.ur.swing.dialog.InformationMessage;

public class ConfirmationMessage extends InformationMessage {
    private final String cancelAction;

    public ConfirmationMessage(final String title, final String explanation, final String action) {
        this(title, explanation, action, LanguagePack.getTextResource().Cancel());
    }

    public ConfirmationMessage(final String title, final String explanation, final String action, final String cancelAction) {
        super(title, explanation, action);
        this.cancelAction = cancelAction;
    }

    public String getCancelAction() {
        return cancelAction;
    }
}
