package com.ur.polyscope.controllerinterface;

import com.ur.monitor.model.Pose6d;

/**
 * What the program asks the controller.
 */
public interface ControllerRPC extends KinematicsControllerRPC, JointControllerRPC, RequestFromController {

	/**
	 * Parses a script text.
	 *
	 * @return the parse tree as text, empty or null if there is none
	 * @throws RuntimeException if the text is not valid script
	 */
	String analyseExpression(String expression) throws RuntimeException;

	/**
	 * Switches the controller to the real robot and waits for it.
	 */
	void setRealRobotBlocking();

	/**
	 * The force and torque at the TCP, with the payload's weight taken out if payloadCompensated.
	 */
	Wrench getTCPForce(boolean payloadCompensated);

	/**
	 * Estimates the payload from the same TCP measured in several poses.
	 */
	PayloadEstimationResult estimatePayload(Pose6d[] poses, Wrench[] wrenches);
}
