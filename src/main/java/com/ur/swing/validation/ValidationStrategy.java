package com.ur.swing.validation;

/**
 * Decides whether a text typed by the user is acceptable, and what to tell the user when it is
 * not.
 */
public interface ValidationStrategy {

	ValidationStrategy ALWAYS_VALID = new ValidationStrategy() {
		@Override
		public boolean isValid(String uncheckedString) {
			return true;
		}

		@Override
		public String getErrorMessage(String uncheckedString) {
			return "";
		}
	};

	boolean isValid(String uncheckedString);

	String getErrorMessage(String uncheckedString);

	/**
	 * Valid when every part is valid; the message is that of the first part that rejects the text.
	 */
	class Composite implements ValidationStrategy {
		private final ValidationStrategy[] strategies;

		public Composite(ValidationStrategy... strategies) {
			this.strategies = strategies;
		}

		@Override
		public boolean isValid(String uncheckedString) {
			for (ValidationStrategy each : strategies) {
				if (!each.isValid(uncheckedString)) {
					return false;
				}
			}
			return true;
		}

		@Override
		public String getErrorMessage(String uncheckedString) {
			for (ValidationStrategy each : strategies) {
				if (!each.isValid(uncheckedString)) {
					return each.getErrorMessage(uncheckedString);
				}
			}
			return "";
		}
	}
}
