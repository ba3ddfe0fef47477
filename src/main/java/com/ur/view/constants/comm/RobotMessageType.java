package com.ur.view.constants.comm;

/**
 * Type byte of a ROBOT_MESSAGE.
 */
public enum RobotMessageType {
	TEXT(0),
	PROGRAM_LABEL(1),
	VERSION(3),
	SAFETY_MODE(5),
	ERROR_CODE(6),
	KEY(7),
	REQUEST_VALUE(9),
	RUNTIME_EXCEPTION(10),
	RTDE(11),
	FIRMWARE_UPDATE_STATUS(12);

	private final int id;

	RobotMessageType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static RobotMessageType byId(int id) {
		for (RobotMessageType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
