package com.ur.swing;

import com.ur.util.Optional;

import java.awt.Component;
import java.awt.Frame;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

/**
 * An on-screen input dialog for a text field. Subclasses fill the dialog, place and show it in
 * onShow, and store the input in onApply. The picker is closed by hideInputPanel, which tells the
 * close listeners.
 */
public abstract class AbstractPicker implements InputPicker {

	protected final JTextComponent textField;

	protected final JDialog keyboardDialog;

	/**
	 * The keys shown in the dialog, told when the dialog is shown and hidden; may be null.
	 */
	protected AbstractInputPanel keyboardPanel;

	/**
	 * The screen y the picker was asked to appear at.
	 */
	protected int visiblePositionY;

	protected CompletedListener completedListener = new CompletedListener.Template();

	private final List<CloseListener> closeListeners = new CopyOnWriteArrayList<CloseListener>();

	protected AbstractPicker(JTextComponent textField) {
		this.textField = textField;
		Optional<JFrame> frame = JFrameUtils.getParentFrame();
		keyboardDialog = new JDialog(frame.isPresent() ? frame.get() : (Frame) null);
		keyboardDialog.setUndecorated(true);
		keyboardDialog.setName(getName());
	}

	/**
	 * @return the name of the picker's dialog
	 */
	public abstract String getName();

	/**
	 * Places and shows the dialog.
	 */
	public abstract void onShow();

	/**
	 * Stores the input; called when the picker is closed with Apply.
	 */
	public abstract void onApply();

	public JTextComponent getTextField() {
		return textField;
	}

	public void addCloseListener(CloseListener listener) {
		closeListeners.add(listener);
	}

	/**
	 * Shows the picker for the component, at the given screen y.
	 */
	public void showInputPanelAt(Component component, int positionY) {
		visiblePositionY = positionY;
		if (keyboardPanel != null) {
			keyboardPanel.onShow();
		}
		onShow();
		textField.requestFocus();
	}

	/**
	 * Closes the picker, applying or cancelling the input.
	 */
	public void hideInputPanel(Request request) {
		keyboardDialog.setVisible(false);
		keyboardDialog.dispose();
		if (keyboardPanel != null) {
			keyboardPanel.onHide();
		}
		if (request == Request.Apply) {
			onApply();
		} else {
			completedListener.requestCancel();
		}
		for (CloseListener each : closeListeners) {
			each.onClose();
		}
	}
}
