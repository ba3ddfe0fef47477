/*
 * Declares a factory for dialog panels that show a ConfirmationMessage with extra titled panes, in
 * an information or a confirmation form, along with button names and Pane, which holds one pane's
 * title and content.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.URDialogPanel;

import gui.tools.ConfirmationMessage;

import javax.swing.JComponent;

/**
 * The factory for the multi-pane message panels.
 */
public interface MultiPaneMessagePanelFactory {
    /**
     * Interface fields are implicitly static and final, so these act as constants.
     */
    public String CONFIRM_BUTTON = "confirm.confirmMessageDialog";
    public String CANCEL_BUTTON = "cancel.confirmMessageDialog";
    
    public static class Pane {
        private final String title;
        private final JComponent content;
        
        public Pane(String title, JComponent content) {
            this.title = title;
            this.content = content;
        }
        
        public String getTitle() {
            return title;
        }
        
        public JComponent getContent() {
            return content;
        }
    }
    
    public URDialogPanel createInformationDialog(final ConfirmationMessage message, Iterable<Pane> extraPanes);
    public URDialogPanel createConfirmationDialog(final ConfirmationMessage message, Iterable<Pane> extraPanes);
}
