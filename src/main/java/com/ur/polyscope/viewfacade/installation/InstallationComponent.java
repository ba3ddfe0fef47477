package com.ur.polyscope.viewfacade.installation;

/**
 * A part of the robot installation that is kept and saved with it, looked up by its class.
 */
public interface InstallationComponent {
	/**
	 * The type the component is looked up by.
	 */
	Class<?> getType();
}
