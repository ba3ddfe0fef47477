package com.ur.flightrecorder;

import java.io.PrintStream;
import java.util.List;

/**
 * A part of the program that adds its state to every error report: a text section and files.
 * It is started with the flight recorder.
 */
public interface FlightRecorderProbe {
	String getName();

	void write(PrintStream out);

	List<FlightRecorderAttachment> getFileAttachments();

	void start();

	void stop();
}
