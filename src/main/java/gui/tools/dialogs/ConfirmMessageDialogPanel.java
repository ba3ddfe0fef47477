package gui.tools.dialogs;

import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.installation.services.LookupServiceFacade;
import gui.tools.ConfirmationMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A dialog panel that allows the user to confirm their action based on a warning
 * message.
 */
public class ConfirmMessageDialogPanel extends URDialogPanel {

    /**
     * Each button gets a default component name in the constructor;
     * createShowInitializationScreenDialog replaces those defaults with GOTO_INITIALIZE_ROBOT and
     * NOT_NOW.
     */
    public static final String GOTO_INITIALIZE_ROBOT = "gotoInitScreen.MessageDialogPanel";
    public static final String CONFIRM_BUTTON = "confirm.confirmMessageDialog";
    public static final String CANCEL_BUTTON = "cancel.confirmMessageDialog";
    public static final String NOT_NOW = "notNow.MessageDialogPanel";

    /**
     * Constructs the dialog using the provided message and confirmation button text. The
     * cancel button is hidden because it is not requested.
     *
     * @param widgetFactory The widget factory.
     * @param message The message that should be displayed.
     * @param confirmButtonText The text that should be displayed on the confirmation button.
     */
    public ConfirmMessageDialogPanel(WidgetFactory widgetFactory, String message, String confirmButtonText)  {
        // Delegating with a null cancel text still creates the cancel button, so it can be hidden
        // right after.
        this(widgetFactory, message, confirmButtonText, null);
        // This works only because the delegated constructor has already run initComponents, which
        // creates cancelButton.
        this.cancelButton.setVisible(false);
    }

    /**
     * Constructs an instance with the given message and text.
     *
     * @param widgetFactory The widget factory.
     * @param message The message that should be displayed.
     * @param confirmButtonText The text that should be displayed on the confirmation button.
     * @param cancelButtonText The text that should be displayed on the cancel button.
     */
    public ConfirmMessageDialogPanel(WidgetFactory widgetFactory, String message, String confirmButtonText, String cancelButtonText) {
        this.widgetFactory = widgetFactory;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;

        // This must run before the setName calls below, because both buttons are created inside
        // initComponents.
        initComponents();

        confirmButton.setName(CONFIRM_BUTTON);
        cancelButton.setName(CANCEL_BUTTON);

    }

    /**
     * @deprecated - use one of the ConfirmMessageDialogPanel(WidgetFactory ...) constructors and pass it the {@link LookupServiceFacade}'s
     * widget factory service.
     */
    @Deprecated
    public ConfirmMessageDialogPanel(String message, String confirmButtonText) {
        this(LookupServiceFacade.get(WidgetFactory.class), message, confirmButtonText);
    }

    /**
     * @deprecated - use one of the ConfirmMessageDialogPanel(WidgetFactory ...) constructors and pass it the {@link LookupServiceFacade}'s
     * widget factory service.
     */
    @Deprecated
    public ConfirmMessageDialogPanel(String message, String confirmButtonText, String cancelButtonText) {
        this(LookupServiceFacade.get(WidgetFactory.class), message, confirmButtonText, cancelButtonText);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public URDialogType getDialogType() {
        return URDialogType.CONFIRM;
    }


    private void initComponents() {
        final JPanel buttonPanel = new JPanel();
        final JPanel messagePanel = new JPanel();
        final JPanel iconPanel = new JPanel();
        final JLabel iconLabel = new JLabel();
        JLabel messageLabel = new JLabel();

        // The confirm button comes from the widget factory and is marked as the PRIMARY action.
        // The cancel button is a plain JButton.
        confirmButton = widgetFactory.createButton(new AbstractActionDefinition() {
            {putValue("Function", ActionDefinition.Function.PRIMARY);}

            public void actionPerformed(ActionEvent e) {
                confirmButtonActionPerformed(e);
            }
        });

        cancelButton = new JButton();

        this.setLayout(new BorderLayout());
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);

        iconLabel.setIcon(ImageResource.metalWarning());

        iconPanel.add(iconLabel);

        add(iconPanel, BorderLayout.WEST);

        messageLabel.setVerticalAlignment(SwingConstants.TOP);
        messageLabel.setText(HTML.html(message));

        // The unwrapped HTML is measured first so that short messages stay on one line.
        Dimension dimension = messageLabel.getPreferredSize();

        // If the message would be wider than 520 px, it is rebuilt wrapped at 400. For example, a
        // message 600 px wide is wrapped, while one 500 px wide is kept as is. Only the
        // replacement label is added to the panel.
        if (dimension.getWidth() > 520) {
            messageLabel = new JLabel();
            messageLabel.setText(HTML.html(HTML.maxWidth(400,message)));
        }

        messagePanel.add(messageLabel);

        add(messagePanel, BorderLayout.CENTER);

        confirmButton.setText(confirmButtonText);
        buttonPanel.add(confirmButton);

        cancelButton.setText(cancelButtonText);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        add(buttonPanel, BorderLayout.SOUTH);
    }

    private void confirmButtonActionPerformed(ActionEvent evt) {
        // Confirm closes the dialog with OK.
        setReturnValueAndClose(DialogReturnValue.OK);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Cancel closes the dialog with CANCEL.
        setReturnValueAndClose(DialogReturnValue.CANCEL);
    }

    private final WidgetFactory widgetFactory;
    protected JButton confirmButton;
    protected JButton cancelButton;
    private final String message;
    private final String confirmButtonText;
    private final String cancelButtonText;

    /**
     * Creates a dialog that offers to go to the initialization screen.
     *
     * @param confirmationMessage The confirmation message request.
     * @return A populated initialization screen dialog.
     */
    public static ConfirmMessageDialogPanel createShowInitializationScreenDialog(ConfirmationMessage confirmationMessage) {
        String title = confirmationMessage.getTitle();
        String message = confirmationMessage.getMessage();
        String actionButtonText = confirmationMessage.getAction();
        String cancelButtonText = confirmationMessage.getCancelAction();

        // The title becomes a paragraph, followed by the message as a single bullet item.
        String html = HTML.p(title) + HTML.br() +
            HTML.unorderedList(HTML.li(message));

        // This goes through the deprecated constructor, so the widget factory is looked up from
        // LookupServiceFacade.
        ConfirmMessageDialogPanel d = new ConfirmMessageDialogPanel(html, actionButtonText, cancelButtonText);
        // These names overwrite CONFIRM_BUTTON and CANCEL_BUTTON, which the constructor set.
        d.confirmButton.setName(GOTO_INITIALIZE_ROBOT);
        d.cancelButton.setName(NOT_NOW);

        return d;
    }

}
