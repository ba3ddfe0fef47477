package com.ur.polyscope.move;

/**
 * Told when a position it has subscribed to has been changed in place.
 */
public interface IPositionChangeListener {
	void positionHasChanged();
}
