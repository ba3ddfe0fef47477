package com.ur.polyscope.visualizer.viewfacade;

/**
 * Whether the controller has sent the robot's configuration yet.
 */
public interface ConfigurationState {
	boolean configurationDataNotReceivedFromController();
}
