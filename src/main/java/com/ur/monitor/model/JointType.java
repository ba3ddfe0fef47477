package com.ur.monitor.model;

/**
 * The six joints of the arm, from the base to the last wrist. The joint number is the index into
 * every per-joint array of the robot state.
 */
public enum JointType {
	BASE(0),
	SHOULDER(1),
	ELBOW(2),
	WRIST1(3),
	WRIST2(4),
	WRIST3(5);

	private final int jointNumber;

	JointType(int jointNumber) {
		this.jointNumber = jointNumber;
	}

	public int getJointNumber() {
		return jointNumber;
	}
}
