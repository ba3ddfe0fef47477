package com.ur.swing.g3;

import javax.swing.JRadioButton;

/**
 * A radio button of the look and feel: transparent, so the card's background shows.
 */
public class URRadioButton extends JRadioButton {

	public URRadioButton() {
		setOpaque(false);
	}
}
