package com.ur.view.constants.toolcomm;

/**
 * Parity of the tool communication interface.
 */
public enum Parity {
	NONE(0),
	ODD(1),
	EVEN(2);

	private final int id;

	Parity(int id) {
		this.id = id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static Parity byId(int id) {
		for (Parity each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
