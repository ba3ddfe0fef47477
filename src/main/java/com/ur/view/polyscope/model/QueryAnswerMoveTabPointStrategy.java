/*
 * Move-tab strategy for answering a position query, whose target is either a LegacyValueRequest
 * from the controller or a ReturnValue holding a Pose6d. On entry it hides the target joint
 * markers and shows the OK/Cancel panel; setPosition then copies the robot's current state into
 * the target. It supplies no shadow joint vector and no 3D component.
 */
package com.ur.view.polyscope.model;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.JointPaintStrategy;
import com.ur.polyscope.move.MoveTabPanel;
import com.ur.polyscope.move.MoveTabPointStrategy;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.visualizer.J3DComponent;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.vecmath.Point3d;

public class QueryAnswerMoveTabPointStrategy implements MoveTabPointStrategy {

	/**
	 * Supplies a new Position for each answered LegacyValueRequest.
	 */
	final Provider<Position> positions;

	@Inject
	public QueryAnswerMoveTabPointStrategy(final Provider<Position> positions) {
		this.positions = positions;
	}

	@Override
	public boolean useStrategy(Object target) {
		return target instanceof ReturnValue || target instanceof LegacyValueRequest;
	}

	@Override
	public void setPosition(Object target, RobotState robotState) {
		if (target instanceof LegacyValueRequest) {
			// Combines the target joint positions with the tool position and rotation; returned()
			// then sends the pose reply and advances the queue.
			Position position = positions.get();
			position.set(robotState.targetJointPosition, new Point3d(robotState.tool.getPos()),
					new Point3d(robotState.tool.getRot()));

			LegacyValueRequest valueRequest = (LegacyValueRequest) target;
			valueRequest.setReturnValue(position);
			valueRequest.returned();
		} else if (target instanceof ReturnValue && ((ReturnValue<?>) target).getValue() instanceof Pose6d) {
			@SuppressWarnings("unchecked") final ReturnValue<Pose6d> returnValue = (ReturnValue<Pose6d>) target;
			final Pose6d pose = returnValue.getValue();
			final Pose6d controllerPose = new Pose6d(robotState.tool);

			// Applies the TCP offset to the controller tool pose and writes the result into the
			// held Pose6d in place; setValue then marks it as set.
			pose.set(controllerPose.getPoseWithModifiedOffset(robotState.tcpOffset, new Pose6d()));

			returnValue.setValue(pose);
		}
	}

	@Override
	public void onEnter(Object target, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
		paintJointsStrategy.hideTargetPositions();
		moveTabPanel.showOkCancelPanel();
	}

	@Override
	public void onExit() {
	}

	@Override
	public JointPositionVector getShadowJPV(Object target) {
		return null;
	}

	@Override
	public boolean hasVisualComponent() {
		return false;
	}

	@Override
	public J3DComponent getComponent() {
		return null;
	}
}
