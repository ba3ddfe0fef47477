/*
 * Builds a three-button option dialog from an OptionMessage. The message icon goes on the left,
 * the message text sits in the middle as HTML limited to a maximum width of 400, and two option
 * buttons plus a cancel button run along the bottom. Each button closes the dialog through
 * setReturnValueAndClose with its own DialogReturnValue: OPTION_1, OPTION_2 or CANCEL. These are
 * the values OptionDialogListener switches on. The constructor must prepare the message text and
 * create the three buttons before initComponents runs, because that method reads all of them.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;
import gui.tools.OptionMessage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OptionMessageDialogPanel extends URDialogPanel {

    /**
     * Names assigned to the buttons with setName, so each button can be found by component name.
     */
    public static final String OPTION_1_BUTTON = "option.1.optionMessageDialog";
    public static final String OPTION_2_BUTTON = "option.2.optionMessageDialog";
    public static final String CANCEL_BUTTON = "cancel.optionMessageDialog";
    private final OptionMessage optionMessage;
    private final JButton option1Button;
    private final JButton option2Button;
    private final JButton cancelButton;
    private final String message;

    public OptionMessageDialogPanel(OptionMessage optionMessage) {
        this.optionMessage = optionMessage;
        // Wrapped here, once, because initComponents reads this field; the width limit makes long
        // messages break across lines inside the label.
        message = HTML.html(HTML.maxWidth(400, optionMessage.getMessage()));
        option1Button = new JButton();
        option2Button = new JButton();
        cancelButton = new JButton();
        initComponents();
        option1Button.setName(OPTION_1_BUTTON);
        option2Button.setName(OPTION_2_BUTTON);
        cancelButton.setName(CANCEL_BUTTON);
    }

    @Override
    public JPanel getPanel() {
        // The panel itself is the dialog content, so no separate wrapper is built.
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.OPTION;
    }

    private void initComponents() {
        JPanel iconPanel = new JPanel();
        JLabel iconLabel = new JLabel();
        JPanel messagePanel = new JPanel();
        JLabel messageLabel = new JLabel();
        JPanel buttonPanel = new JPanel();

        setLayout(new BorderLayout());
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        iconLabel.setIcon(optionMessage.getIcon());
        iconPanel.add(iconLabel);
        add(iconPanel, BorderLayout.WEST);

        messageLabel.setText("replace me with string argument");
        messageLabel.setVerticalAlignment(SwingConstants.TOP);
        messageLabel.setText(message);
        messagePanel.add(messageLabel);
        add(messagePanel, BorderLayout.CENTER);

        // Option labels come straight from the OptionMessage with no fallback, unlike the cancel
        // label below.
        option1Button.setText(optionMessage.getOption1());
        option1Button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                setReturnValueAndClose(DialogReturnValue.OPTION_1);
            }
        });
        buttonPanel.add(option1Button);

        option2Button.setText(optionMessage.getOption2());
        option2Button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                setReturnValueAndClose(DialogReturnValue.OPTION_2);
            }
        });
        buttonPanel.add(option2Button);

        // Only a null cancel text falls back to the localized default Cancel label; an empty
        // string is kept and gives a blank button.
        String cancelText = optionMessage.getCancelText();
        if (cancelText == null) {
            cancelText = LanguagePack.getTextResource().Cancel();
        }
        cancelButton.setText(cancelText);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                setReturnValueAndClose(DialogReturnValue.CANCEL);
            }
        });

        buttonPanel.add(cancelButton);
        add(buttonPanel, BorderLayout.SOUTH);
    }

}
