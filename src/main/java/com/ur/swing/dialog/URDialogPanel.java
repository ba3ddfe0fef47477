package com.ur.swing.dialog;

import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content of a dialog. A button of the panel ends the dialog with setReturnValueAndClose.
 */
public abstract class URDialogPanel extends JPanel {
	private DialogRunnable dialogRunnable;

	public abstract JPanel getPanel();

	public abstract URDialogType getDialogType();

	public void setDialogRunnable(DialogRunnable dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	/**
	 * Records the button's value as the dialog's result and disposes of the window showing the
	 * panel; a panel not yet shown only records the value.
	 */
	@SuppressWarnings("unchecked")
	public void setReturnValueAndClose(DialogReturnValue returnValue) {
		if (dialogRunnable != null) {
			dialogRunnable.setReturnValue(returnValue);
		}
		Window window = SwingUtilities.getWindowAncestor(getPanel());
		if (window != null) {
			window.dispose();
		}
	}

	/**
	 * Fits the window showing the panel to the panel's new size, keeping the window's centre.
	 */
	protected void resizeAndRepositionParentWindow() {
		Window window = SwingUtilities.getWindowAncestor(getPanel());
		if (window == null) {
			return;
		}
		int centerX = window.getX() + window.getWidth() / 2;
		int centerY = window.getY() + window.getHeight() / 2;
		window.pack();
		window.setLocation(centerX - window.getWidth() / 2, centerY - window.getHeight() / 2);
	}
}
