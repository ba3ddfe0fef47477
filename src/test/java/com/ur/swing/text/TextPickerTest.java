/*
 * Checks that TextPicker's OK button writes the text field's content to a TextHolder only through
 * the configured validation. Out-of-range input is corrected before it is written. Invalid input
 * leaves OK disabled and the holder unchanged. The field and button are found by their names in
 * the picker's input panel.
 */
package com.ur.swing.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ur.swing.GuiUtilities;
import com.ur.swing.validation.AutoCorrectionRangeDecorator;
import com.ur.swing.validation.ValidationFactory;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

public class TextPickerTest {

	/**
	 * Minimal TextHolder that keeps the text in a field, starting empty.
	 */
	private static class Holder implements TextHolder {
		String text = "";

		@Override
		public String getText() {
			return text;
		}

		@Override
		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * Returns the first component of the given type in the input panel whose name matches, and
	 * fails the test with an AssertionError if there is none.
	 */
	private static <T extends java.awt.Component> T named(Class<T> type, TextPicker picker, String name) {
		for (T each : GuiUtilities.getComponentsOfType(type, picker.getInputPanel())) {
			if (name.equals(each.getName())) {
				return each;
			}
		}
		throw new AssertionError("no " + name);
	}

	@Test
	public void okWritesTheCorrectedTextToTheHolder() {
		Holder holder = new Holder();
		TextPicker picker = new TextPicker(holder, false, null);
		// Range 0 to 10 with auto correction, so the entered "25" should be written as the upper
		// bound "10".
		picker.setErrorValidationStrategy(new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(0.0, 10.0, "range"), 0.0, 10.0));
		named(JTextField.class, picker, TextPicker.TEXT_PICKER_TEXT_FIELD).setText("25");
		named(JButton.class, picker, TextPicker.OK_BUTTON).doClick();
		assertEquals("10", holder.text);
	}

	@Test
	public void okIsDisabledWhileTheTextIsInvalid() {
		Holder holder = new Holder();
		TextPicker picker = new TextPicker(holder, false, null);
		// The holder starts empty, so the field is empty and this validator fails from the start.
		picker.setErrorValidationStrategy(ValidationFactory.getCannotBeEmptyValidatorNoErrorMessage());
		JButton ok = named(JButton.class, picker, TextPicker.OK_BUTTON);
		assertFalse(ok.isEnabled());
		// Clicking the disabled button must not write anything, so the holder keeps "".
		ok.doClick();
		assertEquals("", holder.text);
	}
}
