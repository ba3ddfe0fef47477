/*
 * Holds a report attachment's content in a byte array, written whole into the report zip.
 */
package com.ur.flightrecorder.impl;

import com.ur.flightrecorder.FlightRecorderAttachment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An attachment made in memory.
 */
public class FlightRecorderByteArrayAttachment implements FlightRecorderAttachment {
	private final String name;
	private final byte[] bytes;

	public FlightRecorderByteArrayAttachment(String name, byte[] bytes) {
		this.name = name;
		this.bytes = bytes;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Leaves the stream open, since FlightRecorder closes the zip entry itself.
		out.write(bytes);
	}
}
