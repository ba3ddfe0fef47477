package com.ur.polyscope.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.viewfacade.NamedEntity;

/**
 * A named holder of a position, e.g. a waypoint. Holders that share one position object move
 * together.
 */
public interface PositionReference extends NamedEntity {
	Position getPositionReference();

	void setPositionReference(Position position);

	JointPositionVector getJointPositionVector();

	boolean isUndefined();
}
