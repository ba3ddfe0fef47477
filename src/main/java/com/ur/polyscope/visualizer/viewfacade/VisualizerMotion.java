package com.ur.polyscope.visualizer.viewfacade;

/**
 * A motion of a program path, from one position node to the next.
 */
public interface VisualizerMotion {
	VisualizerPositionNode getFromPositionNode();

	VisualizerPositionNode getToPositionNode();
}
