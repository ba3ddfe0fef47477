package com.ur.view.constants.errorcodes;

/**
 * Part of the system that a robot message comes from.
 */
public enum MessageSource {
	GUI(-2),
	UA(0),
	SCB_FPGA(1),
	SIMULATED_ROBOT(2);

	private final int id;

	MessageSource(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static MessageSource byId(int id) {
		for (MessageSource each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
