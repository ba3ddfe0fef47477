package com.ur.view.constants.dev;

/**
 * Safety state of the masterboard. Ids grow with severity: a dialog for a lower id does not replace one for a higher id.
 */
public enum SafetyMode {
	UNDEFINED_SAFETY_MODE(0),
	NORMAL(1),
	REDUCED(2),
	VALIDATE_JOINT_ID(3),
	RECOVERY(4),
	PROTECTIVE_STOP(5),
	SYSTEM_EMERGENCY_STOP(6),
	ROBOT_EMERGENCY_STOP(7),
	VIOLATION(8),
	FAULT(9);

	private final int id;

	SafetyMode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static SafetyMode byId(int id) {
		for (SafetyMode each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
