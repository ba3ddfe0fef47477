package com.ur.polyscope.viewfacade.swing;

import javax.swing.Action;

/**
 * An action that shows a screen.
 */
public interface ShowScreenAction extends Action {
	Class<?> getDestinationPanelType();
}
