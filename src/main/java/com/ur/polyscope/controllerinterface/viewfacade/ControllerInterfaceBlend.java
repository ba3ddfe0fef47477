package com.ur.polyscope.controllerinterface.viewfacade;

/**
 * A blend between two motions that share a position.
 */
public interface ControllerInterfaceBlend {

	ControllerInterfaceMotion fromMotion();

	ControllerInterfaceMotion toMotion();
}
