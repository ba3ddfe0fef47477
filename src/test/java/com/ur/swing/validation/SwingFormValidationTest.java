/*
 * Checks how SwingFormValidation combines field validators into one form state reported to a
 * FormListener. An error outweighs a warning, and validators of disabled fields are ignored. Each
 * validate call reports the state left by the latest change.
 */
package com.ur.swing.validation;

import static org.junit.Assert.assertEquals;

import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

public class SwingFormValidationTest {

	/**
	 * Validator that always fails at the given level, so only the level and whether its field is
	 * enabled decide the outcome.
	 */
	private static FormValidation.Validator failing(final FormValidation.ValidationLevel level) {
		return new FormValidation.Validator() {
			@Override
			public boolean isValid() {
				return false;
			}

			@Override
			public FormValidation.ValidationLevel getValidationLevel() {
				return level;
			}
		};
	}

	/**
	 * Keeps only the last state reported, so each assertion sees the result of the latest
	 * validate.
	 */
	private static class LastState implements FormValidation.FormListener<JComponent> {
		String state;

		@Override
		public void formHasError(FormValidation<JComponent> validation) {
			state = "error";
		}

		@Override
		public void formHasWarning(FormValidation<JComponent> validation) {
			state = "warning";
		}

		@Override
		public void formIsOK(FormValidation<JComponent> validation) {
			state = "ok";
		}
	}

	@Test
	public void anErrorOutweighsAWarningAndDisabledFieldsDoNotCount() {
		SwingFormValidation form = new SwingFormValidation();
		LastState listener = new LastState();
		form.addFormListener(listener);
		JTextField warned = new JTextField();
		JTextField wrong = new JTextField();
		form.addErrorValidation(warned, failing(FormValidation.ValidationLevel.Warning));
		form.addErrorValidation(wrong, failing(FormValidation.ValidationLevel.Error));

		form.validate();
		assertEquals("error", listener.state);

		// With the error field disabled, only the warning is left to count.
		wrong.setEnabled(false);
		form.validate();
		assertEquals("warning", listener.state);

		// With both fields disabled, no failing validator counts, so the form is OK.
		warned.setEnabled(false);
		form.validate();
		assertEquals("ok", listener.state);
	}
}
