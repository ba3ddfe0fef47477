package com.ur.swing;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * An icon for an image loaded from a resource path, which it keeps as its description. An image
 * that failed to load leaves an empty icon.
 */
public class ImageIconWrapper extends ImageIcon {

	public ImageIconWrapper(String resourcePath, Image image) {
		if (image != null) {
			setImage(image);
		}
		setDescription(resourcePath);
	}
}
