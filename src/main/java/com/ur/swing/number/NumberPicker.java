/*
 * Builds a touch number pad around a right-aligned text field and shows it in an undecorated modal
 * dialog. Key presses edit the field's text, and each document change runs updateState, which
 * enables keys from the mode and enables OK from the validation strategy. OK, or Enter while OK is
 * enabled, runs apply: the text, auto-corrected if needed, goes to the Target, the panel closes
 * with OK and the completed listeners are told to apply. Cancel closes the panel with CANCEL and
 * tells the listeners to cancel. Mode and strategy may be set after construction, since both
 * setters refresh the state.
 */
package com.ur.swing.number;

import com.ur.swing.CompletedListener;
import com.ur.swing.DocumentUpdateListener;
import com.ur.swing.ValueRequest;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A number pad: a text field, digit keys and the keys the mode allows. OK is enabled while the
 * number is valid, or while the validation can correct it; it stores the number and tells the
 * listeners to apply.
 */
public class NumberPicker {
	/**
	 * Component names given to the OK button, the negation key, the clear key and the text field,
	 * so these can be looked up by name.
	 */
	public static final String OK = "OK." + NumberPicker.class.getSimpleName();
	public static final String NEGATION = "NEGATION." + NumberPicker.class.getSimpleName();
	public static final String CLEAR = "CLEAR." + NumberPicker.class.getSimpleName();
	public static final String NUMBER_PICKER_TEXTFIELD = "TEXT_FIELD." + NumberPicker.class.getSimpleName();
	/**
	 * Label of the backspace key on the pad.
	 */
	private static final String BACKSPACE = "<<";
	/**
	 * Preferred size of every key, including the point and negation keys styled separately.
	 */
	private static final Dimension DEFAULT_KEY = new Dimension(60, 50);

	/**
	 * Where the picked number goes.
	 */
	interface Target {
		void setNumber(String text);
	}

	private final Target target;
	private final JTextField textField = new JTextField(12);
	private final JLabel errorLabel = new JLabel(" ");
	private final JLabel restrictionsLabel = new JLabel();
	/**
	 * OK and Cancel take their labels from the look and feel's option-pane texts.
	 */
	private final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
	private final JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
	private final JButton negationButton = new JButton("+/-");
	private final JButton pointButton = new JButton(".");
	private final List<CompletedListener> completedListeners = new ArrayList<CompletedListener>();
	private final KeypadPanel keypadPanel = new KeypadPanel();
	/**
	 * Never null: the setter replaces null with ALWAYS_VALID.
	 */
	private ValidationStrategy validationStrategy = ValidationStrategy.ALWAYS_VALID;
	private Mode mode = Mode.Standard;

	/**
	 * Picks the answer of a value request; the request gets the number text.
	 */
	public NumberPicker(final ValueRequest valueRequest) {
		// A value request always starts from an empty field.
		this("", new Target() {
			@Override
			public void setNumber(String text) {
				valueRequest.setReturnValue(text);
			}
		});
		// The request's message is shown above the field, in the same label setRestrictionsText
		// fills.
		if (valueRequest.getMessage() != null) {
			restrictionsLabel.setText(valueRequest.getMessage());
		}
	}

	NumberPicker(String initialText, Target target) {
		this.target = target;
		textField.setName(NUMBER_PICKER_TEXTFIELD);
		textField.setText(initialText);
		textField.setHorizontalAlignment(JTextField.RIGHT);
		errorLabel.setForeground(Color.RED);
		okButton.setName(OK);
		negationButton.setName(NEGATION);

		// Five rows of three: 7-8-9, 4-5-6, 1-2-3, then negation, 0 and point, then clear,
		// backspace and an empty label that fills the last cell.
		JPanel keys = new JPanel(new GridLayout(5, 3, 4, 4));
		keys.setOpaque(false);
		for (String each : new String[] { "7", "8", "9", "4", "5", "6", "1", "2", "3" }) {
			keys.add(typingKey(each));
		}
		keys.add(negationButton);
		keys.add(typingKey("0"));
		keys.add(pointButton);
		JButton clear = key("C", false);
		clear.setName(CLEAR);
		JButton backspace = key(BACKSPACE, false);
		keys.add(clear);
		keys.add(backspace);
		keys.add(new JLabel());
		// The point and negation keys are fields so updateState can enable them; they are not made
		// with key(), so they are styled here.
		style(pointButton, true);
		style(negationButton, false);
		pointButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Replaces any selection, so right after showDialog selects all, the first key
				// replaces the whole initial text.
				textField.replaceSelection(".");
			}
		});
		negationButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String text = textField.getText();
				// Toggles one leading minus: "12" becomes "-12", and pressing again gives back
				// "12".
				textField.setText(text.startsWith("-") ? text.substring(1) : "-" + text);
			}
		});
		clear.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				textField.setText("");
			}
		});
		backspace.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				TextFieldUtils.eraseBeforeCaret(textField);
			}
		});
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
		textField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Enter applies only when OK could be pressed, so it cannot get past the
				// validation.
				if (okButton.isEnabled()) {
					apply();
				}
			}
		});
		// Every edit, whether typed or made with a key, refreshes the keys, OK and the error text.
		textField.getDocument().addDocumentListener(new DocumentUpdateListener() {
			@Override
			public void update() {
				updateState();
			}
		});

		JPanel top = new JPanel(new BorderLayout(0, 3));
		top.setOpaque(false);
		top.add(restrictionsLabel, BorderLayout.NORTH);
		top.add(textField, BorderLayout.CENTER);
		top.add(errorLabel, BorderLayout.SOUTH);
		JPanel buttons = new JPanel(new GridLayout(1, 2, 4, 4));
		buttons.setOpaque(false);
		buttons.add(cancelButton);
		buttons.add(okButton);
		keypadPanel.setLayout(new BorderLayout(0, 6));
		keypadPanel.add(top, BorderLayout.NORTH);
		keypadPanel.add(keys, BorderLayout.CENTER);
		keypadPanel.add(buttons, BorderLayout.SOUTH);
		keypadPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Sets the state for Standard mode and ALWAYS_VALID; setMode and
		// setErrorValidationStrategy run it again.
		updateState();
	}

	private JButton typingKey(final String text) {
		JButton key = key(text, true);
		key.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				textField.replaceSelection(text);
			}
		});
		return key;
	}

	private static JButton key(String text, boolean numberKey) {
		JButton key = new JButton(text);
		style(key, numberKey);
		return key;
	}

	private static void style(JButton key, boolean numberKey) {
		// Keys take no focus, so clicking one leaves focus in the text field.
		key.setFocusable(false);
		key.setPreferredSize(DEFAULT_KEY);
		// Key colours and font come from the UI defaults and are applied only when defined.
		Color color = UIManager.getColor(numberKey ? "NumberPicker.numberKeysColor" : "NumberPicker.otherKeysColor");
		if (color != null) {
			key.setBackground(color);
		}
		Font font = UIManager.getFont("TextPicker.font");
		if (font != null) {
			key.setFont(font);
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		updateState();
	}

	public void setErrorValidationStrategy(ValidationStrategy validationStrategy) {
		// NumberFieldUtils passes the field's client property, which is null when no validator was
		// bound.
		this.validationStrategy = validationStrategy == null ? ValidationStrategy.ALWAYS_VALID : validationStrategy;
		updateState();
	}

	void setRestrictionsText(String text) {
		restrictionsLabel.setText(text);
	}

	public void addCompletedListener(CompletedListener listener) {
		completedListeners.add(listener);
	}

	/**
	 * The pad as dialog content; OK and Cancel close the dialog showing it.
	 */
	public URDialogPanel getKeypadPanelForShowing() {
		return keypadPanel;
	}

	/**
	 * In PositiveWholeNumbers both negation and point are disabled; in Standard, "1.5" disables
	 * the point because the text already has one. OK is enabled for non-blank text that is valid,
	 * or that an AutoCorrectionValidator can map to a non-null nearest value. Blank text disables
	 * OK and shows no error.
	 */
	private void updateState() {
		String text = textField.getText();
		negationButton.setEnabled(mode.allowsNegative());
		pointButton.setEnabled(mode.allowsPoint(text));
		boolean valid = !text.trim().isEmpty() && validationStrategy.isValid(text);
		okButton.setEnabled(valid || !text.trim().isEmpty() && validationStrategy instanceof AutoCorrectionValidator
				&& ((AutoCorrectionValidator) validationStrategy).getNearestValidValue(text) != null);
		String message = valid || text.trim().isEmpty() ? "" : validationStrategy.getErrorMessage(text);
		// A single space keeps the label at its height when there is no message.
		errorLabel.setText(message == null || message.isEmpty() ? " " : message);
	}

	private void apply() {
		// Trimmed here, so " 5 " is validated and passed on as "5".
		String text = textField.getText().trim();
		if (!validationStrategy.isValid(text)) {
			if (!(validationStrategy instanceof AutoCorrectionValidator)) {
				return;
			}
			// Replaces the invalid text with the corrector's nearest valid value, so the target
			// receives that value and not the typed one.
			text = ((AutoCorrectionValidator) validationStrategy).getNearestValidValue(text);
		}
		// The target gets the number before the panel closes and before the listeners are told to
		// apply.
		target.setNumber(text);
		keypadPanel.setReturnValueAndClose(DialogReturnValue.OK);
		// Iterates over a copy, so a listener that adds or removes listeners while being notified
		// does not disturb the loop.
		for (CompletedListener each : new ArrayList<CompletedListener>(completedListeners)) {
			each.requestApply();
		}
	}

	private void cancel() {
		keypadPanel.setReturnValueAndClose(DialogReturnValue.CANCEL);
		for (CompletedListener each : new ArrayList<CompletedListener>(completedListeners)) {
			each.requestCancel();
		}
	}

	/**
	 * Shows the pad in its own modal dialog over the invoker's window.
	 */
	void showDialog(Component invoker) {
		// Without an invoker the dialog has no owner window.
		Window owner = invoker == null ? null : SwingUtilities.getWindowAncestor(invoker);
		// Modal, so setVisible below blocks until the panel closes.
		JDialog dialog = new JDialog(owner, JDialog.DEFAULT_MODALITY_TYPE);
		dialog.setName(URDialogType.NUMBER_PICKER.getDialogName());
		// Undecorated: there is no title bar, so the pad is left through OK, Cancel or Enter.
		dialog.setUndecorated(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.getContentPane().add(keypadPanel);
		dialog.pack();
		dialog.setLocationRelativeTo(invoker);
		// Everything is selected so the first key pressed overwrites the initial number.
		textField.selectAll();
		dialog.setVisible(true);
	}

	/**
	 * A dialog panel that is its own content, named with the number-picker dialog type.
	 */
	private final class KeypadPanel extends URDialogPanel {
		@Override
		public JPanel getPanel() {
			return this;
		}

		@Override
		public URDialogType getDialogType() {
			return URDialogType.NUMBER_PICKER;
		}
	}
}
