package com.ur.polyscope.visualizer.viewfacade;

/**
 * A pattern program node, drawn with its positions in the 3D view.
 */
public interface VisualizedPatternNode {
}
