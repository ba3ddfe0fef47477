/*
 * A dialog message for warnings; it adds nothing to title and text.
 */
package com.ur.swing.dialog;

public class WarningMessage extends DialogMessage {

	public WarningMessage(String title, String message) {
		super(title, message);
	}
}
