package com.ur.view.constants.toolcomm;

/**
 * Stop bits of the tool communication interface.
 */
public enum StopBits {
	ONE(0),
	TWO(1);

	private final int id;

	StopBits(int id) {
		this.id = id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static StopBits byId(int id) {
		for (StopBits each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
