package com.ur.swing.extensible;

import com.ur.swing.flippable.FlippablePanel;

import javax.swing.JComponent;

/**
 * Something drawn over or around a flippable panel; decorate gives the component that takes the
 * panel's place.
 */
public interface Layer {
	JComponent decorate(FlippablePanel panel);
}
