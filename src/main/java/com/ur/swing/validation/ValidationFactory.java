package com.ur.swing.validation;

import com.ur.swing.units.UnitsConverter;

import gui.tools.LanguagePack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The validations that the input fields share.
 */
public class ValidationFactory {
	private static final Pattern WHOLE_NUMBER = Pattern.compile("\\s*[-+]?\\d+\\s*");
	private static final String NUMBER = "[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?";
	private static final String LITERAL = "(" + NUMBER + "|True|False|\"[^\"]*\")";
	private static final Pattern EXPRESSION_VALUE = Pattern.compile("\\s*(" + LITERAL
			+ "|p\\[\\s*" + NUMBER + "(\\s*,\\s*" + NUMBER + "){5}\\s*\\]"
			+ "|\\[\\s*(" + LITERAL + "(\\s*,\\s*" + LITERAL + ")*)?\\s*\\])\\s*");

	private ValidationFactory() {
	}

	/**
	 * The number in the text, or null when the text is no finite number.
	 */
	static Double parseNumber(String text) {
		if (text == null) {
			return null;
		}
		try {
			double value = Double.parseDouble(text.trim());
			if (Double.isNaN(value) || Double.isInfinite(value)) {
				return null;
			}
			return value;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String format(double value) {
		return new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
	}

	private static boolean isWholeNumber(String text) {
		return text != null && WHOLE_NUMBER.matcher(text).matches();
	}

	public static ValidationStrategy getRangeValidator(double min, double max, String errorMessage) {
		return getRangeValidator(min, max, false, errorMessage);
	}

	/**
	 * Both bounds are inclusive; with wholeNumbersOnly a number with decimals is out as well.
	 */
	public static ValidationStrategy getRangeValidator(double min, double max, boolean wholeNumbersOnly, String errorMessage) {
		return new RangeValidator(min, max, wholeNumbersOnly, errorMessage, null);
	}

	/**
	 * As above, with its own message for a text that is no number.
	 */
	public static ValidationStrategy getRangeValidator(double min, double max, boolean wholeNumbersOnly, String errorMessage, String notANumberMessage) {
		return new RangeValidator(min, max, wholeNumbersOnly, errorMessage, notANumberMessage);
	}

	/**
	 * The bounds are stored values; the text is read in the converter's display unit, and the
	 * message gives the bounds in that unit.
	 */
	public static ValidationStrategy getRangeValidator(final double min, final double max, final UnitsConverter converter) {
		return new ValidationStrategy() {
			@Override
			public boolean isValid(String uncheckedString) {
				Double value = parseNumber(uncheckedString);
				if (value == null) {
					return false;
				}
				double stored = converter.convertTo(value);
				return stored >= min && stored <= max;
			}

			@Override
			public String getErrorMessage(String uncheckedString) {
				if (parseNumber(uncheckedString) == null) {
					return LanguagePack.getTextResource().notANumber();
				}
				return LanguagePack.getTextResource().valueOutOfRange(converter.convertFrom(min), converter.getUnit(), converter.convertFrom(max));
			}
		};
	}

	public static ValidationStrategy getNumberValidator() {
		return new ValidationStrategy() {
			@Override
			public boolean isValid(String uncheckedString) {
				return parseNumber(uncheckedString) != null;
			}

			@Override
			public String getErrorMessage(String uncheckedString) {
				return LanguagePack.getTextResource().notANumber();
			}
		};
	}

	public static ValidationStrategy getWholeNumberValidator() {
		return new ValidationStrategy() {
			@Override
			public boolean isValid(String uncheckedString) {
				return isWholeNumber(uncheckedString);
			}

			@Override
			public String getErrorMessage(String uncheckedString) {
				return LanguagePack.getTextResource().notANumber();
			}
		};
	}

	/**
	 * Four numbers from 0 to 255 separated by dots.
	 */
	public static ValidationStrategy getIpAddressValidator() {
		return new ValidationStrategy() {
			@Override
			public boolean isValid(String uncheckedString) {
				if (uncheckedString == null) {
					return false;
				}
				String[] parts = uncheckedString.trim().split("\\.", -1);
				if (parts.length != 4) {
					return false;
				}
				for (String part : parts) {
					if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
						return false;
					}
				}
				return true;
			}

			@Override
			public String getErrorMessage(String uncheckedString) {
				return LanguagePack.getTextResource().invalidIpAddress();
			}
		};
	}

	/**
	 * The value of an installation variable: a number, True or False, a string in double quotes, a
	 * pose p[x, y, z, rx, ry, rz] or a list of such literals in brackets.
	 */
	public static ValidationStrategy getExpressionValueValidator() {
		return new ValidationStrategy() {
			@Override
			public boolean isValid(String uncheckedString) {
				return uncheckedString != null && EXPRESSION_VALUE.matcher(uncheckedString).matches();
			}

			@Override
			public String getErrorMessage(String uncheckedString) {
				return "";
			}
		};
	}

	/**
	 * Rejects blank text without a message.
	 */
	public static ValidationStrategy getCannotBeEmptyValidatorNoErrorMessage() {
		return new ValidationStrategy() {
			@Override
			public boolean isValid(String uncheckedString) {
				return uncheckedString != null && !uncheckedString.trim().isEmpty();
			}

			@Override
			public String getErrorMessage(String uncheckedString) {
				return "";
			}
		};
	}

	private static final class RangeValidator implements ValidationStrategy {
		private final double min;
		private final double max;
		private final boolean wholeNumbersOnly;
		private final String errorMessage;
		private final String notANumberMessage;

		RangeValidator(double min, double max, boolean wholeNumbersOnly, String errorMessage, String notANumberMessage) {
			this.min = min;
			this.max = max;
			this.wholeNumbersOnly = wholeNumbersOnly;
			this.errorMessage = errorMessage;
			this.notANumberMessage = notANumberMessage;
		}

		@Override
		public boolean isValid(String uncheckedString) {
			Double value = parseNumber(uncheckedString);
			if (value == null || (wholeNumbersOnly && !isWholeNumber(uncheckedString))) {
				return false;
			}
			return value >= min && value <= max;
		}

		/**
		 * A text that is no number gets the not-a-number message when one was given; every other
		 * rejected text gets the range message.
		 */
		@Override
		public String getErrorMessage(String uncheckedString) {
			if (notANumberMessage != null && parseNumber(uncheckedString) == null) {
				return notANumberMessage;
			}
			return errorMessage;
		}
	}
}
