package com.ur.polyscope.viewfacade.swing;

/**
 * A part of a screen that is told when its screen is entered and left.
 */
public interface EnterExitContribution {
	void enter();

	void exit();
}
