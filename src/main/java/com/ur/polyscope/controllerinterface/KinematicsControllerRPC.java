package com.ur.polyscope.controllerinterface;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import javax.vecmath.Point3d;

/**
 * Forward and inverse kinematics of the arm as the controller has it calibrated.
 */
public interface KinematicsControllerRPC {

	Pose6d getTCPPose(JointPositionVector jointPositions);

	/**
	 * The joint positions nearest to nearJointPositions that put the TCP at the pose given by
	 * position and rotation vector.
	 */
	JointPositionVector getInverseKinematics(Point3d position, Point3d rotationVector,
																					 JointPositionVector nearJointPositions);
}
