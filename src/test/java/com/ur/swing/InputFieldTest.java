/*
 * Checks that InputField runs its post-processor on the text before action listeners read it, and
 * that an error validation strategy flags text it rejects.
 */
package com.ur.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ur.swing.validation.ValidationStrategy;

import org.junit.Test;

public class InputFieldTest {

	@Test
	public void committedTextIsPostProcessedBeforeListenersHearIt() {
		final InputField field = new InputField();
		final String[] committed = new String[1];
		field.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads the text when the listener runs, so it sees the post-processed value.
				committed[0] = field.getText();
			}
		});
		field.setPostProcessor(new PostProcess() {
			@Override
			public String transform(String original) {
				return original.replaceAll("\"", "'");
			}
		});
		field.setText("say \"hi\"");
		// The post-processor turns double quotes into single quotes, so say "hi" reaches the
		// listener as say 'hi'.
		field.postActionEvent();

		assertEquals("say 'hi'", committed[0]);
	}

	@Test
	public void aRejectedTextCountsAsAnError() {
		InputField field = new InputField();
		field.setErrorValidationStrategy(new ValidationStrategy[]{new MaximumLength(3)});

		field.setText("abc");
		assertFalse(DisplayMessageFactory.hasError(field));
		// MaximumLength(3) accepts three characters and rejects four, and the error state follows
		// setText with no other call.
		field.setText("abcd");
		assertTrue(DisplayMessageFactory.hasError(field));
	}

	/**
	 * Valid when the length is at most maximum; the error message does not depend on the input.
	 */
	private static class MaximumLength implements ValidationStrategy {
		private final int maximum;

		MaximumLength(int maximum) {
			this.maximum = maximum;
		}

		@Override
		public boolean isValid(String uncheckedString) {
			return uncheckedString.length() <= maximum;
		}

		@Override
		public String getErrorMessage(String uncheckedString) {
			return "too long";
		}
	}
}
