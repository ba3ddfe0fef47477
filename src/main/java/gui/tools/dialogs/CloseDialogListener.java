/*
 * Routes a dialog button result: CLOSE calls onClose, which does nothing until a subclass
 * overrides it, and any other value is logged as an error.
 */
package gui.tools.dialogs;

import com.ur.swing.dialog.DialogButtonListener;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

public class CloseDialogListener extends DialogButtonListener<DialogReturnValue>
{
  @Override
  public void onClick(DialogReturnValue returnValue)
  {
    switch (returnValue)
    {
    case CLOSE:
      onClose();
      break;
    default:
      Log.error("Unknown enum " + returnValue);
    }
  }

  public void onClose()
  {
  }
}
