package com.ur.polyscope.visualizer.viewfacade;

import com.ur.polyscope.visualizer.robot.DHParameters;

/**
 * The kinematic parameters of the connected robot.
 */
public interface DHParametersProvider {
	DHParameters DHparameters();
}
