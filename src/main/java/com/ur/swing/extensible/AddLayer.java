package com.ur.swing.extensible;

/**
 * An extension point that takes layers.
 */
public interface AddLayer {
	void addLayer(Layer layer);
}
