package com.ur.polyscope.viewfacade.swing;

import java.awt.Dimension;

import javax.swing.LookAndFeel;

/**
 * The screen size and look of the program, where a machine needs its own.
 */
public interface Skin {
	Dimension getResolution();

	/**
	 * Null to keep the default look and feel.
	 */
	LookAndFeel getLookAndFeel();
}
