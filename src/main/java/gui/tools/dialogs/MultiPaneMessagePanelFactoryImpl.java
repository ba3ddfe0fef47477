/*
 * Both factory methods build a new inner panel, and the two panels differ only in whether the
 * cancel button is visible. The inner class is non-static, so it uses the injected WidgetFactory
 * to create the confirm button. Each panel puts the message label at the top, a tabbed pane in the
 * middle and the buttons at the bottom. Pressing a button sets the dialog's return value, OK or
 * CANCEL, and closes it. getDialogType returns CONFIRM for both kinds of dialog.
 */
package gui.tools.dialogs;

import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.swing.HTML;

import gui.tools.ConfirmationMessage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Builds dialog panels that show the message above one tab per extra pane. The information dialog
 * has only the confirm button; the confirmation dialog has the cancel button too.
 */
public class MultiPaneMessagePanelFactoryImpl implements MultiPaneMessagePanelFactory {

    /**
     * Used only to create the confirm button; the cancel button is a plain JButton.
     */
    private final WidgetFactory widgetFactory;

    @Inject
    public MultiPaneMessagePanelFactoryImpl(WidgetFactory widgetFactory) {
        this.widgetFactory = widgetFactory;
    }

    @Override
    public URDialogPanel createInformationDialog(final ConfirmationMessage message, Iterable<Pane> extraPanes) {
        // With false the cancel button is still created and added, just hidden.
        return new MultiPaneMessageDialogPanel(message, extraPanes, false);
    }

    @Override
    public URDialogPanel createConfirmationDialog(final ConfirmationMessage message, Iterable<Pane> extraPanes) {
        return new MultiPaneMessageDialogPanel(message, extraPanes, true);
    }

    private class MultiPaneMessageDialogPanel extends URDialogPanel {

        MultiPaneMessageDialogPanel(ConfirmationMessage message, Iterable<Pane> extraPanes, boolean withCancel) {
            setLayout(new BorderLayout());

            add(new JLabel(HTML.html(message.getMessage())), BorderLayout.NORTH);

            JTabbedPane tabs = new JTabbedPane();
            // Tabs follow the iteration order of extraPanes; an empty iterable still adds an empty
            // tabbed pane.
            for (Pane pane : extraPanes) {
                tabs.addTab(pane.getTitle(), pane.getContent());
            }
            add(tabs, BorderLayout.CENTER);

            // As in ConfirmMessageDialogPanel, confirm is the PRIMARY action and cancel a plain
            // button.
            JButton confirmButton = widgetFactory.createButton(new AbstractActionDefinition() {
                {putValue("Function", ActionDefinition.Function.PRIMARY);}

                public void actionPerformed(ActionEvent e) {
                    setReturnValueAndClose(DialogReturnValue.OK);
                }
            });
            // The text comes from the message, because the action definition sets no name of its
            // own.
            confirmButton.setText(message.getAction());
            confirmButton.setName(CONFIRM_BUTTON);

            JButton cancelButton = new JButton(message.getCancelAction());
            cancelButton.setName(CANCEL_BUTTON);
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    setReturnValueAndClose(DialogReturnValue.CANCEL);
                }
            });
            // Hiding the button rather than leaving it out gives both dialogs the same components.
            cancelButton.setVisible(withCancel);

            JPanel buttonPanel = new JPanel();
            buttonPanel.add(confirmButton);
            buttonPanel.add(cancelButton);
            add(buttonPanel, BorderLayout.SOUTH);
        }

        @Override
        public JPanel getPanel() {
            // The panel is its own content.
            return this;
        }

        @Override
        public URDialogType getDialogType() {
            // The information dialog reports CONFIRM too, even though it shows only one button.
            return URDialogType.CONFIRM;
        }
    }
}
