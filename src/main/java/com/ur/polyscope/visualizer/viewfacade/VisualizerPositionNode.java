package com.ur.polyscope.visualizer.viewfacade;

/**
 * A program node that gives a position of the program path.
 */
public interface VisualizerPositionNode {
}
