/*
 * Asks whether to save changes to a named program, offering three choices: save, continue without
 * saving, or cancel. Each button closes the dialog through setReturnValueAndClose with YES, NO or
 * CANCEL respectively, and the caller reads that value from the dialog result. The constructor
 * converts the program name to HTML before initComponents builds the question label from it.
 * getMessage later returns that label's complete text.
 */
package gui.tools.dialogs;

import com.ur.resources.ImageResource;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveProgramChangesDialog extends URDialogPanel {

    public static final String YES_BUTTON = "yes.saveProgramChangesDialog";
    public static final String NO_BUTTON = "no.saveProgramChangesDialog";
    public static final String CANCEL_BUTTON = "cancel.saveProgramChangesDialog";

    private JLabel messageLabel;
    private String programName;

    public SaveProgramChangesDialog(String programName) {
        // The name is placed inside HTML label text, so it is converted before initComponents uses
        // it.
        this.programName = HTML.convertToHtml(programName);
        initComponents();
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.SAVE_PROGRAM_CHANGES;
    }

    private void initComponents() {
        JPanel buttonPanel = new JPanel();
        JPanel labelPanel = new JPanel();
        // Kept as a field, unlike the other components, because getMessage reads it after
        // construction.
        messageLabel = new JLabel();
        final JButton noButton = new JButton();
        noButton.setName(NO_BUTTON);
        final JButton yesButton = new JButton();
        yesButton.setName(YES_BUTTON);
        final JButton cancelButton = new JButton();
        cancelButton.setName(CANCEL_BUTTON);

        setLayout(new BorderLayout());
        messageLabel.setIcon(ImageResource.metalQuestion());

        messageLabel.setText(HTML.html(LanguagePack.getTextResource().saveProgramChanges(programName)));
        labelPanel.add(messageLabel);
        add(labelPanel, BorderLayout.CENTER);

        yesButton.setText(LanguagePack.getTextResource().saveChanges());
        // Each button is made non-focusable, so none of them can take keyboard focus inside the
        // dialog.
        yesButton.setFocusable(false);
        yesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                yesButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(yesButton);

        noButton.setText(LanguagePack.getTextResource().continueWithoutSaving());
        noButton.setFocusable(false);
        noButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                noButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(noButton);

        cancelButton.setText(LanguagePack.getTextResource().Cancel());
        cancelButton.setFocusable(false);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(cancelButton);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    private void noButtonActionPerformed(ActionEvent evt) {
        setReturnValueAndClose(DialogReturnValue.NO);
    }

    private void yesButtonActionPerformed(ActionEvent evt) {
        setReturnValueAndClose(DialogReturnValue.YES);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        setReturnValueAndClose(DialogReturnValue.CANCEL);
    }

    /**
     * Returns the full HTML-wrapped label text with the program name inserted, not a bare message
     * string.
     */
    public String getMessage() {
        return messageLabel.getText();
    }

}
