/*
 * Routes a dialog's OK or CANCEL return value to onOkClicked or onCancelClicked, which do nothing
 * unless a subclass overrides them; any other value is only logged as an error.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

public class OkCancelDialogListener extends DialogButtonListener<DialogReturnValue>{
    @Override
    public void onClick(DialogReturnValue returnValue) {
        // A null returnValue throws a NullPointerException here, because switching on an enum
        // dereferences it.
        switch (returnValue) {
            case OK:
                onOkClicked();
                break;
            case CANCEL:
                onCancelClicked();
                break;
            default:
                Log.error("Unknown enum " + returnValue);
        }
    }

    public void onOkClicked() {
    }

    public void onCancelClicked() {
    }
}
