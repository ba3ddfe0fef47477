package com.ur.polyscope.viewfacade.configuration;

/**
 * The joint speeds and accelerations of the robot configuration: the defaults of joint moves
 * and the joints' limits, in rad/s and rad/s².
 */
public interface JointConfigurationSettings {
	double getVJointDefault();

	double getAJointDefault();

	double[] getJointMaxSpeed();

	double[] getJointMaxAcceleration();
}
