package com.ur.swing.validation;

/**
 * The validations of a form's fields. validate() checks them all and tells the listeners whether
 * the form as a whole has an error, only warnings, or is OK.
 */
public interface FormValidation<T> {

	enum ValidationLevel {
		Error, Warning
	}

	/**
	 * One check of a field.
	 */
	interface Validator {
		boolean isValid();

		ValidationLevel getValidationLevel();
	}

	interface FormListener<T> {
		void formHasError(FormValidation<T> validation);

		void formHasWarning(FormValidation<T> validation);

		void formIsOK(FormValidation<T> validation);
	}

	void addErrorValidation(T component, Validator validator);

	void addFormListener(FormListener<T> listener);

	void validate();
}
