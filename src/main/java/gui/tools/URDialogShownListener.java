package gui.tools;

import com.ur.swing.dialog.URDialogType;

import java.util.EventListener;

/**
 * Told when a dialog of URDialogCreator has opened and when it has closed.
 */
public interface URDialogShownListener extends EventListener {

    void dialogShown(URDialogType dialogType);

    void dialogClosed(URDialogType dialogType);
}
