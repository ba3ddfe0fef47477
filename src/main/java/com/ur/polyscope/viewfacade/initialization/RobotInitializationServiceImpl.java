package com.ur.polyscope.viewfacade.initialization;

import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

/**
 * Tells the user that the robot must be initialized, which is done on the initialize-robot
 * screen.
 */
public class RobotInitializationServiceImpl implements RobotInitializationService {

	@Override
	public void initializeRobot() {
		URDialogCreator.showTitledWarningDialog(LanguagePack.getTextResource().initializeRobotTitle(),
				LanguagePack.getTextResource().initializeRobot());
	}
}
