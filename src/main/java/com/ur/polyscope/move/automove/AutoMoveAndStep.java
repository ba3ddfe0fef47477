package com.ur.polyscope.move.automove;

import com.ur.monitor.model.JointPositionVector;

import gui.polyscope.DashBoard;

/**
 * Asks for the robot to be moved to the node to step from, and steps once it is there.
 */
public class AutoMoveAndStep {

	public AutoMoveActionResult moveTo(JointPositionVector position) {
		return new AutoMoveActionResult(position, new Runnable() {
			@Override
			public void run() {
				DashBoard.stepProgram();
			}
		});
	}
}
