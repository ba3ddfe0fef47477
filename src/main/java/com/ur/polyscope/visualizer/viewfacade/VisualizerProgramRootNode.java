package com.ur.polyscope.visualizer.viewfacade;

/**
 * The root of a program as the 3D view of the program sees it.
 */
public interface VisualizerProgramRootNode {
	String getName();

	/**
	 * The node the program is at.
	 */
	VisualizerProgramNode getCurrentNode();
}
