/*
 * Stand-in for the 3D renderer: the visualizers that draw safety elements near the tool. The
 * aggregator keeps an empty scene node and the last tool pose it was shown.
 */
package com.ur.polyscope.visualizer;

import com.ur.monitor.model.Pose6d;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;

public interface ElementsVisualizer {

	void initialize();

	void displayProximity(Pose6d tool);

	void clearVisualization();

	Node getElementNode();

	class ElementsVisualizerAggregator implements ElementsVisualizer {

		private final BranchGroup elementNode = new BranchGroup();
		private Pose6d proximityTool;

		@Override
		public void initialize() {
			proximityTool = null;
		}

		@Override
		public void displayProximity(Pose6d tool) {
			proximityTool = tool;
		}

		@Override
		public void clearVisualization() {
			proximityTool = null;
		}

		@Override
		public Node getElementNode() {
			return elementNode;
		}
	}
}
