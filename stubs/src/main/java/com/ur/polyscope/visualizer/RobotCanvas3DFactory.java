/*
 * Stand-in for the 3D renderer: builds the stand-in canvas.
 */
package com.ur.polyscope.visualizer;

public class RobotCanvas3DFactory {

	public RobotCanvas3D build() {
		return new RobotCanvas3D();
	}
}
