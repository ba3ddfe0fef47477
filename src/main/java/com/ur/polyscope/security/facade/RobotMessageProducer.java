package com.ur.polyscope.security.facade;

/**
 * Makes a log message that names its source and sends it to the robot message subscribers.
 */
public interface RobotMessageProducer {
	void generateAndNotify(String source);
}
