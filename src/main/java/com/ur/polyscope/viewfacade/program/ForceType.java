package com.ur.polyscope.viewfacade.program;

/**
 * The kind of a force node. SIMPLE is compliant along one axis of its feature; FRAME, POINT and
 * MOTION are the advanced kinds, with a full selection vector, wrench and limits.
 */
public enum ForceType {
	SIMPLE, FRAME, POINT, MOTION
}
