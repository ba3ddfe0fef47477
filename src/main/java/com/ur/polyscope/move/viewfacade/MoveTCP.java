package com.ur.polyscope.move.viewfacade;

/**
 * A tool centre point, as the move screen shows it.
 */
public interface MoveTCP {
}
