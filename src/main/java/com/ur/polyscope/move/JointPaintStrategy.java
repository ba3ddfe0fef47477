package com.ur.polyscope.move;

/**
 * How the move screen draws the robot's joints.
 */
public interface JointPaintStrategy {
	/**
	 * Draws only the robot's actual position, not where it is going.
	 */
	void hideTargetPositions();
}
