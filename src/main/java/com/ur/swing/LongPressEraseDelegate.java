package com.ur.swing;

import com.ur.swing.text.TextFieldUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Makes a button a backspace key for a text field: a press erases the character before the caret,
 * and holding the button keeps erasing until it is released.
 */
public class LongPressEraseDelegate {

	private static final int REPEAT_DELAY_MILLIS = 500;

	private static final int REPEAT_INTERVAL_MILLIS = 100;

	public LongPressEraseDelegate(final AbstractButton button, final JTextComponent textField) {
		final Timer repeat = new Timer(REPEAT_INTERVAL_MILLIS, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TextFieldUtils.eraseBeforeCaret(textField);
			}
		});
		repeat.setInitialDelay(REPEAT_DELAY_MILLIS);
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (button.isEnabled()) {
					TextFieldUtils.eraseBeforeCaret(textField);
					repeat.restart();
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				repeat.stop();
				buttonReleased();
			}
		});
	}

	/**
	 * Called when the button is released; does nothing unless overridden.
	 */
	protected void buttonReleased() {
	}
}
