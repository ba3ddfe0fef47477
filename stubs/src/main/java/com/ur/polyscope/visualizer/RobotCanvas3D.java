/*
 * Stand-in for the 3D renderer: a plain Swing panel in place of the Java 3D canvas that draws the
 * robot, its shadow and the program. It draws nothing. It keeps what it is told and answers only
 * with what it keeps.
 */
package com.ur.polyscope.visualizer;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RobotCanvas3D extends JPanel {

	private final List<Node> sceneNodes = new ArrayList<Node>();
	private final List<Runnable> everyFrame = new ArrayList<Runnable>();
	private int queued = 0;

	private JointPositionVector jointAngleVector;
	private JointPositionVector shadowRobotJointAngleVector;
	private Pose6d tcp;
	private boolean robotAttached = true;
	private boolean shadowRobotAttached = false;
	private float transitionTime;

	public RobotCanvas3D() {
		// Overlays such as the toggle buttons are placed by their own setLocation.
		super(null);
	}

	public void addNodeToScene(Node node) {
		sceneNodes.add(node);
	}

	/**
	 * Runs the task once on the event thread, where the renderer would run it between frames.
	 */
	public void addQueue(final Runnable task) {
		synchronized (this) {
			queued++;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					task.run();
				} finally {
					synchronized (RobotCanvas3D.this) {
						queued--;
					}
				}
			}
		});
	}

	public synchronized boolean hasRunnablesQueued() {
		return queued > 0;
	}

	/**
	 * Keeps the task the renderer would run every frame. Nothing is rendered, so it is not run.
	 */
	public void alwaysRun(Runnable task) {
		everyFrame.add(task);
	}

	/**
	 * Nothing is drawn, so nothing can be picked.
	 */
	public PickInfo pickClosest(MouseEvent mouseEvent) {
		return null;
	}

	public void setJointAngleVector(JointPositionVector jointAngleVector) {
		this.jointAngleVector = jointAngleVector;
	}

	public void setShadowRobotJointAngleVector(JointPositionVector shadowRobotJointAngleVector) {
		this.shadowRobotJointAngleVector = shadowRobotJointAngleVector;
	}

	public void updateTCP(Pose6d tcp) {
		this.tcp = tcp;
	}

	public void setRobotAttached(boolean robotAttached) {
		this.robotAttached = robotAttached;
	}

	public void setShadowRobotAttached(boolean shadowRobotAttached) {
		this.shadowRobotAttached = shadowRobotAttached;
	}

	public void setTransitionTime(float transitionTime) {
		this.transitionTime = transitionTime;
	}
}
