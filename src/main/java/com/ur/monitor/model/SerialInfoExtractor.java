package com.ur.monitor.model;

import com.ur.view.constants.dev.RobotType;

/**
 * Reads what a serial number tells: "201Y" (year), the generation digit, the robot type digit
 * and a running number. The type digit is the last digit of the type's name.
 */
public class SerialInfoExtractor {

	private static final int ROBOT_TYPE_DIGIT = 5;

	private final String serial;

	public SerialInfoExtractor(String serial) {
		this.serial = serial.trim();
	}

	/**
	 * @throws IllegalArgumentException if the serial is too short or has an unknown type digit
	 */
	public RobotType robotType() {
		if (serial.length() <= ROBOT_TYPE_DIGIT) {
			throw new IllegalArgumentException("Serial number too short: " + serial);
		}
		char digit = serial.charAt(ROBOT_TYPE_DIGIT);
		for (RobotType each : RobotType.values()) {
			if (each != RobotType.UNDEFINED && each.name().charAt(each.name().length() - 1) == digit) {
				return each;
			}
		}
		throw new IllegalArgumentException("Serial number of no known robot type: " + serial);
	}
}
