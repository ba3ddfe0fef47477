/*
 * Shows an error message as a dialog, reporting to an OK listener.
 */
package com.ur.swing.dialog;

public interface ErrorDialogCreator {
	void showErrorDialog(ErrorMessage message, OkDialogListener listener);
}
