/*
 * Declares one query: whether a dialog is on screen now.
 */
package com.ur.swing.dialog;

public interface DialogOnScreen {
	boolean isShowingADialog();
}
