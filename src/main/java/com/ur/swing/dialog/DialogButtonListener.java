package com.ur.swing.dialog;

/**
 * Told which button closed a non-blocking dialog, or that the dialog was never shown.
 */
public abstract class DialogButtonListener<V> {

	public abstract void onClick(V returnValue);

	/**
	 * The dialog queue was full and the dialog was dropped.
	 */
	public void onRejected() {
	}
}
