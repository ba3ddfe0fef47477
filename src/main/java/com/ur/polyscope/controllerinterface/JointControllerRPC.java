package com.ur.polyscope.controllerinterface;

import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceBlend;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfacePositionNode;

import javax.vecmath.Point3d;

/**
 * Paths of the tool as the controller would move it.
 */
public interface JointControllerRPC {

	/**
	 * Tool positions about pointSpacing apart along a joint move between the two positions.
	 */
	Point3d[] getJointPath(ControllerInterfacePositionNode fromNode, ControllerInterfacePositionNode toNode,
												 double pointSpacing);

	/**
	 * Tool positions about pointSpacing apart along the blend.
	 */
	Point3d[] getBlendPath(ControllerInterfaceBlend blend, double pointSpacing);
}
