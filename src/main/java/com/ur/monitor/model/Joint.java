/*
 * Holds the readings for one joint in final fields that the constructor sets once; nothing in the
 * class changes them afterwards.
 */
package com.ur.monitor.model;

import com.ur.view.constants.dev.JointMode;

/**
 * One joint of one robot state.
 */
public class Joint {

	private final JointType type;
	private final double position;
	private final double targetPosition;
	private final double speed;
	private final float current;
	private final float voltage;
	private final float motorTemperature;
	private final float microTemperature;
	private final JointMode mode;

	/**
	 * Stores each argument as given, without checks, so a null type or mode is kept as null.
	 */
	public Joint(JointType type, double position, double targetPosition, double speed, float current, float voltage,
							 float motorTemperature, float microTemperature, JointMode mode) {
		this.type = type;
		this.position = position;
		this.targetPosition = targetPosition;
		this.speed = speed;
		this.current = current;
		this.voltage = voltage;
		this.motorTemperature = motorTemperature;
		this.microTemperature = microTemperature;
		this.mode = mode;
	}
}
