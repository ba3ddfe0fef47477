package com.ur.view.constants.dev;

/**
 * The arm models. The last character of a name is the type digit of the serial number.
 */
public enum RobotType {
	UR3,
	UR5,
	UR10,
	UNDEFINED
}
