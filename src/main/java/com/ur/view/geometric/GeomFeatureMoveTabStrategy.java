/*
 * Lets the move tab teach a GeomPoseNode feature. setPosition copies the robot's target joint
 * position, tool pose and TCP offset into the node. Entering the tab hides the target joint
 * positions and shows OK and Cancel buttons. It supplies no shadow joint position and no 3D
 * component.
 */
package com.ur.view.geometric;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.JointPaintStrategy;
import com.ur.polyscope.move.MoveTabPanel;
import com.ur.polyscope.move.MoveTabPointStrategy;
import com.ur.polyscope.visualizer.J3DComponent;

import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

public class GeomFeatureMoveTabStrategy implements MoveTabPointStrategy
{

	@Override
	public boolean useStrategy(Object featureToTeach)
	{
		return featureToTeach instanceof GeomPoseNode;
	}

	@Override
	public void setPosition(Object featureToTeach, RobotState robotState)
	{
		GeomPoseNode gpn = (GeomPoseNode) featureToTeach;
		// The node takes the target joint position, not the measured one, together with the
		// current tool pose.
		gpn.setPosition(robotState.targetJointPosition, robotState.tool);
		gpn.setTcpOffset(robotState.tcpOffset);
	}

	@Override
	public void onEnter(Object featureToTeach, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel)
	{
		// hide target position
		paintJointsStrategy.hideTargetPositions();

		// show OK and Cancel buttons
		moveTabPanel.showOkCancelPanel();
	}

	@Override
	public void onExit()
	{
	}

	@Override
	public JointPositionVector getShadowJPV(Object featureToTeach)
	{
		return null;
	}

	@Override
	public boolean hasVisualComponent()
	{
		return false;
	}

	@Override
	public J3DComponent getComponent()
	{
		return null;
	}

}
