package com.ur.polyscope.move.viewfacade;

/**
 * A program node that defines a motion, as the move screen reads it.
 */
public interface MoveMotionDefiningNode {
}
