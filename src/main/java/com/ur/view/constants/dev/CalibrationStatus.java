package com.ur.view.constants.dev;

/**
 * Kinematic calibration state that KINEMATICS_INFO reports.
 */
public enum CalibrationStatus {
	NOT_INITIALIZED(0),
	NOT_LINEARIZED(1),
	LINEARIZED(2);

	private final int id;

	CalibrationStatus(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static CalibrationStatus byId(int id) {
		for (CalibrationStatus each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
