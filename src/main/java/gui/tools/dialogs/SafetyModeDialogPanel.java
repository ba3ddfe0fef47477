/*
 * Builds the dialog shown for a robot safety mode from a RobotMessage. The constructor picks the
 * message text by safety mode. initComponents then stacks, from top to bottom: a title with a
 * mode-specific icon, the message, optional explanation/suggestion and error-report sections, and
 * the buttons. The OK button runs the optional close action and then closes the safety mode dialog
 * through URDialogCreator; the optional cancel button closes it without running the action. equals
 * and hashCode both use the safety mode, button text and message, so cancel text and error details
 * do not affect equality.
 */
package gui.tools.dialogs;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.resources.ImageResource;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * A dialog panel showing a message about the robot's current safety mode, e.g. a fault or a protective stop.
 *
 */
public class SafetyModeDialogPanel extends URDialogPanel {

    /**
     * Maximum width passed to the error information and error report sections; the main message
     * uses a fixed width of 400 instead.
     */
    private static final int TEXT_AREA_MAXIMUM_WIDTH = 440;
    public static final String OK_BUTTON = "SafetModeDialog.OK_BUTTON";
    private final SafetyMode safetyMode;
    private final Runnable performOnCloseAction;
    private final String buttonText;
    private final String cancelButtonText;
    private final String message;

    public SafetyModeDialogPanel(RobotMessage rm, String buttonText, Runnable performOnCloseAction) {
        // An empty cancel text means no cancel button is added, because initComponents skips blank
        // text.
        this(rm, buttonText, "", performOnCloseAction);
    }

    public SafetyModeDialogPanel(RobotMessage rm, String buttonText, String cancelButtonText, Runnable performOnCloseAction) {
        this.safetyMode = rm.safetyMode;
        this.performOnCloseAction = performOnCloseAction;
        this.buttonText = buttonText;
        this.cancelButtonText = cancelButtonText;
        // FAULT gives source, " : ", then the code text. RECOVERY ignores the code text entirely.
        // Both emergency stops wrap the code text in the localized proceed prompt. Every other
        // mode shows the code text alone.
        if (safetyMode == SafetyMode.FAULT) {
            message = rm.getSourceString(false) + " : " + RobotMessage.getStringForMessageCode(rm);
        } else if (safetyMode == SafetyMode.RECOVERY) {
            message = LanguagePack.getTextResource().robotInRecoveryMode();
        } else if (EqualsUtil.equalsOneOf(safetyMode, new SafetyMode[]{SafetyMode.ROBOT_EMERGENCY_STOP,
            SafetyMode.SYSTEM_EMERGENCY_STOP})) {
            message = LanguagePack.getTextResource().popupEmergencyStoppedToproceed(RobotMessage.getStringForMessageCode(rm));
        } else {
            message = RobotMessage.getStringForMessageCode(rm);
        }

        // Runs after message is assigned, because the message label reads that field.
        initComponents(rm);
    }

    public SafetyMode getSafetyMode() {
        return safetyMode;
    }

    private void initComponents(RobotMessage robotMessage) {
        JPanel messagePanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel titlePanel = new JPanel();
        JLabel title = new JLabel();
        JLabel warning = new JLabel();
        JLabel securityStopReasonLabel = new JLabel();
        JButton okButton = new JButton();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        //Title
        Icon icon;
        // RECOVERY shares the protective stop warning icon, and any mode not listed here gets a
        // blank icon.
        switch (safetyMode) {
            case VIOLATION:
                icon = ImageResource.cancel();
                break;
            case PROTECTIVE_STOP:
                icon = ImageResource.metalWarning();
                break;
            case FAULT:
                icon = ImageResource.formFault32x32();
                break;
            case RECOVERY:
                icon = ImageResource.metalWarning();
                break;
            case ROBOT_EMERGENCY_STOP:
            case SYSTEM_EMERGENCY_STOP:
                icon = ImageResource.emergencyStopSymbol50x50();
                break;
            default:
                icon = ImageResource.blank();
        }

        warning.setIcon(icon);
        titlePanel.add(warning);
        title.setText(com.ur.polyscope.controllerinterface.LanguagePack.getMasterboardSafetyStateText(safetyMode));
        // Style 1 is Font.BOLD, so the title is bold at size 24.
        title.setFont(new java.awt.Font("Dialog", 1, 24)); // NOI18N
        title.setHorizontalAlignment(SwingConstants.CENTER);
        titlePanel.add(title);
        add(titlePanel);

        //Message
        securityStopReasonLabel.setText(HTML.html(HTML.maxWidth(400, message)));
        messagePanel.add(securityStopReasonLabel);
        add(messagePanel);

        // Each optional section is added only when its builder returns a panel, so a message with
        // no error code and no report adds nothing between the message and the buttons.
        JPanel errorInformationPanel = getErrorInformationPanel(robotMessage, TEXT_AREA_MAXIMUM_WIDTH);
        if (errorInformationPanel != null) {
            add(errorInformationPanel);
        }

        JPanel errorReportInfoPanel = getErrorReportInfoPanel(robotMessage, TEXT_AREA_MAXIMUM_WIDTH);
        if (errorReportInfoPanel != null) {
            add(errorReportInfoPanel);
        }

        //Button
        okButton.setName(OK_BUTTON);
        okButton.setText(buttonText);
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The close action is optional; when one is given, it runs before the dialog
                // closes.
                if (performOnCloseAction != null) {
                    performOnCloseAction.run();
                }
                URDialogCreator.closeSafetyModeDialog();
            }
        });

        buttonPanel.add(okButton);

        // Null, empty or whitespace-only cancel text leaves the OK button as the only button.
        if (!StringUtils.isNullOrOnlyWhitespace(cancelButtonText)) {
            JButton cancelButton = new JButton(cancelButtonText);
            cancelButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    URDialogCreator.closeSafetyModeDialog();
                }
            });
            buttonPanel.add(cancelButton);
        }

        add(buttonPanel);
    }

    /**
     * Returns a panel only when the message carries an error report description; that report's id
     * is placed into a localized info line.
     */
    private static JPanel getErrorReportInfoPanel(RobotMessage robotMessage, int textAreaMaximumWidth) {
        if (robotMessage != null && robotMessage.getErrorReportDescription() != null) {
            JPanel errorReportStatusPanel = new JPanel();
            JLabel errorReportStatusLabel = new JLabel();
            String message = LanguagePack.getTextResource().reportGeneratedInfoLine(robotMessage.getErrorReportDescription().getReportId());
            errorReportStatusLabel.setText(HTML.html(HTML.maxWidth(textAreaMaximumWidth, message)));
            errorReportStatusPanel.add(errorReportStatusLabel);
            return errorReportStatusPanel;
        } else {
            return null;
        }
    }

    private static JPanel getErrorInformationPanel(RobotMessage robotMessage, int textAreaMaximumWidth) {
        // A null message or NO_ERROR yields no panel at all.
        if (robotMessage == null || robotMessage.errorCode == ErrorCode.NO_ERROR) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        String text = com.ur.polyscope.controllerinterface.LanguagePack.getFriendlyMessageCodeExplanation(robotMessage.errorCode.getId(), robotMessage.errorArgument);
        // Text that both starts and ends with "!" is skipped, so each bold heading appears only
        // together with text that passes this check.
        if (!StringUtils.startsAndEndsWith("!", text)) {
            sb.append(HTML.fontBold(LanguagePack.getTextResource().explanation()));
            sb.append(HTML.br());
            sb.append(text);
            sb.append(HTML.br());
        }
        text = com.ur.polyscope.controllerinterface.LanguagePack.getFriendlyMessageCodeSuggestion(robotMessage.errorCode.getId(), robotMessage.errorArgument);
        if (!StringUtils.startsAndEndsWith("!", text)) {
            // A line break separates the suggestion from the explanation only when an explanation
            // was written first.
            if (sb.length() > 0) {
                sb.append(HTML.br());
            }
            sb.append(HTML.fontBold(LanguagePack.getTextResource().suggestion()));
            sb.append(HTML.br());
            sb.append(text);
        }
        // When both texts were skipped, null is returned instead of an empty panel.
        if (sb.length() == 0) {
            return null;
        }
        JPanel errorDetailsPanel = new JPanel();
        JLabel errorDetailsLabel = new JLabel();
        String htmlWrappedText = HTML.html(HTML.maxWidth(textAreaMaximumWidth, sb.toString()));
        errorDetailsLabel.setText(htmlWrappedText);
        errorDetailsPanel.add(errorDetailsLabel);
        return errorDetailsPanel;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SafetyModeDialogPanel) {
            SafetyModeDialogPanel smd = (SafetyModeDialogPanel) o;
            // cancelButtonText is left out of this comparison, which keeps it consistent with
            // hashCode over the same three fields.
            return new EqualsBuilder().append(buttonText, smd.buttonText).append(message, smd.message).append(safetyMode, smd.safetyMode).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Accumulates the same three fields that equals compares, with a null field contributing
        // 0.
        hash = 71 * hash + (this.safetyMode != null ? this.safetyMode.hashCode() : 0);
        hash = 71 * hash + (this.buttonText != null ? this.buttonText.hashCode() : 0);
        hash = 71 * hash + (this.message != null ? this.message.hashCode() : 0);
        return hash;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.SAFETY_MODE;
    }
}
