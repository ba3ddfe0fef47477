package com.ur.polyscope.viewfacade.initialization;

import com.google.inject.ImplementedBy;

/**
 * Takes the user to where the robot is powered on and initialized.
 */
@ImplementedBy(RobotInitializationServiceImpl.class)
public interface RobotInitializationService {
	void initializeRobot();
}
