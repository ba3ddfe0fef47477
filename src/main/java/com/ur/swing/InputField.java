package com.ur.swing;

import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;

import javax.swing.JTextField;

/**
 * A text field that opens the on-screen keyboard when pressed. Its text is committed with an
 * action event, after the post processor, if any, has changed it.
 */
public class InputField extends JTextField {

	private PostProcess postProcessor;

	private BindingRegistration validation;

	public InputField() {
		TextFieldUtils.bindTextPicker(this, new TextHolder() {
			@Override
			public String getText() {
				return InputField.this.getText();
			}

			@Override
			public void setText(String text) {
				InputField.this.setText(text);
				postActionEvent();
			}
		});
	}

	public void setPostProcessor(PostProcess postProcessor) {
		this.postProcessor = postProcessor;
	}

	/**
	 * The text is valid when every strategy accepts it. Replaces the strategies set before.
	 */
	public void setErrorValidationStrategy(ValidationStrategy[] strategies) {
		if (validation != null) {
			validation.removeRegistration();
		}
		validation = TextFieldUtils.bindValidator(this, new ValidationStrategy.Composite(strategies));
	}

	@Override
	protected void fireActionPerformed() {
		if (postProcessor != null) {
			String transformed = postProcessor.transform(getText());
			if (!transformed.equals(getText())) {
				setText(transformed);
			}
		}
		super.fireActionPerformed();
	}
}
