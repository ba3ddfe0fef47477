package com.ur.polyscope.viewfacade.swing;

import java.awt.Dimension;

import javax.swing.LookAndFeel;

/**
 * The skin of a touch screen of a given size, with the default look and feel.
 */
public class ScreenSizeSkin implements Skin {

	private final Dimension resolution;

	public ScreenSizeSkin(int width, int height) {
		this.resolution = new Dimension(width, height);
	}

	@Override
	public Dimension getResolution() {
		return new Dimension(resolution);
	}

	@Override
	public LookAndFeel getLookAndFeel() {
		return null;
	}
}
