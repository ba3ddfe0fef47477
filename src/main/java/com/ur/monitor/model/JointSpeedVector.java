package com.ur.monitor.model;

/**
 * Six joint speeds in radians per second, indexed by joint number.
 */
public class JointSpeedVector {

	private final double[] speeds;

	public JointSpeedVector(double[] speeds) {
		this.speeds = speeds.clone();
	}

	public double getJoint(JointType joint) {
		return speeds[joint.getJointNumber()];
	}
}
