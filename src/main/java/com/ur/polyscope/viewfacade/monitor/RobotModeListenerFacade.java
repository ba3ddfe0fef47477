package com.ur.polyscope.viewfacade.monitor;

import com.ur.view.constants.dev.RobotMode;

/**
 * What the robot mode handling asks of the screens.
 */
public interface RobotModeListenerFacade {
	boolean isShowingADialog();

	boolean isShowingStartupScreens();

	/**
	 * Shows the user how to bring the robot out of the bad mode.
	 */
	void informUserOfBadRobotState(RobotMode robotMode, Object listener);
}
