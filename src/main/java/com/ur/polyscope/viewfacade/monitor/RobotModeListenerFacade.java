package com.ur.polyscope.viewfacade.monitor;

import com.google.inject.ImplementedBy;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.monitor.RobotModeListenerFacadeImplementation;

/**
 * What the robot mode handling asks of the screens.
 */
@ImplementedBy(RobotModeListenerFacadeImplementation.class)
public interface RobotModeListenerFacade {
	boolean isShowingADialog();

	boolean isShowingStartupScreens();

	/**
	 * Shows the user how to bring the robot out of the bad mode.
	 */
	void informUserOfBadRobotState(RobotMode robotMode, Object listener);
}
