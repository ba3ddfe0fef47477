/*
 * Routes a dialog button result to one of three hook methods that do nothing by default, so a
 * subclass overrides only the hooks it needs.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

/**
 * A convenient listener to trap the pushing of the buttons of an OptionMessageDialogPanel.
 *
 */
public class OptionDialogListener extends DialogButtonListener<DialogReturnValue> {

    @Override
    public void onClick(DialogReturnValue button) {
        switch (button) {
            case CANCEL:
                onCancelClicked();
                break;
            case OPTION_1:
                onOption1Clicked();
                break;
            case OPTION_2:
                onOption2Clicked();
                break;
            // Other values, such as YES or NO, reach no hook and are only logged.
            default:
                Log.error("Unknown enum " + button);
        }
    }

    public void onCancelClicked() {
    }

    public void onOption1Clicked() {
    }

    public void onOption2Clicked() {
    }
}
