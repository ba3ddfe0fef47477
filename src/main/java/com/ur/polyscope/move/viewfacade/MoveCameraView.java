package com.ur.polyscope.move.viewfacade;

/**
 * The camera view feature, as the move screen shows it.
 */
public interface MoveCameraView {
}
