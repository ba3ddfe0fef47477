/*
 * Text value of a serial number, trimmed on construction so that surrounding whitespace never
 * affects equality, hashing or the unknown test.
 */
package com.ur.monitor.model;

/**
 * A robot's serial number as text.
 */
public class SerialNumber {

	public static final SerialNumber UNKNOWN_SERIAL = new SerialNumber("");

	private final String serial;

	/**
	 * A null argument makes trim throw NullPointerException.
	 */
	public SerialNumber(String serial) {
		this.serial = serial.trim();
	}

	boolean isUnknown() {
		return serial.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SerialNumber && serial.equals(((SerialNumber) o).serial);
	}

	@Override
	public int hashCode() {
		return serial.hashCode();
	}

	@Override
	public String toString() {
		return serial;
	}
}
