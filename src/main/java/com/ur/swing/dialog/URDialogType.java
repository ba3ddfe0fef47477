package com.ur.swing.dialog;

/**
 * The kinds of dialog; a dialog window is named after its kind so that it can be found.
 */
public enum URDialogType {
	MESSAGE, CONFIRM, OPTION, SAVE_PROGRAM_CHANGES, EXCEPTION, SAFETY_MODE, TEXT_PICKER, NUMBER_PICKER;

	public String getDialogName() {
		return name() + ".dialog";
	}
}
