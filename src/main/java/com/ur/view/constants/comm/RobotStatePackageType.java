package com.ur.view.constants.comm;

/**
 * Type byte of a sub-package of a ROBOT_STATE message; it selects the RobotStatePackageConsumer.
 */
public enum RobotStatePackageType {
	ROBOT_MODE_DATA(0),
	JOINT_DATA(1),
	TOOL_DATA(2),
	MASTERBOARD_DATA(3),
	CARTESIAN_INFO(4),
	KINEMATICS_INFO(5),
	CONFIGURATION_DATA(6),
	FORCE_MODE_DATA(7),
	ADDITIONAL_INFO(8),
	TOOL_COMM_INFO(9);

	private final int id;

	RobotStatePackageType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static RobotStatePackageType byId(int id) {
		for (RobotStatePackageType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
