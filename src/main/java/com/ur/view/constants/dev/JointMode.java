package com.ur.view.constants.dev;

/**
 * Mode of one joint (or of the tool), read as an unsigned byte.
 */
public enum JointMode {
	IDLE(0),
	RUNNING(1),
	POWER_OFF(2),
	BACKDRIVE(3),
	BOOTING(4),
	MOTOR_INITIALISATION(5),
	CALIBRATION(6),
	PART_D_CALIBRATION(7),
	PART_D_CALIBRATION_ERROR(8),
	BOOTLOADER(9),
	FAULT(10),
	NOT_RESPONDING(11);

	private final int id;

	JointMode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static JointMode byId(int id) {
		for (JointMode each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
