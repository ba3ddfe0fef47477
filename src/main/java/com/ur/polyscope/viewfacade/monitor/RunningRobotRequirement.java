package com.ur.polyscope.viewfacade.monitor;

import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import javax.inject.Inject;

/**
 * Lets an action that moves the robot go on only while the robot is running; otherwise the user
 * is told to initialize the robot.
 */
public class RunningRobotRequirement {
	private final com.ur.view.program.RunningRobotRequirement runningRobot;

	@Inject
	public RunningRobotRequirement(com.ur.view.program.RunningRobotRequirement runningRobot) {
		this.runningRobot = runningRobot;
	}

	public boolean checkAndInformBadState() {
		if (runningRobot.check()) {
			return true;
		}
		URDialogCreator.showTitledWarningDialog(LanguagePack.getTextResource().initializeRobotTitle(),
				LanguagePack.getTextResource().initializeRobot());
		return false;
	}
}
