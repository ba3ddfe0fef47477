package com.ur.polyscope.controllerinterface.robotmessage;

/**
 * Sees every robot message before the listeners do, and may add to it.
 */
public interface RobotMessagePreprocessor {

	void handleRobotMessage(RobotMessage robotMessage);
}
