package com.ur.swing.dialog;

/**
 * Shows one dialog and holds its result: the default until a button sets another. close() ends
 * the dialog's life once and tells the button listener the result.
 */
public abstract class DialogRunnable<V> {
	private final DialogMessage dialogMessage;
	private final DialogButtonListener<V> dialogButtonListener;
	private volatile V returnValue;
	private boolean closed = false;

	public DialogRunnable(DialogMessage dialogMessage, URDialogPanel panel, V defaultReturnValue, DialogButtonListener<V> dialogButtonListener) {
		this.dialogMessage = dialogMessage;
		this.returnValue = defaultReturnValue;
		this.dialogButtonListener = dialogButtonListener;
	}

	/**
	 * Shows the dialog; the argument is this runnable, handed on to the panel that closes it.
	 */
	public abstract void run(DialogRunnable dialogRunnable);

	public DialogMessage getDialogMessage() {
		return dialogMessage;
	}

	public V getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(V returnValue) {
		this.returnValue = returnValue;
	}

	public void close() {
		synchronized (this) {
			if (closed) {
				return;
			}
			closed = true;
		}
		if (dialogButtonListener != null) {
			dialogButtonListener.onClick(returnValue);
		}
	}

	synchronized boolean isClosed() {
		return closed;
	}

	void reject() {
		synchronized (this) {
			closed = true;
		}
		if (dialogButtonListener != null) {
			dialogButtonListener.onRejected();
		}
	}
}
