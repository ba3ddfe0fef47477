package com.ur.view.constants.toolcomm;

/**
 * Baud rate of the tool communication interface.
 */
public enum BaudRate {
	BAUD_9600(0),
	BAUD_19200(1),
	BAUD_38400(2),
	BAUD_57600(3),
	BAUD_115200(4),
	BAUD_1000000(5),
	BAUD_2000000(6),
	BAUD_5000000(7);

	private final int id;

	BaudRate(int id) {
		this.id = id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static BaudRate byId(int id) {
		for (BaudRate each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
