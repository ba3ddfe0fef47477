package com.ur.polyscope.move;

import com.google.inject.ProvidedBy;
import com.ur.domain.Settings;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import gui.program.G3Position;
import gui.program.G5Position;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;
import javax.vecmath.Point3d;

/**
 * A robot position: joint angles and the tool pose they give. The holders of a position subscribe
 * to it and are told when it is changed in place. The subscribers are not saved with the
 * position, so after a load the list is null until it is set again. An injected position is a
 * new one of the robot generation that runs.
 */
@ProvidedBy(Position.OfGeneration.class)
public abstract class Position implements Cloneable {

	static class OfGeneration implements Provider<Position> {
		@Override
		public Position get() {
			return Settings.getPolyscopeGeneration() == Settings.Generation.G3 ? new G3Position() : new G5Position();
		}
	}

	private transient List<IPositionChangeListener> subscribers;

	public abstract JointPositionVector getJointPositionVector();

	public abstract Point3d getToolPosition();

	public abstract Point3d getToolAxisAngle();

	public abstract Pose6d getOutputFlangePose();

	public abstract void resetOutputFlangePose();

	public abstract boolean isUndefined();

	public abstract void set(Position position);

	public abstract void set(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle);

	@Override
	public abstract Position clone();

	public List<IPositionChangeListener> getSubscribers() {
		return subscribers;
	}

	public void setSubscribers(List<IPositionChangeListener> subscribers) {
		this.subscribers = subscribers;
	}

	public void subscribeForChanges(IPositionChangeListener listener) {
		if (subscribers == null) {
			subscribers = new ArrayList<IPositionChangeListener>();
		}
		if (!subscribers.contains(listener)) {
			subscribers.add(listener);
		}
	}

	public void unsubscribeForChanges(IPositionChangeListener listener) {
		if (subscribers != null) {
			subscribers.remove(listener);
		}
	}

	/**
	 * A copy of the list is walked, so a subscriber may unsubscribe while it is told.
	 */
	protected void notifyListeners() {
		if (subscribers == null) {
			return;
		}
		for (IPositionChangeListener each : new ArrayList<IPositionChangeListener>(subscribers)) {
			each.positionHasChanged();
		}
	}
}
