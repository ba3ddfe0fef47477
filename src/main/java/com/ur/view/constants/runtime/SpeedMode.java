package com.ur.view.constants.runtime;

/**
 * Speed mode of the arm.
 */
public enum SpeedMode {
	NORMAL(0),
	REDUCED(1);

	private final int id;

	SpeedMode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static SpeedMode byId(int id) {
		for (SpeedMode each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
