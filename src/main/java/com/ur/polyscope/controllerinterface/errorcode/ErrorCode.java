package com.ur.polyscope.controllerinterface.errorcode;

/**
 * Error codes of ERROR_CODE and SAFETY_MODE messages. Their texts are "CODE_&lt;id&gt;" in the
 * message codes resource. Codes 1000 and up come from this program itself.
 */
public enum ErrorCode {
	NO_ERROR(0),
	BROKEN_COMMUNICATION_ERROR(4),
	ROBOT_POWERUP_FAILURE(50),
	SAFETY_SYSTEM(283),
	JOINT_POSITION_DEVIATION_PROTECTIVE_STOP(740),
	GUI_SAFETY_PARAMETERS_MISMATCH(1001),
	NAME_CONFLICT_IN_LOADED_PROGRAM(1002),
	ROBOT_RESTARTED_AFTER_JOINT_POSITION_DISAGREEMENT(1003);

	private final int id;

	ErrorCode(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The code with the given id, or null for an id that no code has.
	 */
	public static ErrorCode byId(int id) {
		for (ErrorCode each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
