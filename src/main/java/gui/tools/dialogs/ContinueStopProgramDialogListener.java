package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

/**
 * Listener for a continue/stop program dialog.
 *
 */
public class ContinueStopProgramDialogListener extends DialogButtonListener<DialogReturnValue> {

    /**
     * Convenience method for the behavior of pushing the 'continue' button.
     */
    public void onContinueClicked() {
    }

    /**
     * Convenience method for the behavior of pushing the 'stop program' button.
     */
    public void onStopProgramClicked() {
    }

    /**
     * OK maps to continue and STOP_PROGRAM maps to stop. Any other value, such as CANCEL, is only
     * logged and calls neither hook.
     */
    @Override
    public void onClick(DialogReturnValue returnValue) {
        // A null returnValue throws NullPointerException from the enum switch.
        switch (returnValue) {
            case OK:
                onContinueClicked();
                break;
            case STOP_PROGRAM:
                onStopProgramClicked();
                break;
            default:
                Log.error("Unknown enum " + returnValue);
        }
    }
}
