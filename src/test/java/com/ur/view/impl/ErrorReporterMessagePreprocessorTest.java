/*
 * Feeds one preprocessor a sequence of robot messages that differ only in safety mode and checks
 * which of them come back with an error report description. The same mode can give different
 * results, so the assertions rely on the preprocessor carrying the previous message's mode from
 * one call to the next.
 */
package com.ur.view.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ur.flightrecorder.FlightRecorder;
import com.ur.flightrecorder.FlightRecorderProbe;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.dev.SafetyMode;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

/**
 * A robot message that enters a stop is reported, once per entry, and the message names the
 * report.
 */
public class ErrorReporterMessagePreprocessorTest {

	@Test
	public void aStopIsReportedOnEnteringItOnly() throws Exception {
		// Points the configuration directory property at a new temporary directory before the
		// preprocessor is built, so the run does not use an existing configuration directory.
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		// The flight recorder gets an empty probe set, so it has nothing to sample.
		ErrorReporterMessagePreprocessor preprocessor = new ErrorReporterMessagePreprocessor(
				new FlightRecorder(Collections.<FlightRecorderProbe>emptySet()));

		assertNull(handled(preprocessor, SafetyMode.NORMAL).getErrorReportDescription());
		assertNotNull(handled(preprocessor, SafetyMode.PROTECTIVE_STOP).getErrorReportDescription());
		// A second protective stop in a row is not a new entry, so no description is written.
		assertNull(handled(preprocessor, SafetyMode.PROTECTIVE_STOP).getErrorReportDescription());
		// Going from a protective stop straight to a fault counts as entering a stop, so it is
		// reported.
		assertNotNull(handled(preprocessor, SafetyMode.FAULT).getErrorReportDescription());
		assertNull(handled(preprocessor, SafetyMode.NORMAL).getErrorReportDescription());
		// After a normal message, the same fault is reported again.
		assertNotNull(handled(preprocessor, SafetyMode.FAULT).getErrorReportDescription());
	}

	/**
	 * Builds a fresh message with only its safety mode set and returns that same object, so the
	 * caller can read what the preprocessor wrote into it.
	 */
	private static RobotMessage handled(ErrorReporterMessagePreprocessor preprocessor, SafetyMode mode) {
		RobotMessage message = new RobotMessage();
		message.safetyMode = mode;
		preprocessor.handleRobotMessage(message);
		return message;
	}
}
