package com.ur.polyscope.controllerinterface.viewfacade;

/**
 * Gives the controller interface the current installation.
 */
public interface ControllerInterfaceRobotInstallationLookupService {

	ControllerInterfaceRobotInstallation getInstallation();
}
