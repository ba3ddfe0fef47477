package com.ur.polyscope.viewfacade.program;

/**
 * How a force node's frame is chosen: SIMPLE pushes along one axis of the feature, FRAME uses
 * the feature's frame, POINT points towards the feature's origin, MOTION follows the motion.
 */
public enum ForceType {
	SIMPLE, FRAME, POINT, MOTION
}
