package com.ur.polyscope.viewfacade.initialization;

import com.ur.view.installation.InitializeRobotScreen;

import gui.main.MainPanel;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.SwingUtilities;

/**
 * Takes the user to the initialize-robot screen, where the robot is powered on and its brakes are
 * released.
 */
public class RobotInitializationServiceImpl implements RobotInitializationService {

	private final Provider<MainPanel> mainPanel;

	@Inject
	RobotInitializationServiceImpl(Provider<MainPanel> mainPanel) {
		this.mainPanel = mainPanel;
	}

	@Override
	public void initializeRobot() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				mainPanel.get().switchTo(InitializeRobotScreen.class);
			}
		});
	}
}
