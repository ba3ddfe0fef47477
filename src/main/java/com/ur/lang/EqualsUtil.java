package com.ur.lang;

import java.util.Objects;

/**
 * Null-safe comparisons. Two nulls are equal; null never equals a non-null value.
 */
public final class EqualsUtil {

	private EqualsUtil() {
	}

	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}

	/**
	 * True when the two values differ by no more than the tolerance.
	 */
	public static boolean equals(double a, double b, double tolerance) {
		return Math.abs(a - b) <= tolerance;
	}

	public static boolean notEquals(Object a, Object b) {
		return !equals(a, b);
	}

	/**
	 * True when value equals at least one of the candidates.
	 */
	@SafeVarargs
	public static <T> boolean equalsOneOf(T value, T... candidates) {
		for (T each : candidates) {
			if (equals(value, each)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when other is not null and of exactly the same class as self; a subclass does not
	 * count, so equals stays symmetric.
	 */
	public static boolean equalsType(Object other, Object self) {
		return other != null && self != null && other.getClass() == self.getClass();
	}

	/**
	 * Orders null before any string.
	 */
	public static int compare(String a, String b) {
		return org.apache.commons.lang3.StringUtils.compare(a, b);
	}
}
