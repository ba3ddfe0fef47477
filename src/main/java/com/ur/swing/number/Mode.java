package com.ur.swing.number;

/**
 * What a number field accepts, and so which keys of the number pad work.
 */
public enum Mode {
	Standard(true, true, false),
	WholeNumbers(true, false, false),
	PositiveNumbers(false, true, false),
	PositiveWholeNumbers(false, false, false),
	IP_ADDRESS(false, true, true);

	private final boolean negative;
	private final boolean decimals;
	private final boolean severalPoints;

	Mode(boolean negative, boolean decimals, boolean severalPoints) {
		this.negative = negative;
		this.decimals = decimals;
		this.severalPoints = severalPoints;
	}

	boolean allowsNegative() {
		return negative;
	}

	boolean allowsPoint(String text) {
		return decimals && (severalPoints || text.indexOf('.') < 0);
	}
}
