package com.ur.polyscope.visualizer.viewfacade;

/**
 * A blend of a program path: the motion it leaves and the motion it joins.
 */
public interface VisualizerBlend {
	VisualizerMotion fromMotion();

	VisualizerMotion toMotion();
}
