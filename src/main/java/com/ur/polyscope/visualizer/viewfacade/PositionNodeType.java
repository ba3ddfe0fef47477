package com.ur.polyscope.visualizer.viewfacade;

/**
 * How a waypoint's position is given: not yet taught, a fixed pose, a pose relative to the robot's
 * pose when the waypoint is reached, or the value of a variable.
 */
public enum PositionNodeType {
	UNDEFINED,
	FIXED,
	RELATIVE,
	VARIABLE
}
