package com.ur.swing.dialog;

/**
 * The kind of a message dialog, which decides its icon.
 */
public enum MessageDialogType {
	MESSAGE, WARNING, ERROR, NONE, QUESTION
}
