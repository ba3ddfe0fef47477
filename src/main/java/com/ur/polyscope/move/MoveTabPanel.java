package com.ur.polyscope.move;

/**
 * The panel of the move screen that a point strategy may change.
 */
public interface MoveTabPanel {
	/**
	 * Shows OK and Cancel, for when the screen was opened to teach a point.
	 */
	void showOkCancelPanel();
}
