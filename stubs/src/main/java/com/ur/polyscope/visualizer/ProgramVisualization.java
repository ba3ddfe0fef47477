/*
 * Stand-in for the 3D renderer: the part that draws program waypoints, paths, features and
 * safety planes. It keeps what it is told: the scene groups features add to, the visibility
 * choices, the last program and node given and the camera transform. It computes no shapes.
 */
package com.ur.polyscope.visualizer;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.VisualizerProgramNode;
import com.ur.polyscope.visualizer.viewfacade.VisualizerProgramRootNode;

import gui.program.ProgramNode;

import java.util.HashMap;
import java.util.Map;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

public class ProgramVisualization {

	/**
	 * Which program node each drawn shape belongs to. Nothing is drawn, so it stays empty.
	 */
	public final Map<Node, ProgramNode> shapeToProgramNodeMap = new HashMap<Node, ProgramNode>();

	private final RobotCanvas3D canvas;
	private final BranchGroup geomBranchGroup = new BranchGroup();

	private Point3d[] points;
	private GeomFeature coordinateSystemFeature;
	private VisualizerProgramRootNode program;
	private VisualizerProgramNode pathNode;
	private Transform3D viewTransform;

	private boolean coordinateSystemsVisible;
	private boolean geomFeaturesVisible;
	private boolean obstaclesVisible;
	private boolean pathsVisible;
	private boolean pointsVisible;

	public ProgramVisualization(RobotCanvas3D canvas) {
		this.canvas = canvas;
	}

	public BranchGroup getGeomBranchGroup() {
		return geomBranchGroup;
	}

	public void clearVisualization() {
		geomBranchGroup.removeAllChildren();
		points = null;
		coordinateSystemFeature = null;
		program = null;
		pathNode = null;
	}

	public void drawPoints(Point3d[] points) {
		this.points = points;
	}

	public void showTransformCoordinateSystemForFeature(GeomFeature feature) {
		coordinateSystemFeature = feature;
	}

	public void updateProgramVisualization(VisualizerProgramRootNode program) {
		this.program = program;
	}

	public void updatePathVisualisation(VisualizerProgramNode node) {
		pathNode = node;
	}

	/**
	 * The camera transform of the feature the view is shown from.
	 */
	public void setViewTransform(Transform3D viewTransform) {
		this.viewTransform = viewTransform;
	}

	public void setCoordinateSystemsVisibleState(boolean visible) {
		coordinateSystemsVisible = visible;
	}

	public void setGeomFeaturesVisibleState(boolean visible) {
		geomFeaturesVisible = visible;
	}

	public void setObstaclesVisibleState(boolean visible) {
		obstaclesVisible = visible;
	}

	public void setPathsVisibleState(boolean visible) {
		pathsVisible = visible;
	}

	public void setPointsVisibleState(boolean visible) {
		pointsVisible = visible;
	}
}
