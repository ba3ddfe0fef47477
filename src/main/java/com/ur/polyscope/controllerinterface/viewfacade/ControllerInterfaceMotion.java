package com.ur.polyscope.controllerinterface.viewfacade;

/**
 * A motion of a program from one position to the next.
 */
public interface ControllerInterfaceMotion {

	ControllerInterfacePositionNode getFromPositionNode();

	ControllerInterfacePositionNode getToPositionNode();
}
