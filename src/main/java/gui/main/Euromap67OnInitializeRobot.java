package gui.main;

import gui.installation.RobotInstallationLookupService;
import gui.program.euromap67.Euromap67;

import javax.inject.Inject;

/**
 * Enables or disables the Euromap67 component of the current installation as chosen when the
 * robot is initialized; installations made later take the choice that Euromap67Support keeps.
 */
public class Euromap67OnInitializeRobot implements InitializeRobotListener {

	private final RobotInstallationLookupService installationLookupService;

	@Inject
	public Euromap67OnInitializeRobot(RobotInstallationLookupService installationLookupService) {
		this.installationLookupService = installationLookupService;
	}

	@Override
	public void initializeRobot(boolean isEuromapEnabled) {
		installationLookupService.getComponent(Euromap67.class).setEnabled(isEuromapEnabled);
	}
}
