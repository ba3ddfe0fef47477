/*
 * Stand-in for the 3D renderer: gives the zoom overlay the feature whose camera it moves.
 */
package com.ur.polyscope.visualizer.camera;

import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;

public interface ViewBehaviorHolder {
	ViewableGeomFeature getJoggableGeomFeature();
}
