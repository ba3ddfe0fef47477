package com.ur.polyscope.viewfacade.swing;

import com.ur.swing.FlipManager;

/**
 * A view that is given the flip manager it navigates with.
 */
public interface SetFlipManager {
	void setFlipManager(FlipManager flipManager);
}
