package com.ur.swing;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * An icon for an image loaded from a resource path, which it keeps as its description. A null
 * image throws NullPointerException, which the image resource classes take as "try the next
 * folder".
 */
public class ImageIconWrapper extends ImageIcon {

	public ImageIconWrapper(String resourcePath, Image image) {
		super(image, resourcePath);
	}
}
