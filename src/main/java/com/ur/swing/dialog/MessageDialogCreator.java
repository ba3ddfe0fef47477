/*
 * Shows any dialog message with the icon of the given kind.
 */
package com.ur.swing.dialog;

public interface MessageDialogCreator {
	void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener);
}
