package com.ur.lang;

import org.apache.commons.lang.Validate;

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
		Validate.notNull(value, message);
	}

	public static void notNullOrEmpty(String value, String message) {
		Validate.notEmpty(value, message);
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
		Validate.isTrue(type.isInstance(value), message);
	}
}
