package com.ur.view.constants.dev;

/**
 * Mode of the arm as the controller reports it. The ids are read as an unsigned byte.
 */
public enum RobotMode {
	DISCONNECTED(0),
	NO_CONTROLLER(1),
	POWER_OFF(2),
	POWER_ON(3),
	IDLE(4),
	BACKDRIVE(5),
	RUNNING(6);

	private final int id;

	RobotMode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static RobotMode byId(int id) {
		for (RobotMode each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
