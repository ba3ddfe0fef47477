package com.ur.view.constants.runtime;

/**
 * Control mode of the arm.
 */
public enum ControlMode {
	POSITION(0);

	private final int id;

	ControlMode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static ControlMode byId(int id) {
		for (ControlMode each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
