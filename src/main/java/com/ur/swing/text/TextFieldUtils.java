package com.ur.swing.text;

import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.DocumentUpdateListener;
import com.ur.swing.validation.FormValidation;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Binds text fields, buttons and menu items to on-screen text pickers and to validations.
 */
public class TextFieldUtils {
	/**
	 * The client property under which a text component keeps the validation bound to it.
	 */
	public static final String VALIDATION_STRATEGY = "TextFieldUtils.validationStrategy";

	private static final Color ERROR_BACKGROUND = new Color(255, 220, 220);

	/**
	 * The screen y at which a picker opens.
	 */
	public interface PositionHolder {
		int getPosition();
	}

	private TextFieldUtils() {
	}

	public static BindingRegistration bindTextPicker(JComponent target, TextHolder textHolder) {
		return bind(target, null, textHolder, null, null);
	}

	public static BindingRegistration bindTextPicker(JComponent target, TextHolder textHolder, ValidationStrategy validationStrategy) {
		return bind(target, null, textHolder, null, validationStrategy);
	}

	public static BindingRegistration bindTextPicker(JComponent target, TextHolder textHolder, CompletedListener completedListener, ValidationStrategy validationStrategy) {
		return bind(target, null, textHolder, completedListener, validationStrategy);
	}

	public static BindingRegistration bindTextPickerAtPosition(JComponent target, PositionHolder positionHolder, TextHolder textHolder, ValidationStrategy validationStrategy) {
		return bind(target, positionHolder, textHolder, null, validationStrategy);
	}

	public static BindingRegistration bindTextPickerAtPosition(JComponent target, PositionHolder positionHolder, TextHolder textHolder, CompletedListener completedListener, ValidationStrategy validationStrategy) {
		return bind(target, positionHolder, textHolder, completedListener, validationStrategy);
	}

	/**
	 * A click on a button or menu item, or a press on an enabled field, opens a picker with the
	 * holder's text; a read-only field is typed into only through its picker. Without a
	 * validation of its own, the picker uses the one bound to the field with bindValidator.
	 */
	private static BindingRegistration bind(final JComponent target, final PositionHolder positionHolder, final TextHolder textHolder,
			final CompletedListener completedListener, final ValidationStrategy validationStrategy) {
		final Runnable open = new Runnable() {
			@Override
			public void run() {
				TextPicker picker = new TextPicker(textHolder, target instanceof JPasswordField, null);
				ValidationStrategy strategy = validationStrategy;
				if (strategy == null) {
					strategy = (ValidationStrategy) target.getClientProperty(VALIDATION_STRATEGY);
				}
				picker.setErrorValidationStrategy(strategy);
				if (completedListener != null) {
					picker.addCompletedListener(completedListener);
				}
				picker.showDialog(target, positionHolder == null ? null : positionHolder.getPosition());
			}
		};
		if (target instanceof AbstractButton) {
			final AbstractButton button = (AbstractButton) target;
			final ActionListener listener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					open.run();
				}
			};
			button.addActionListener(listener);
			return new BindingRegistration() {
				@Override
				public void removeRegistration() {
					button.removeActionListener(listener);
				}
			};
		}
		final MouseAdapter listener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (!target.isEnabled()) {
					return;
				}
				open.run();
			}
		};
		target.addMouseListener(listener);
		return new BindingRegistration() {
			@Override
			public void removeRegistration() {
				target.removeMouseListener(listener);
			}
		};
	}

	/**
	 * While the text is invalid the field gets an error border and background and the error
	 * message as tool tip; listeners to the field's background learn of each change.
	 */
	public static BindingRegistration bindValidator(final JTextComponent field, final ValidationStrategy validationStrategy) {
		final Border normalBorder = field.getBorder();
		final Color normalBackground = field.getBackground();
		final String normalToolTip = field.getToolTipText();
		final DocumentListener listener = new DocumentUpdateListener() {
			@Override
			public void update() {
				String text = field.getText();
				if (validationStrategy.isValid(text)) {
					field.setBorder(normalBorder);
					field.setBackground(normalBackground);
					field.setToolTipText(normalToolTip);
				} else {
					field.setBorder(errorBorder(normalBorder));
					field.setBackground(ERROR_BACKGROUND);
					String message = validationStrategy.getErrorMessage(text);
					field.setToolTipText(message == null || message.isEmpty() ? normalToolTip : message);
				}
			}
		};
		field.putClientProperty(VALIDATION_STRATEGY, validationStrategy);
		field.getDocument().addDocumentListener(listener);
		return new BindingRegistration() {
			@Override
			public void removeRegistration() {
				field.getDocument().removeDocumentListener(listener);
				if (field.getClientProperty(VALIDATION_STRATEGY) == validationStrategy) {
					field.putClientProperty(VALIDATION_STRATEGY, null);
				}
				field.setBorder(normalBorder);
				field.setBackground(normalBackground);
				field.setToolTipText(normalToolTip);
			}
		};
	}

	private static Border errorBorder(Border normalBorder) {
		Color color = UIManager.getColor("TextField.errorColor");
		Border line = BorderFactory.createLineBorder(color == null ? Color.RED : color, 2);
		return normalBorder == null ? line : BorderFactory.createCompoundBorder(line, normalBorder);
	}

	/**
	 * Enter in the field clicks the button.
	 */
	public static void bindEnterEventToButton(JTextField field, final JButton button) {
		field.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				button.doClick();
			}
		});
	}

	/**
	 * Every change of a field's text validates the form again.
	 */
	public static void bindChangeListenersToForm(final FormValidation<JComponent> formValidation, JTextField[] fields) {
		DocumentListener listener = new DocumentUpdateListener() {
			@Override
			public void update() {
				formValidation.validate();
			}
		};
		for (JTextField each : fields) {
			each.getDocument().addDocumentListener(listener);
		}
	}

	/**
	 * Removes the selection, or else the character before the caret.
	 */
	public static void eraseBeforeCaret(JTextComponent field) {
		int start = field.getSelectionStart();
		int end = field.getSelectionEnd();
		try {
			if (start != end) {
				field.getDocument().remove(start, end - start);
			} else if (start > 0) {
				field.getDocument().remove(start - 1, 1);
			}
		} catch (BadLocationException e) {
			// the caret is always inside the document
		}
	}
}
