package com.ur.monitor.model;

import com.ur.view.constants.dev.JointMode;

/**
 * The tool flange of one robot state: its pose and its electrical readings.
 */
public class Tool {

	private final CartesianInfo cartesianInfo;
	private final float voltage48V;
	private final byte outputVoltage;
	private final float current;
	private final float temperature;
	private final JointMode mode;

	public Tool(CartesianInfo cartesianInfo, float voltage48V, byte outputVoltage, float current, float temperature,
							JointMode mode) {
		this.cartesianInfo = cartesianInfo;
		this.voltage48V = voltage48V;
		this.outputVoltage = outputVoltage;
		this.current = current;
		this.temperature = temperature;
		this.mode = mode;
	}
}
