package com.ur.polyscope.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.J3DComponent;

/**
 * How the move screen teaches a point to what it was opened for. The first strategy that takes
 * the target is used.
 */
public interface MoveTabPointStrategy {
	boolean useStrategy(Object target);

	/**
	 * Gives the target the robot's position, on OK.
	 */
	void setPosition(Object target, RobotState robotState);

	void onEnter(Object target, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel);

	void onExit();

	/**
	 * The joint position drawn as a shadow robot, or null.
	 */
	JointPositionVector getShadowJPV(Object target);

	boolean hasVisualComponent();

	J3DComponent getComponent();
}
