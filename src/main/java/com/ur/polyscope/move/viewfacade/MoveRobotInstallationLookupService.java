package com.ur.polyscope.move.viewfacade;

/**
 * Finds the current installation for the move screen.
 */
public interface MoveRobotInstallationLookupService {
}
