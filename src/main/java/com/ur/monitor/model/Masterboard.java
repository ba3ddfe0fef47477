/*
 * Immutable snapshot of the masterboard readings of one robot state. The constructor copies every
 * array it is given, so later changes to the caller's buffers do not reach this object. Scalar
 * readings, the safety mode and the Euromap67 object are stored as given.
 */
package com.ur.monitor.model;

import com.ur.view.constants.dev.SafetyMode;

/**
 * The masterboard part of one robot state: I/O, supply readings and safety state.
 */
public class Masterboard {

	private final long timestamp;
	private final byte[] digitalIn;
	private final byte[] digitalOut;
	private final byte[] configurableIn;
	private final byte[] configurableOut;
	private final byte[] analogInputRange;
	private final byte[] analogOutputDomain;
	private final double[] analogIn;
	private final double[] analogOut;
	private final float temperature;
	private final float robotVoltage48V;
	private final float robotCurrent;
	private final float ioCurrent;
	private final SafetyMode safetyMode;
	private final boolean reducedModeActive;
	private final Euromap67 euromap67;

	public Masterboard(long timestamp, byte[] digitalIn, byte[] digitalOut, byte[] configurableIn,
										 byte[] configurableOut, byte[] analogInputRange, byte[] analogOutputDomain, double[] analogIn,
										 double[] analogOut, float temperature, float robotVoltage48V, float robotCurrent, float ioCurrent,
										 SafetyMode safetyMode, boolean reducedModeActive, Euromap67 euromap67) {
		// Every array argument must be non-null, because clone is called on it; a null array makes
		// the constructor throw NullPointerException.
		this.timestamp = timestamp;
		this.digitalIn = digitalIn.clone();
		this.digitalOut = digitalOut.clone();
		this.configurableIn = configurableIn.clone();
		this.configurableOut = configurableOut.clone();
		this.analogInputRange = analogInputRange.clone();
		this.analogOutputDomain = analogOutputDomain.clone();
		this.analogIn = analogIn.clone();
		this.analogOut = analogOut.clone();
		this.temperature = temperature;
		this.robotVoltage48V = robotVoltage48V;
		this.robotCurrent = robotCurrent;
		this.ioCurrent = ioCurrent;
		this.safetyMode = safetyMode;
		this.reducedModeActive = reducedModeActive;
		// The Euromap67 is kept by reference, not copied, and its own constructor stores its input
		// and output arrays without copying them.
		this.euromap67 = euromap67;
	}
}
