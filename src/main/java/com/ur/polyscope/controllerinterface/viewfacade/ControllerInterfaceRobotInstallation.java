package com.ur.polyscope.controllerinterface.viewfacade;

/**
 * An installation as the controller interface sees it.
 */
public interface ControllerInterfaceRobotInstallation {

	/**
	 * Sends the whole installation (TCP, payload, I/O setup, gravity...) to the controller.
	 */
	void setControllerState();
}
