/*
 * Stand-in for the 3D renderer: the overlay that shows where the view is zoomed in on. It draws
 * nothing and keeps the canvas and the holder it was given.
 */
package com.ur.polyscope.visualizer.camera;

import com.ur.polyscope.visualizer.RobotCanvas3D;

import javax.swing.JComponent;

public class ZoomRenderer extends JComponent {

	private final RobotCanvas3D canvas;
	private final ViewBehaviorHolder viewBehaviorHolder;

	public ZoomRenderer(RobotCanvas3D canvas, ViewBehaviorHolder viewBehaviorHolder) {
		this.canvas = canvas;
		this.viewBehaviorHolder = viewBehaviorHolder;
	}
}
