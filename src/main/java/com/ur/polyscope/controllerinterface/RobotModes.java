package com.ur.polyscope.controllerinterface;

import com.ur.view.constants.dev.JointMode;

/**
 * Rules about the modes of the arm.
 */
public class RobotModes {

	/**
	 * True while the brakes are being released: some joints already run and others do not yet.
	 */
	public static boolean isInBreakRelease(int[] jointMode) {
		boolean someRunning = false;
		boolean someNotRunning = false;
		for (int each : jointMode) {
			if (each == JointMode.RUNNING.getId()) {
				someRunning = true;
			} else {
				someNotRunning = true;
			}
		}
		return someRunning && someNotRunning;
	}
}
