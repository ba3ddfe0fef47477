package com.ur.monitor.model;

import java.util.List;

/**
 * The whole arm of one robot state: tool and joints.
 */
public class Arm {

	private final boolean real;
	private final boolean powerOn;
	private final Tool tool;
	private final List<Joint> joints;

	public Arm(boolean real, boolean powerOn, Tool tool, List<Joint> joints) {
		this.real = real;
		this.powerOn = powerOn;
		this.tool = tool;
		this.joints = joints;
	}

	public boolean isPowerOn() {
		return powerOn;
	}
}
