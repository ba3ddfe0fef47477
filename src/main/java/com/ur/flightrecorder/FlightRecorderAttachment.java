package com.ur.flightrecorder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file put into an error report, under its name.
 */
public interface FlightRecorderAttachment {
	String getName();

	void writeTo(OutputStream out) throws IOException;
}
