package com.ur.swing;

/**
 * 12 or 24 hour clock, with the SimpleDateFormat patterns of the hour: padded to two digits, and
 * without padding.
 */
public enum HourFormat {
	H12("hh", "h"),
	H24("HH", "H");

	private final String displayString;

	private final String simpleDisplayString;

	HourFormat(String displayString, String simpleDisplayString) {
		this.displayString = displayString;
		this.simpleDisplayString = simpleDisplayString;
	}

	public String getDisplayString() {
		return displayString;
	}

	public String getSimpleDisplayString() {
		return simpleDisplayString;
	}
}
