/*
 * Shows a warning message as a dialog, reporting to an OK listener.
 */
package com.ur.swing.dialog;

public interface WarningDialogCreator {
	void showWarningMessageDialog(WarningMessage message, OkDialogListener listener);
}
