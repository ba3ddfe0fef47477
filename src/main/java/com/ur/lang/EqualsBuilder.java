package com.ur.lang;

/**
 * Builds equals from the fields appended. Doubles and floats, alone or in arrays, are equal when
 * they differ by less than 10^-precision; other values must be equal by their own equals.
 */
public class EqualsBuilder {

	private final double tolerance;
	private boolean equals = true;

	/**
	 * @param precision the number of decimals that must agree
	 */
	public EqualsBuilder(int precision) {
		this.tolerance = Math.pow(10, -precision);
	}

	public EqualsBuilder append(Object a, Object b) {
		if (equals) {
			if (a instanceof Number && b instanceof Number && isFloating(a) && isFloating(b)) {
				equals = isClose(((Number) a).doubleValue(), ((Number) b).doubleValue());
			} else if (a instanceof double[] && b instanceof double[]) {
				equals = isClose((double[]) a, (double[]) b);
			} else if (a instanceof float[] && b instanceof float[]) {
				equals = isClose((float[]) a, (float[]) b);
			} else if (a instanceof Object[] && b instanceof Object[]) {
				equals = isClose((Object[]) a, (Object[]) b);
			} else {
				equals = EqualsUtil.equals(a, b);
			}
		}
		return this;
	}

	public boolean isEquals() {
		return equals;
	}

	/**
	 * Compares all fields of the two objects by reflection, the transient ones only when asked.
	 */
	public static boolean reflectionEquals(Object a, Object b, boolean testTransients) {
		return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(a, b, testTransients);
	}

	private boolean isClose(double a, double b) {
		return a == b || Math.abs(a - b) < tolerance;
	}

	private boolean isClose(double[] a, double[] b) {
		if (a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (!isClose(a[i], b[i])) {
				return false;
			}
		}
		return true;
	}

	private boolean isClose(float[] a, float[] b) {
		if (a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (!isClose(a[i], b[i])) {
				return false;
			}
		}
		return true;
	}

	private boolean isClose(Object[] a, Object[] b) {
		if (a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length && equals; i++) {
			append(a[i], b[i]);
		}
		return equals;
	}

	private static boolean isFloating(Object value) {
		return value instanceof Double || value instanceof Float;
	}
}
