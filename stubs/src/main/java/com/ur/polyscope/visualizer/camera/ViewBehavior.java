/*
 * Stand-in for the 3D renderer: what the camera of the 3D view is doing while a zoom or pan
 * control is held.
 */
package com.ur.polyscope.visualizer.camera;

public enum ViewBehavior {
	NONE,
	UPDATED,
	ZOOMING_IN,
	ZOOMING_OUT,
	PANNING_LEFT,
	PANNING_RIGHT,
	PANNING_UP,
	PANNING_DOWN
}
