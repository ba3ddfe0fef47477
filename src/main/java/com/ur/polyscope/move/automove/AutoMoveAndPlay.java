package com.ur.polyscope.move.automove;

import com.ur.monitor.model.JointPositionVector;

import gui.polyscope.DashBoard;

/**
 * Asks for the robot to be moved to the program's start, and plays the program once it is there.
 */
public class AutoMoveAndPlay {

	public AutoMoveActionResult moveTo(JointPositionVector startPosition) {
		return new AutoMoveActionResult(startPosition, new Runnable() {
			@Override
			public void run() {
				DashBoard.play();
			}
		});
	}
}
