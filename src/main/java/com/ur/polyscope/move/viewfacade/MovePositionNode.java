package com.ur.polyscope.move.viewfacade;

/**
 * A waypoint, as the move screen teaches it.
 */
public interface MovePositionNode {
}
