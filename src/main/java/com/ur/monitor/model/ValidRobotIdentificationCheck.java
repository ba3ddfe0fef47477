/*
 * Check that the RobotIdentification constructor runs; it either returns quietly or throws
 * SerialNumberIsIncorrectForRobotType.
 */
package com.ur.monitor.model;

import com.ur.view.constants.dev.RobotType;

/**
 * A known serial number must name the same robot type as the one configured.
 */
public class ValidRobotIdentificationCheck {

	public static class SerialNumberIsIncorrectForRobotType extends RuntimeException {

		SerialNumberIsIncorrectForRobotType(SerialNumber serialNumber, RobotType robotType) {
			super("Serial number " + serialNumber + " does not fit robot type " + robotType);
		}
	}

	static void check(SerialNumber serialNumber, RobotType robotType) {
		// Nothing to compare when either side is unknown, so these pairs always pass.
		if (serialNumber.isUnknown() || robotType == RobotType.UNDEFINED) {
			return;
		}
		RobotType fromSerial;
		try {
			fromSerial = new SerialInfoExtractor(serialNumber.toString()).robotType();
		} catch (IllegalArgumentException e) {
			throw new SerialNumberIsIncorrectForRobotType(serialNumber, robotType);
		}
		if (fromSerial != robotType) {
			throw new SerialNumberIsIncorrectForRobotType(serialNumber, robotType);
		}
	}
}
