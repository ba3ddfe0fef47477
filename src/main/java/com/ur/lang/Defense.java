package com.ur.lang;

/**
 * Checks of arguments and state. Each check throws IllegalArgumentException with the given
 * message when it fails.
 */
public final class Defense {

	private Defense() {
	}

	public static void notNull(Object value) {
		notNull(value, "Value must not be null");
	}

	public static void notNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notNullOrEmpty(String value, String message) {
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Null passes; use notNull to reject it.
	 */
	public static void isNotEmpty(String value, String message) {
		if (value != null && value.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isInstanceOf(Object value, Class<?> type) {
		isInstanceOf(value, type, "Expected an instance of " + type.getName() + ", but was " + value);
	}

	public static void isInstanceOf(Object value, Class<?> type, String message) {
		if (!type.isInstance(value)) {
			throw new IllegalArgumentException(message);
		}
	}
}
