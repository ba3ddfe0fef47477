/*
 * Paints a card's frame: a margin strip on every side, filled with the default background and
 * widened at the top for a bold title when one is given. paintBorder reads its strip sizes from
 * getBorderInsets, so the painted area matches the space reserved.
 */
package com.ur.swing.g5;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * The border of a card: a white card with its title in bold at the top.
 */
public class CardBorder extends AbstractBorder {
	private static final int MARGIN = 10;
	private final String title;

	public CardBorder(String title) {
		this.title = title;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(G5LookAndFeel.DEFAULT_BACKGROUND);
		Insets insets = getBorderInsets(c);
		g.fillRect(x, y, width, insets.top);
		g.fillRect(x, y + height - insets.bottom, width, insets.bottom);
		g.fillRect(x, y, insets.left, height);
		g.fillRect(x + width - insets.right, y, insets.right, height);
		if (title != null && !title.isEmpty()) {
			Font font = titleFont(c);
			FontMetrics metrics = g.getFontMetrics(font);
			g.setFont(font);
			g.setColor(c.getForeground());
			// The baseline lies one margin plus the ascent down, so the title's top meets the
			// margin.
			g.drawString(title, x + MARGIN, y + MARGIN + metrics.getAscent());
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		int top = MARGIN;
		if (title != null && !title.isEmpty()) {
			// Example: a title font 16 pixels high gives a top inset of 10 + 16 + 10 = 36.
			top += c.getFontMetrics(titleFont(c)).getHeight() + MARGIN;
		}
		insets.set(top, MARGIN, MARGIN, MARGIN);
		return insets;
	}

	private static Font titleFont(Component c) {
		Font font = UIManager.getFont("TreeHeader.font");
		if (font == null) {
			// Without a theme font, the component's font, or else the label font, is made bold and
			// two points larger.
			font = c.getFont() == null ? UIManager.getFont("Label.font") : c.getFont();
			font = font.deriveFont(Font.BOLD, font.getSize2D() + 2);
		}
		return font;
	}
}
