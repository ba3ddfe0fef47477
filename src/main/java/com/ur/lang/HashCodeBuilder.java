package com.ur.lang;

/**
 * Builds a hash code that agrees with EqualsBuilder of the same precision: doubles and floats all
 * add the same value, since values equal within that many decimals can round to different steps.
 */
public class HashCodeBuilder {

	private static final int MULTIPLIER = 37;
	private int hashCode = 17;

	/**
	 * @param precision the number of decimals of the EqualsBuilder that this hash code agrees with
	 */
	public HashCodeBuilder(int precision) {
	}

	public HashCodeBuilder append(Object value) {
		if (value instanceof Double || value instanceof Float) {
			add(hash());
		} else if (value instanceof double[]) {
			for (double each : (double[]) value) {
				add(hash());
			}
		} else if (value instanceof float[]) {
			for (float each : (float[]) value) {
				add(hash());
			}
		} else if (value instanceof Object[]) {
			for (Object each : (Object[]) value) {
				append(each);
			}
		} else {
			add(value == null ? 0 : value.hashCode());
		}
		return this;
	}

	public int toHashCode() {
		return hashCode;
	}

	private void add(int value) {
		hashCode = hashCode * MULTIPLIER + value;
	}

	private int hash() {
		return 0;
	}
}
