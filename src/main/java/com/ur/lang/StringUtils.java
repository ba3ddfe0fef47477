package com.ur.lang;

/**
 * String helpers used throughout the program. Separators are always taken literally, never as
 * regular expressions, and the separator comes first in the argument list.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isNullOrEmpty(String value) {
		return org.apache.commons.lang3.StringUtils.isEmpty(value);
	}

	public static boolean isNullOrOnlyWhitespace(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * Returns "" for null, otherwise the value itself.
	 */
	public static String ensureEmptyString(String value) {
		return org.apache.commons.lang3.StringUtils.defaultString(value);
	}

	public static boolean equalsAny(String value, String... candidates) {
		return org.apache.commons.lang3.StringUtils.equalsAny(value, candidates);
	}

	public static boolean startsWithAnyIgnoreCase(String value, String... prefixes) {
		if (value == null) {
			return false;
		}
		for (String each : prefixes) {
			if (value.regionMatches(true, 0, each, 0, each.length())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when value both starts and ends with part; "!key!" starts and ends with "!". A value
	 * made of one part only ("!") does not count.
	 */
	public static boolean startsAndEndsWith(String part, String value) {
		return value != null && value.length() >= 2 * part.length() && value.startsWith(part) && value.endsWith(part);
	}

	/**
	 * Counts the non-overlapping occurrences of part in value.
	 */
	public static int numberOfOccurances(String part, String value) {
		return org.apache.commons.lang3.StringUtils.countMatches(value, part);
	}

	/**
	 * Splits value at every occurrence of separator, keeping empty parts, so that it reverses
	 * joinStringsWith. Null gives null, "" gives an empty array.
	 */
	public static String[] split(String separator, String value) {
		return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(value, separator);
	}

	/**
	 * Joins the string forms of the values with separator between them; null becomes "null".
	 */
	public static String joinStringsWith(String separator, Object... values) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				result.append(separator);
			}
			result.append(values[i]);
		}
		return result.toString();
	}

	public static String joinStringsWith(String separator, double[] values) {
		Object[] boxed = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			boxed[i] = values[i];
		}
		return joinStringsWith(separator, boxed);
	}

	public static String joinStringsWith(String separator, boolean[] values) {
		Object[] boxed = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			boxed[i] = values[i];
		}
		return joinStringsWith(separator, boxed);
	}

	public static String joinStringsWith(String separator, int[] values) {
		Object[] boxed = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			boxed[i] = values[i];
		}
		return joinStringsWith(separator, boxed);
	}
}
