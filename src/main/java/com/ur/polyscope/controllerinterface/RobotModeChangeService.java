package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.viewfacade.monitor.RobotModeListenerFacade;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Inject;

/**
 * Watches the robot mode. When the arm loses power (its mode falls back to POWER_OFF from a
 * powered mode), the user is sent to initialize the robot, unless a dialog or a startup screen is
 * showing.
 */
public class RobotModeChangeService implements RobotStateListener {

	private final RobotModeListenerFacade listenerFacade;
	private RobotMode previousMode;

	@Inject
	public RobotModeChangeService(RobotModeListenerFacade listenerFacade) {
		this.listenerFacade = listenerFacade;
	}

	@Override
	public void updateRobotState(RobotState robotState) {
		RobotMode mode = robotState.robotMode;
		boolean lostPower = mode == RobotMode.POWER_OFF && isPowered(previousMode);
		previousMode = mode;
		if (lostPower && !listenerFacade.isShowingADialog() && !listenerFacade.isShowingStartupScreens()) {
			listenerFacade.informUserOfBadRobotState(mode, this);
		}
	}

	private static boolean isPowered(RobotMode mode) {
		return mode == RobotMode.POWER_ON || mode == RobotMode.IDLE || mode == RobotMode.RUNNING
			|| mode == RobotMode.BACKDRIVE;
	}
}
