package com.ur.swing.dialog;

/**
 * The button that closed a dialog, or the value a dialog gives when closed otherwise.
 */
public enum DialogReturnValue {
	OK, CANCEL, YES, NO, OPTION_1, OPTION_2, CLOSE, STOP_PROGRAM, LEFT_BUTTON, RIGHT_BUTTON
}
