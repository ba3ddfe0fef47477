/*
 * Routes a dialog's button result to one of three hook methods that subclasses override; the hooks
 * are empty here, so any button a subclass does not override does nothing.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

public class YesNoCancelDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue returnValue) {
        switch (returnValue) {
            case CANCEL:
                onCancelClicked();
                break;
            case YES:
                onYesClicked();
                break;
            case NO:
                onNoClicked();
                break;
            default:
                // Reached for any other DialogReturnValue constant; it is only logged, and no hook
                // runs.
                Log.error("Unknown enum " + returnValue);
        }
    }

    public void onCancelClicked() {
    }

    public void onNoClicked() {
    }

    public void onYesClicked() {
    }
}
