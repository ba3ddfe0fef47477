/*
 * The constructor lays out the panel and routes OK, Enter, Escape and backspace on an empty field
 * to apply() or cancel(). updateState reruns on document changes and on a new strategy, setting
 * OK's state and the error label. apply() writes the text, corrected where needed, to the holder,
 * then calls requestApply on each listener; cancel() only calls requestCancel. showDialog wraps
 * the same panel in a modal dialog.
 */
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.DocumentUpdateListener;
import com.ur.swing.GuiUtilities;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Edits a text on screen: a text field over an on-screen keyboard, with OK and Cancel. OK writes
 * the text to the TextHolder and tells the listeners to apply; it is disabled while the text is
 * invalid, unless the validation can correct the text itself. Backspace on an empty field
 * cancels.
 */
public class TextPicker {
	public static final String TEXT_PICKER = URDialogType.TEXT_PICKER.getDialogName();
	public static final String OK_BUTTON = "OK." + TextPicker.class.getSimpleName();
	/**
	 * Only a keyboard button whose name equals this gets the cancel-on-empty listener in the
	 * constructor.
	 */
	public static final String BACKSPACE_BUTTON = "BACKSPACE." + TextPicker.class.getSimpleName();
	public static final String SHIFT_BUTTON = "SHIFT." + TextPicker.class.getSimpleName();
	public static final String TEXT_PICKER_TEXT_FIELD = "TEXT_FIELD." + TextPicker.class.getSimpleName();
	public static final String SPACE_BAR = " ";
	/**
	 * Read once when the class loads: the look-and-feel border under TextPicker.border if set,
	 * otherwise a 5-pixel empty border.
	 */
	public static final Border KEYBOARD_BORDER = UIManager.getBorder("TextPicker.border") == null
			? BorderFactory.createEmptyBorder(5, 5, 5, 5) : UIManager.getBorder("TextPicker.border");

	private final TextHolder textHolder;
	private final JTextField textField;
	/**
	 * updateState puts a single space in place of an empty or null message, so the label never
	 * holds empty text.
	 */
	private final JLabel errorLabel = new JLabel(" ");
	private final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
	private final JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
	private final JPanel inputPanel = new JPanel(new BorderLayout(0, 5));
	/**
	 * Order matters: showDialog inserts its closer at index 0, and apply and cancel walk a copy in
	 * list order.
	 */
	private final List<CompletedListener> completedListeners = new ArrayList<CompletedListener>();
	/**
	 * Never null, since the setter maps null to ALWAYS_VALID.
	 */
	private ValidationStrategy validationStrategy = ValidationStrategy.ALWAYS_VALID;

	public TextPicker(TextHolder textHolder, boolean hideText, String message) {
		this.textHolder = textHolder;
		textField = hideText ? new JPasswordField() : new JTextField();
		textField.setName(TEXT_PICKER_TEXT_FIELD);
		// Set before the document listener exists, so this fires no updateState.
		textField.setText(textHolder.getText());
		textField.setColumns(30);
		errorLabel.setForeground(Color.RED);
		okButton.setName(OK_BUTTON);

		JPanel top = new JPanel(new BorderLayout(0, 3));
		top.setOpaque(false);
		if (message != null && !message.isEmpty()) {
			top.add(new JLabel(message), BorderLayout.NORTH);
		}
		top.add(textField, BorderLayout.CENTER);
		top.add(errorLabel, BorderLayout.SOUTH);

		KeyboardPanel keyboard = new KeyboardPanel(textField);
		keyboard.setBorder(KEYBOARD_BORDER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setOpaque(false);
		buttons.add(cancelButton);
		buttons.add(okButton);

		inputPanel.add(top, BorderLayout.NORTH);
		inputPanel.add(keyboard, BorderLayout.CENTER);
		inputPanel.add(buttons, BorderLayout.SOUTH);
		inputPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		for (JButton each : GuiUtilities.getComponentsOfType(JButton.class, keyboard)) {
			if (BACKSPACE_BUTTON.equals(each.getName())) {
				each.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Told before the keyboard erases (listeners run newest first).
						if (textField.getDocument().getLength() == 0) {
							cancel();
						}
					}
				});
			}
		}
		textField.getDocument().addDocumentListener(new DocumentUpdateListener() {
			@Override
			public void update() {
				updateState();
			}
		});
		// Enter applies only while OK is enabled, so it cannot apply what the button would refuse.
		textField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (okButton.isEnabled()) {
					apply();
				}
			}
		});
		// Bound WHEN_IN_FOCUSED_WINDOW, so Escape cancels from anywhere in the panel's window.
		inputPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
		inputPanel.getActionMap().put("cancel", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		// The strategy is still ALWAYS_VALID here, so this enables OK and blanks the label;
		// setErrorValidationStrategy rechecks the initial text later.
		updateState();
	}

	public void setErrorValidationStrategy(ValidationStrategy validationStrategy) {
		this.validationStrategy = validationStrategy == null ? ValidationStrategy.ALWAYS_VALID : validationStrategy;
		updateState();
	}

	public void addCompletedListener(CompletedListener listener) {
		completedListeners.add(listener);
	}

	public JPanel getInputPanel() {
		return inputPanel;
	}

	private void updateState() {
		String text = textField.getText();
		boolean valid = validationStrategy.isValid(text);
		// && binds before ||, so OK is on for valid text or when auto-correction finds a nearest
		// value: in a range of 0 to 10, "15" enables OK with the error shown, "abc" disables it.
		okButton.setEnabled(valid || validationStrategy instanceof AutoCorrectionValidator
				&& ((AutoCorrectionValidator) validationStrategy).getNearestValidValue(text) != null);
		String message = valid ? "" : validationStrategy.getErrorMessage(text);
		errorLabel.setText(message == null || message.isEmpty() ? " " : message);
	}

	private void apply() {
		String text = textField.getText();
		// Invalid text without auto-correction returns silently, so the holder keeps its text and
		// no listener is told; with auto-correction, "15" in a range of 0 to 10 is applied as
		// "10".
		if (!validationStrategy.isValid(text)) {
			if (!(validationStrategy instanceof AutoCorrectionValidator)) {
				return;
			}
			text = ((AutoCorrectionValidator) validationStrategy).getNearestValidValue(text);
		}
		// The holder is written before the listeners run, so they already see the new text.
		textHolder.setText(text);
		for (CompletedListener each : new ArrayList<CompletedListener>(completedListeners)) {
			each.requestApply();
		}
	}

	private void cancel() {
		for (CompletedListener each : new ArrayList<CompletedListener>(completedListeners)) {
			each.requestCancel();
		}
	}

	/**
	 * Shows the picker in its own modal dialog over the invoker's window; with a y position the
	 * dialog's top is placed there. The dialog closes on apply or cancel, before the other
	 * listeners are told.
	 */
	void showDialog(Component invoker, Integer y) {
		// A null invoker gives an ownerless dialog, which setLocationRelativeTo(null) centers on
		// the screen.
		Window owner = invoker == null ? null : SwingUtilities.getWindowAncestor(invoker);
		final JDialog dialog = new JDialog(owner, JDialog.DEFAULT_MODALITY_TYPE);
		dialog.setName(TEXT_PICKER);
		dialog.setUndecorated(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.getContentPane().add(inputPanel);
		completedListeners.add(0, new CompletedListener() {
			@Override
			public void requestApply() {
				dialog.dispose();
			}

			@Override
			public void requestCancel() {
				dialog.dispose();
			}
		});
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		// Keeps the centred x and moves only the top edge; centred at (400, 300), y = 50 gives
		// (400, 50).
		if (y != null) {
			Rectangle bounds = dialog.getBounds();
			dialog.setLocation(bounds.x, y);
		}
		// Runs before setVisible, which does not return until the modal dialog is disposed.
		textField.selectAll();
		textField.requestFocusInWindow();
		dialog.setVisible(true);
	}
}
