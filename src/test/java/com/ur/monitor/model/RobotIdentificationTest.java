/*
 * Checks that a robot type is read from a serial number, that an identification with a known
 * serial counts as specified while one with an unknown serial does not, and that pairing a serial
 * with a different robot type is refused.
 */
package com.ur.monitor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.view.constants.dev.RobotType;

import org.junit.Test;

public class RobotIdentificationTest {

	@Test
	public void serialMustNameTheConfiguredRobotType() {
		assertEquals(RobotType.UR10, new SerialInfoExtractor("2016301234").robotType());
		assertTrue(new RobotIdentification(new SerialNumber("2016351234"), RobotType.UR5).isSpecified());
		assertFalse(RobotIdentification.withUnknownSerial(RobotType.UR5).isSpecified());
		try {
			// The constructor itself runs the check and throws
			// SerialNumberIsIncorrectForRobotType.
			new RobotIdentification(new SerialNumber("2016351234"), RobotType.UR3);
			throw new AssertionError("a UR5 serial on a UR3 must be refused");
		} catch (ValidRobotIdentificationCheck.SerialNumberIsIncorrectForRobotType expected) {
			// refused
		}
	}
}
