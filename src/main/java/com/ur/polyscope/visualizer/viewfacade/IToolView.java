package com.ur.polyscope.visualizer.viewfacade;

/**
 * The feature that follows the robot's tool.
 */
public interface IToolView {
}
