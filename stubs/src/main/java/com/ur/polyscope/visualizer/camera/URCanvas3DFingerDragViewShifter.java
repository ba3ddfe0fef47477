/*
 * Stand-in for the 3D renderer: the finger-drag behaviour that turns the view of a canvas. It
 * keeps the canvas it was given and moves nothing.
 */
package com.ur.polyscope.visualizer.camera;

import com.ur.polyscope.visualizer.RobotCanvas3D;

public class URCanvas3DFingerDragViewShifter {

	private final RobotCanvas3D canvas;

	public URCanvas3DFingerDragViewShifter(RobotCanvas3D canvas) {
		this.canvas = canvas;
	}
}
