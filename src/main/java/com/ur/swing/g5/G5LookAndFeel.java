/*
 * Extends Metal with a name, ID and description of its own, and adds one component default, the
 * grey shown between cards, on top of all of Metal's defaults.
 */
package com.ur.swing.g5;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The Metal look and feel with the colours of the cards screens: cards on a grey ground.
 */
public class G5LookAndFeel extends MetalLookAndFeel {
	public static final Color BETWEEN_CARD_COLOR = new Color(0xDD, 0xDD, 0xDD);
	public static final Color DEFAULT_BACKGROUND = Color.WHITE;
	public static final Color DISABLED_FOREGROUND = new Color(0x99, 0x99, 0x99);

	@Override
	public String getName() {
		return "G5";
	}

	@Override
	public String getID() {
		return "G5";
	}

	@Override
	public String getDescription() {
		return "The Metal look and feel with cards on a grey ground";
	}

	@Override
	protected void initComponentDefaults(UIDefaults table) {
		// Metal fills the table first, so the put below adds to its defaults.
		super.initComponentDefaults(table);
		// Wrapped as a ColorUIResource so Swing treats it as a look-and-feel default rather than a
		// colour the application set.
		table.put("CardPanel.background", new ColorUIResource(BETWEEN_CARD_COLOR));
	}
}
