package com.ur.monitor.model;

import java.util.Arrays;

/**
 * Six joint angles in radians, indexed by joint number. A vector whose angles are not all known
 * (a new vector, before any position is set) is undefined.
 */
public class JointPositionVector implements Cloneable {

	private final double[] joints = new double[JointType.values().length];

	public JointPositionVector() {
		Arrays.fill(joints, Double.NaN);
	}

	public JointPositionVector(double[] jointPositions) {
		System.arraycopy(jointPositions, 0, joints, 0, joints.length);
	}

	public JointPositionVector(JointPositionVector other) {
		this(other.joints);
	}

	public double getJoint(int jointNumber) {
		return joints[jointNumber];
	}

	public double getJoint(JointType joint) {
		return joints[joint.getJointNumber()];
	}

	public void setJoint(int jointNumber, double angle) {
		joints[jointNumber] = angle;
	}

	/**
	 * A copy of the angles.
	 */
	public double[] getJoints() {
		return joints.clone();
	}

	public void set(JointPositionVector other) {
		System.arraycopy(other.joints, 0, joints, 0, joints.length);
	}

	public boolean isUndefined() {
		for (double each : joints) {
			if (Double.isNaN(each)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if no angle differs from the other's by more than epsilon.
	 */
	public boolean epsilonEquals(JointPositionVector other, double epsilon) {
		if (other == null) {
			return false;
		}
		for (int i = 0; i < joints.length; i++) {
			if (!(Math.abs(joints[i] - other.joints[i]) <= epsilon)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public JointPositionVector clone() {
		return new JointPositionVector(this);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof JointPositionVector && Arrays.equals(joints, ((JointPositionVector) o).joints);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(joints);
	}

	/**
	 * The angles in script form, [a0, a1, a2, a3, a4, a5].
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder("[");
		for (int i = 0; i < joints.length; i++) {
			if (i > 0) {
				result.append(", ");
			}
			result.append(joints[i]);
		}
		return result.append("]").toString();
	}
}
