package com.ur.swing.validation;

/**
 * Adds auto-correction to a range validation: a number below the range becomes the minimum, one
 * above becomes the maximum. A text that is no number has no nearest valid value (null).
 */
public class AutoCorrectionRangeDecorator implements AutoCorrectionValidator {
	private final ValidationStrategy rangeValidator;
	private final double min;
	private final double max;

	public AutoCorrectionRangeDecorator(ValidationStrategy rangeValidator, double min, double max) {
		this.rangeValidator = rangeValidator;
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean isValid(String uncheckedString) {
		return rangeValidator.isValid(uncheckedString);
	}

	@Override
	public String getErrorMessage(String uncheckedString) {
		return rangeValidator.getErrorMessage(uncheckedString);
	}

	@Override
	public String getNearestValidValue(String value) {
		if (isValid(value)) {
			return value;
		}
		Double number = ValidationFactory.parseNumber(value);
		if (number == null) {
			return null;
		}
		if (number < min) {
			return ValidationFactory.format(min);
		}
		if (number > max) {
			return ValidationFactory.format(max);
		}
		String rounded = ValidationFactory.format(Math.rint(number));
		return isValid(rounded) ? rounded : null;
	}
}
