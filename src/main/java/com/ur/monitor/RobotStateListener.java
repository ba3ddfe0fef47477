package com.ur.monitor;

/**
 * Told on the UI thread after each robot state message from the controller.
 */
public interface RobotStateListener {

	void updateRobotState(RobotState robotState);
}
