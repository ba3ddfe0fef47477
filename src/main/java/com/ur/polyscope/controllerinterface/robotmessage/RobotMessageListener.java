package com.ur.polyscope.controllerinterface.robotmessage;

/**
 * Told of every robot message, after all preprocessors.
 */
public interface RobotMessageListener {

	void handleRobotMessage(RobotMessage robotMessage);
}
