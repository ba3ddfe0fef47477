package com.ur.polyscope.move.viewfacade;

/**
 * The installation's tool centre points, as the move screen reads them.
 */
public interface MoveTCPSettings {
}
