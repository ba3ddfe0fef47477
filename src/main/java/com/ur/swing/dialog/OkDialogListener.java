package com.ur.swing.dialog;

/**
 * For dialogs with only an OK button, where closing the dialog needs no further action.
 */
public class OkDialogListener extends DialogButtonListener<DialogReturnValue> {

	@Override
	public void onClick(DialogReturnValue returnValue) {
	}
}
