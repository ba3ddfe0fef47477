package com.ur.polyscope.visualizer.viewfacade;

import com.ur.monitor.model.JointPositionVector;

import java.util.Set;

/**
 * A program node that gives a position of the program path.
 */
public interface VisualizerPositionNode {
	/**
	 * The blends from and into this position.
	 */
	Set<? extends VisualizerBlend> getBlends();

	/**
	 * The joint positions the robot has at this position, as the shadow robot shows it.
	 */
	JointPositionVector getActualJointPositionVector();
}
