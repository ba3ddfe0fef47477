package com.ur.polyscope.viewfacade.initialization;

/**
 * Takes the user to where the robot is powered on and initialized.
 */
public interface RobotInitializationService {
	void initializeRobot();
}
