package com.ur.polyscope.controllerinterface.viewfacade;

import com.ur.monitor.model.JointPositionVector;

/**
 * A position of a program as the controller interface sees it.
 */
public interface ControllerInterfacePositionNode {

	JointPositionVector getJointPositionVector();

	/**
	 * The blend radius in metres; 0 for none.
	 */
	double getBlendRadius();
}
