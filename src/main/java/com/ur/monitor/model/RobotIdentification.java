/*
 * Pairs a serial number with a robot type and refuses a pair whose known serial names a different
 * type. Equality is by value: equals and hashCode use both parts, so two instances with the same
 * trimmed serial and the same type act as the same map key.
 */
package com.ur.monitor.model;

import com.ur.view.constants.dev.RobotType;

/**
 * The serial number and type of the robot. It is specified once both are known.
 */
public class RobotIdentification {

	/**
	 * Built through the constructor check at class initialization; the check passes because an
	 * unknown serial or an UNDEFINED type skips it.
	 */
	public static final RobotIdentification UNDEFINED = withUnknownSerial(RobotType.UNDEFINED);

	private final SerialNumber serialNumber;
	private final RobotType robotType;

	/**
	 * @throws ValidRobotIdentificationCheck.SerialNumberIsIncorrectForRobotType if a known serial
	 *         number names another robot type
	 */
	public RobotIdentification(SerialNumber serialNumber, RobotType robotType) {
		ValidRobotIdentificationCheck.check(serialNumber, robotType);
		this.serialNumber = serialNumber;
		this.robotType = robotType;
	}

	public static RobotIdentification withUnknownSerial(RobotType robotType) {
		return new RobotIdentification(SerialNumber.UNKNOWN_SERIAL, robotType);
	}

	/**
	 * False for the UNDEFINED type, for any instance made by withUnknownSerial, and for a serial
	 * that is blank after trimming.
	 */
	public boolean isSpecified() {
		return !serialNumber.isUnknown() && robotType != RobotType.UNDEFINED;
	}

	public RobotType robotType() {
		return robotType;
	}

	public String serialAsString() {
		return serialNumber.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RobotIdentification)) {
			return false;
		}
		RobotIdentification other = (RobotIdentification) o;
		return serialNumber.equals(other.serialNumber) && robotType == other.robotType;
	}

	@Override
	public int hashCode() {
		return 31 * serialNumber.hashCode() + robotType.hashCode();
	}

	@Override
	public String toString() {
		return robotType + " " + serialNumber;
	}
}
