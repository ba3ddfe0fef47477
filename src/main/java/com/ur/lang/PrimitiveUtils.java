package com.ur.lang;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Parsing and array helpers for primitive values. The parse methods with a default never throw;
 * text that does not parse gives the default.
 */
public final class PrimitiveUtils {

	private PrimitiveUtils() {
	}

	public static boolean[] initArray(boolean value, int length) {
		boolean[] result = new boolean[length];
		Arrays.fill(result, value);
		return result;
	}

	public static double[] initArray(double value, int length) {
		double[] result = new double[length];
		Arrays.fill(result, value);
		return result;
	}

	/**
	 * Fills the given array with value and returns it.
	 */
	public static int[] initArray(int[] array, int value) {
		Arrays.fill(array, value);
		return array;
	}

	/**
	 * Clamps value to the range from min to max, both included.
	 */
	public static int between(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * The number of decimals needed to write the precision, 0.00001 gives 5 and 1 gives 0.
	 */
	public static int getDecimals(double precision) {
		return Math.max(0, (int) Math.round(-Math.log10(precision)));
	}

	public static boolean isInteger(String text) {
		try {
			Integer.parseInt(text.trim());
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static int parseInteger(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * Throws NumberFormatException when the text is not a number.
	 */
	public static double parseDouble(String text) {
		return Double.parseDouble(text.trim());
	}

	public static double parseDouble(String text, double defaultValue) {
		try {
			return parseDouble(text);
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public static float parseFloat(String text, float defaultValue) {
		try {
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * Only "true" and "false", in any case, are read; other text gives the default.
	 */
	public static boolean parseBoolean(String text, boolean defaultValue) {
		if (text != null) {
			String trimmed = text.trim();
			if (trimmed.equalsIgnoreCase("true")) {
				return true;
			}
			if (trimmed.equalsIgnoreCase("false")) {
				return false;
			}
		}
		return defaultValue;
	}

	/**
	 * Elements that do not parse become 0.0. Null gives null.
	 */
	public static double[] parseDoubleArray(String[] values) {
		if (values == null) {
			return null;
		}
		double[] result = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = parseDouble(values[i], 0.0);
		}
		return result;
	}

	public static int[] parseIntegerArray(String[] values) {
		if (values == null) {
			return null;
		}
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = parseInteger(values[i], 0);
		}
		return result;
	}

	public static boolean[] parseBooleanArray(String[] values) {
		if (values == null) {
			return null;
		}
		boolean[] result = new boolean[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = parseBoolean(values[i], false);
		}
		return result;
	}

	/**
	 * Each element must be the exact name of a constant, otherwise IllegalArgumentException is
	 * thrown. Null gives null.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Enum<T>> T[] parseEnumArray(String[] values, Class<T> enumType) {
		if (values == null) {
			return null;
		}
		T[] result = (T[]) Array.newInstance(enumType, values.length);
		for (int i = 0; i < values.length; i++) {
			result[i] = Enum.valueOf(enumType, values[i].trim());
		}
		return result;
	}
}
