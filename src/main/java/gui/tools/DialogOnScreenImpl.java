/*
 * Exposes URDialogCreator's static dialog-showing check through the DialogOnScreen interface.
 */
package gui.tools;

import com.ur.swing.dialog.DialogOnScreen;

public class DialogOnScreenImpl implements DialogOnScreen {
    @Override
    public boolean isShowingADialog() {
        return URDialogCreator.isShowingADialog();
    }
}
