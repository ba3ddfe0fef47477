package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * Binds plain text fields to number pads and validations.
 */
public class NumberFieldUtils {

	private NumberFieldUtils() {
	}

	/**
	 * Pressing the enabled and editable field opens a number pad in the mode. Applying sets the
	 * field's text and tells the listener; the pad checks the text with the validation bound by
	 * bindErrorValidator, correcting it when that validation can.
	 */
	public static BindingRegistration bindNumberPicker(final JTextField field, final CompletedListener completedListener, final Mode mode) {
		final MouseAdapter listener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (!field.isEnabled() || !field.isEditable()) {
					return;
				}
				NumberPicker picker = new NumberPicker(field.getText(), new NumberPicker.Target() {
					@Override
					public void setNumber(String text) {
						field.setText(text);
					}
				});
				picker.setMode(mode);
				picker.setErrorValidationStrategy((ValidationStrategy) field.getClientProperty(TextFieldUtils.VALIDATION_STRATEGY));
				picker.addCompletedListener(completedListener);
				picker.showDialog(field);
			}
		};
		field.addMouseListener(listener);
		return new BindingRegistration() {
			@Override
			public void removeRegistration() {
				field.removeMouseListener(listener);
			}
		};
	}

	/**
	 * Marks the field while its text is invalid; removing the registration unmarks it.
	 */
	public static BindingRegistration bindErrorValidator(JTextField field, ValidationStrategy validationStrategy) {
		return TextFieldUtils.bindValidator(field, validationStrategy);
	}
}
