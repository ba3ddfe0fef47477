/*
 * Immutable value holding the mode fields of one robot state exactly as passed to the constructor.
 * Only the controller's robot mode and the safety mode have getters here.
 */
package com.ur.monitor.model;

import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;

/**
 * Snapshot of the mode part of one robot state.
 */
public class RobotMode {

	private final long timestamp;
	private final boolean emergencyStopped;
	private final boolean securityStopped;
	private final boolean programRunning;
	private final boolean programPaused;
	/**
	 * Fully qualified because inside this class the simple name RobotMode means this class, not
	 * the controller's robot mode type.
	 */
	private final com.ur.view.constants.dev.RobotMode robotMode;
	private final ControlMode controlMode;
	private final SafetyMode safetyMode;
	/**
	 * The three speed values are stored without range checks, and nothing here relates them to one
	 * another.
	 */
	private final double speedFraction;
	private final double speedScaling;
	private final double speedFractionLimit;

	public RobotMode(long timestamp, boolean emergencyStopped, boolean securityStopped, boolean programRunning,
									 boolean programPaused, com.ur.view.constants.dev.RobotMode robotMode, ControlMode controlMode,
									 SafetyMode safetyMode, double speedFraction, double speedScaling, double speedFractionLimit) {
		this.timestamp = timestamp;
		this.emergencyStopped = emergencyStopped;
		this.securityStopped = securityStopped;
		this.programRunning = programRunning;
		this.programPaused = programPaused;
		this.robotMode = robotMode;
		this.controlMode = controlMode;
		this.safetyMode = safetyMode;
		this.speedFraction = speedFraction;
		this.speedScaling = speedScaling;
		this.speedFractionLimit = speedFractionLimit;
	}

	public com.ur.view.constants.dev.RobotMode getRobotMode() {
		return robotMode;
	}

	public SafetyMode getSafetyMode() {
		return safetyMode;
	}
}
