/*
 * Row 0 and every other even row get light grey, and odd rows such as row 3 get white.
 */
package com.ur.swing;

import java.awt.Color;

/**
 * Colours of striped table rows.
 */
public class TableUtils {

	public static final Color EVEN_ROW_COLOR = new Color(235, 235, 235);

	private static final Color ODD_ROW_COLOR = Color.WHITE;

	public static Color getRowColor(int row) {
		return row % 2 == 0 ? EVEN_ROW_COLOR : ODD_ROW_COLOR;
	}
}
