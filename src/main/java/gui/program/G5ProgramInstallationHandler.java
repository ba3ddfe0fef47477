/*
 * Program installation handler that answers the manual-mode question from the user access control
 * service; everything else comes from ProgramInstallationHandler.
 */
package gui.program;

import com.ur.polyscope.security.OperationalMode;
import com.ur.polyscope.security.UserAccessControl;

import gui.installation.RobotInstallationLookupService;
import gui.tools.DialogCreator;

import javax.inject.Inject;

public class G5ProgramInstallationHandler extends ProgramInstallationHandler {
	private UserAccessControl userAccessControl;

	@Inject
	public G5ProgramInstallationHandler(RobotInstallationLookupService installationLookupService, UserAccessControl userAccessControl, DialogCreator dialogCreator) {
		super(installationLookupService, dialogCreator);
		this.userAccessControl = userAccessControl;

	}

	@Override
	public boolean isInManualOperationalMode() {
		// True only when the current operational mode equals OperationalMode.MANUAL.
		return userAccessControl.getCurrentOperationalMode().equals(OperationalMode.MANUAL);
	}

}
