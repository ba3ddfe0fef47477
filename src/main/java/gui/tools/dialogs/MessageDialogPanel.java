/*
 * Builds the Swing panel shown inside a message dialog: an icon and message at the top, and below
 * it a vertical stack of an optional key/value detail grid, a hidden error-report status line, up
 * to two buttons, and a collapsible details section toggled by clicking a label. Every constructor
 * ends in initComponents, which creates and lays out the shared component fields; the constructor
 * then sets texts and visibility on them. A button click turns into a DialogReturnValue passed to
 * setReturnValueAndClose, with the legacy constructor's panels giving STOP_PROGRAM/OK and the
 * others LEFT_BUTTON/RIGHT_BUTTON. Equality and hashing depend only on the message label's final
 * HTML text.
 */
package gui.tools.dialogs;

import com.ur.lang.EqualsUtil;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.resources.ImageResource;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The panel that is displayed inside the message dialog.
 */
public class MessageDialogPanel extends URDialogPanel {
    /**
     * Names given with setName to the matching components in initComponents.
     */
    public static final String LEFT_BUTTON = "leftArrowKey.MessageDialogPanel";
    public static final String RIGHT_BUTTON = "rightArrowKey.MessageDialogPanel";
    public static final String DETAILS_BOTTOM_PANEL = "detailPanelBottom.MessageDialogPanel";
    public static final String DETAILS_TOP_PANEL = "detailPanelTop.MessageDialogPanel";
    public static final String SHOW_DETAILS_LABEL = "showDetailsLabel.MessageDialogPanel";
    public static final String MESSAGE_LABEL = "messageLabel.MessageDialogPanel";
    public static final String DETAILS_BELOW = "detailsBelow.MessageDialogPanel";

    /**
     * Empty-border width in pixels, used around the whole panel and its sections.
     */
    private final static int MARGIN = 15;

    private JButton leftButton = new JButton();
    private JButton rightButton = new JButton();
    private JLabel messageLabel = new JLabel();
    private JLabel detailsLabel = new JLabel();
    private JLabel showDetailsLabel = new JLabel();
    private JLabel errorReportStatusLabel = new JLabel();
    private JPanel detailsTopPanel = new JPanel();
    private JPanel detailsBottomPanel = new JPanel();
    private JPanel bottomPanel;
    /**
     * Posted to the event queue after the right button closes the dialog; it is set only by the
     * private constructor, and null means nothing extra runs.
     */
    private Runnable rightButtonAction = null;
    /**
     * Chooses which pair of return values the buttons produce; only the constructor taking the two
     * program-button flags sets it to true.
     */
    private boolean useLegacyReturnValues = false;
    /**
     * Separator drawn next to the show-details label; it is visible only while the details are
     * expanded.
     */
    private JPanel linePanel;

    public MessageDialogPanel(String message, MessageDialogType messageType) {
        this(message, messageType, true, false);
    }

    /**
     * The explanation and the bold suggestion become two HTML paragraphs with a line break between
     * them.
     */
    public MessageDialogPanel(String explanation, String suggestion, MessageDialogType messageType) {
        this(HTML.p(explanation) + HTML.br() + HTML.p(HTML.fontBold(suggestion)), messageType, true, false);
    }

    /**
     * Message width is capped at 300, and the buttons keep the default Stop program and OK texts
     * from initComponents; a null message is shown as empty text.
     */
    public MessageDialogPanel(String message, MessageDialogType messageType, boolean showContinueProgramButton, boolean showStopProgramButton) {
        useLegacyReturnValues = true;
        initComponents(messageType, message == null ? "" : message, 300);
        leftButton.setVisible(showStopProgramButton);
        rightButton.setVisible(showContinueProgramButton);
    }

    public MessageDialogPanel(MessageDialogType messageType, String message, String leftButtonText, String rightButtonText) {
        this(messageType, message, leftButtonText, null, "", rightButtonText, null);
    }

    /**
     * Message width is capped at 500. A section appears only when it has content: the top grid
     * needs a non-empty map, each button a non-empty text, and the show-details row with its
     * details a non-empty detailsBelowButtons. The details always start collapsed.
     */
    private MessageDialogPanel(MessageDialogType messageType, String message, String leftButtonText,
                               Map<String, String> detailsAboveButtons, String detailsBelowButtons,
                               String rightButtonText, Runnable rightButtonAction) {
        int maxWidth = 500;
        initComponents(messageType, message == null ? "" : message, maxWidth);
        addToDetailsTop(detailsAboveButtons);

        detailsTopPanel.setVisible((detailsAboveButtons != null) && !detailsAboveButtons.isEmpty());

        leftButton.setVisible(!StringUtils.isNullOrEmpty(leftButtonText));
        leftButton.setText(leftButtonText);
        rightButton.setVisible(!StringUtils.isNullOrEmpty(rightButtonText));
        rightButton.setText(rightButtonText);
        detailsLabel.setText(HTML.html(HTML.truncateLongWordsWithDots(maxWidth, detailsBelowButtons)));
        bottomPanel.setVisible(!StringUtils.isNullOrEmpty(detailsBelowButtons));
        this.rightButtonAction = rightButtonAction;

        // initComponents leaves the bottom border at 0, so a bottom margin is added only when the
        // show-details row ends the panel.
        if (bottomPanel.isVisible()) {
            setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
        }
        setDetailsVisible(false);
    }

    /**
     * One grid row per map entry, in the map's iteration order, with rows numbered 0, 1, 2 and so
     * on. Reusing one constraints object is fine because GridBagLayout copies the constraints on
     * each add.
     */
    private void addToDetailsTop(Map<String, String> detailsAboveButtons) {
        if (detailsAboveButtons == null) {
            return;
        }
        GridBagConstraints gb = new GridBagConstraints();
        gb.anchor = GridBagConstraints.FIRST_LINE_START;
        int row = 0;
        for (Map.Entry label : detailsAboveButtons.entrySet()) {
            addLabelEntryToDetailsTop((Map.Entry<String, String>) label, row++, gb);
        }
    }

    /**
     * The key goes in column 0 at its natural size, wrapped at 130. The value goes in column 1,
     * which takes all extra width; it is truncated at 460, then wrapped at 350.
     */
    private void addLabelEntryToDetailsTop(Map.Entry<String, String> label, int row, GridBagConstraints gb) {
        gb.gridx = 0;
        gb.gridy = row;
        gb.fill = GridBagConstraints.NONE;
        gb.weightx = 0;
        JLabel title = new JLabel();
        title.setText(HTML.html(HTML.maxWidth(130, label.getKey())));
        title.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
        title.setVerticalAlignment(SwingConstants.TOP);
        detailsTopPanel.add(title, gb);
        gb.gridx = 1;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.weightx = 1;
        JLabel value = new JLabel();
        value.setText(HTML.html(HTML.maxWidth(350, HTML.convertToHtml(HTML.truncateTextWithDots(460.0, label.getValue())))));
        value.setBorder(BorderFactory.createEmptyBorder(0,3,0,0));
        value.setVerticalAlignment(SwingConstants.TOP);
        detailsTopPanel.add(value, gb);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.MESSAGE;
    }

    /**
     * Replaces the right button's text set by any constructor, including the legacy OK default.
     */
    public void setOKButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * Any type without a case here gets a null icon, so the message is shown without one.
     */
    private Icon getIconByType(MessageDialogType messageType) {
        Icon icon = null;
        switch (messageType) {
            case MESSAGE:
                icon = ImageResource.metalInfo();
                break;
            case WARNING:
                icon = ImageResource.metalWarning();
                break;
            case ERROR:
                icon = ImageResource.metalError();
                break;
            case QUESTION:
                icon = ImageResource.metalQuestion();
                break;
            default:
                break;
        }

        return icon;
    }

    private JPanel joinComponentsVertical(Component... components) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (Component component : components) {
            panel.add(component);
        }

        return panel;
    }

    /**
     * The alignment is a BorderLayout constraint string, for example BorderLayout.LINE_START.
     */
    private JPanel wrapLabelToPanel(JLabel label, String alignment) {
        JPanel panel = new JPanel();

        panel.setLayout(new BorderLayout());
        panel.add(label, alignment);

        return panel;
    }

    public void setShowDetailsLabel(String text) {
        showDetailsLabel.setText(text);
    }

    /**
     * The report line is shown and the parent window resized only when the message carries an
     * error report description; otherwise the status label stays hidden. robotMessage must not be
     * null, since it is dereferenced at once.
     */
    public void setRobotMessage(RobotMessage robotMessage) {
        if (robotMessage.getErrorReportDescription() != null) {
            errorReportStatusLabel.setText(LanguagePack.getTextResource().reportGeneratedInfoLine(
                    robotMessage.getErrorReportDescription().getReportId()));
            errorReportStatusLabel.setVisible(true);
            resizeAndRepositionParentWindow();
        }
    }
    
    /**
     * Must run before a constructor uses bottomPanel or linePanel, because both are created here.
     * The buttons and the status label start hidden, so each constructor decides which of them to
     * show.
     */
    private void initComponents(MessageDialogType messageType, String message, int maxWidth) {
        messageLabel.setName(MESSAGE_LABEL);
        messageLabel.setMinimumSize(new Dimension(119, 15));
        setLayout(new BorderLayout());
        messageLabel.setVerticalTextPosition(1);
        messageLabel.setHorizontalAlignment(4);
        JPanel messagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        messagePanel.add(messageLabel);
        add(messagePanel, BorderLayout.PAGE_START);

        // Stays hidden unless setRobotMessage finds an error report.
        JPanel flightRecorderStatusPanel = new JPanel();
        errorReportStatusLabel.setVisible(false);
        flightRecorderStatusPanel.add(errorReportStatusLabel);

        //Button Panel
        JPanel buttonPanel = new JPanel();

        leftButton.setName(LEFT_BUTTON);
        // Default button texts; the legacy constructor keeps them, while the button-text
        // constructor replaces them with its arguments.
        leftButton.setText(LanguagePack.getTextResource().stopProgram());
        leftButton.setVisible(false);
        leftButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                leftButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(leftButton);

        rightButton.setName(RIGHT_BUTTON);
        rightButton.setText(LanguagePack.getTextResource().OK());
        rightButton.setVisible(false);
        rightButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rightButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(rightButton);

        //Show details panel
        showDetailsLabel.setText(LanguagePack.getTextResource().AdvancedViewScript());
        showDetailsLabel.setName(SHOW_DETAILS_LABEL);
        // Each press flips the expanded state, then resizes and repositions the parent window to
        // fit the new content.
        showDetailsLabel.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                setDetailsVisible(!isDetailsVisible());
                resizeAndRepositionParentWindow();
            }
        });
        JSeparator line = new JSeparator();
        linePanel = new JPanel(new BorderLayout());
        linePanel.add(line);
        linePanel.setBorder(BorderFactory.createEmptyBorder(7,5,3,0));
        JPanel showDetailsPanel = new JPanel(new BorderLayout());
        showDetailsPanel.add(showDetailsLabel, BorderLayout.LINE_START);
        showDetailsPanel.add(linePanel);
        showDetailsPanel.setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, 0, MARGIN));

        //Details top panel
        detailsTopPanel.setName(DETAILS_TOP_PANEL);
        // The left inset adds the warning icon's width and the label's icon-text gap, so the
        // detail grid starts level with the message text rather than its icon.
        detailsTopPanel.setBorder(BorderFactory.createEmptyBorder(MARGIN,MARGIN + getIconByType(MessageDialogType.WARNING).getIconWidth() + messageLabel.getIconTextGap(),MARGIN,MARGIN));
        detailsTopPanel.setLayout(new GridBagLayout());
        detailsTopPanel.setVisible(false);

        //Details panel
        detailsLabel.setName(DETAILS_BELOW);
        // Indented by the icon width plus the gap, like the top grid, but without the extra
        // MARGIN.
        detailsBottomPanel = wrapLabelToPanel(detailsLabel, BorderLayout.LINE_START);
        detailsBottomPanel.setBorder(
                BorderFactory.createEmptyBorder(MARGIN,
                        getIconByType(MessageDialogType.WARNING).getIconWidth() + messageLabel.getIconTextGap(),
                        0,0));
        detailsBottomPanel.setName(DETAILS_BOTTOM_PANEL);

        //Bottom panel = showDetails + detailsBottomPanel
        bottomPanel = joinComponentsVertical(showDetailsPanel, detailsBottomPanel);
        bottomPanel.setVisible(false);
        
        // From top to bottom: detail grid, report status, buttons, show-details row with
        // collapsible details.
        add(joinComponentsVertical(detailsTopPanel, flightRecorderStatusPanel, buttonPanel, bottomPanel), BorderLayout.SOUTH);
        // The bottom margin is 0 here; the private constructor adds one when the details section
        // is visible.
        setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, 0, MARGIN));
        messageLabel.setIcon(getIconByType(messageType));
        messageLabel.setText(HTML.html(HTML.maxWidth(maxWidth, HTML.truncateLongWordsWithDots(maxWidth, message))));
    }

    /**
     * The expanded state is the visibility of detailsBottomPanel, which isDetailsVisible reads;
     * the icon and the separator follow it.
     */
    private void setDetailsVisible (boolean visible) {
        showDetailsLabel.setIcon(visible ? ImageResource.collapseIcon1212() : ImageResource.expandIcon1212());
        linePanel.setVisible(visible);
        detailsBottomPanel.setVisible(visible);
    }

    private boolean isDetailsVisible() {
        return detailsBottomPanel.isVisible();
    }

    /**
     * The legacy constructor's panels report STOP_PROGRAM; all others report LEFT_BUTTON.
     */
    private void leftButtonActionPerformed(ActionEvent evt) {
        DialogReturnValue returnValue =
                useLegacyReturnValues ? DialogReturnValue.STOP_PROGRAM : DialogReturnValue.LEFT_BUTTON;
        setReturnValueAndClose(returnValue);
    }

    /**
     * The return value is set and the dialog closed first. The extra action is then queued with
     * invokeLater, so it runs after the current click has been handled.
     */
    private void rightButtonActionPerformed(ActionEvent evt) {
        DialogReturnValue returnValue =
                useLegacyReturnValues ? DialogReturnValue.OK : DialogReturnValue.RIGHT_BUTTON;
        setReturnValueAndClose(returnValue);
        if (rightButtonAction != null) {
            SwingUtilities.invokeLater(rightButtonAction);
        }
    }

    /**
     * Matches equals: panels with the same message text hash alike, whatever their buttons or
     * details.
     */
    @Override
    public int hashCode() {
        return messageLabel.getText().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (EqualsUtil.equalsType(obj, this)) {
            MessageDialogPanel other = (MessageDialogPanel)obj;
            return EqualsUtil.equals(other.messageLabel.getText(), this.messageLabel.getText());
        }
        return false;
    }

    /**
     * The left button says OK and only closes the dialog; the right button shows actionText and,
     * once the dialog is closed, runs action.
     */
    public static MessageDialogPanel createWarningDialog(
            String message, Map<String, String> detailsAboveButtons, String detailsBelowButtons,
            String actionText, Runnable action) {
        String okButton = LanguagePack.getTextResource().OK();
        return new MessageDialogPanel(MessageDialogType.WARNING, message, okButton, detailsAboveButtons, detailsBelowButtons, actionText, action);
    }

    /**
     * Same as the five-argument version, but it also replaces the show-details link text.
     */
    public static MessageDialogPanel createWarningDialog(
            String message, Map<String, String> detailsAboveButtons, String detailsBelowButtons,
            String actionText, Runnable action, String showDetailsLabel) {
        String okButton = LanguagePack.getTextResource().OK();
        MessageDialogPanel messageDialogPanel = new MessageDialogPanel(MessageDialogType.WARNING, message, okButton, detailsAboveButtons, detailsBelowButtons, actionText, action);
        messageDialogPanel.setShowDetailsLabel(showDetailsLabel);
        return messageDialogPanel;
    }

    /**
     * Adds an error-report status line when robotMessage has a report description; robotMessage
     * must not be null.
     */
    public static MessageDialogPanel createWarningDialog(
            String message, Map<String, String> detailsAboveButtons, String detailsBelowButtons,
            String actionText, Runnable action, String showDetailsLabel, RobotMessage robotMessage) {
        MessageDialogPanel panel =  createWarningDialog(message, detailsAboveButtons, detailsBelowButtons, actionText, action, showDetailsLabel);
        panel.setRobotMessage(robotMessage);
        return panel;
    }
}
