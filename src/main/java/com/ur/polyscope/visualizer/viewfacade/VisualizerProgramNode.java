package com.ur.polyscope.visualizer.viewfacade;

/**
 * A program node as the 3D view of the program sees it.
 */
public interface VisualizerProgramNode {
}
