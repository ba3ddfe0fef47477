/*
 * Each call reads the current Metal theme again, so the fonts follow a change of theme. Sizes add
 * the Size increment to the theme font's point size. Style overloads replace the theme font's
 * style.
 */
package com.ur.swing;

import java.awt.Font;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Derives the fonts from the control text font of the current Metal theme.
 */
public class URFontFactoryImpl implements URFontFactory {

	@Override
	public Font getDefaultFont() {
		return MetalLookAndFeel.getCurrentTheme().getControlTextFont();
	}

	@Override
	public Font getRelativeFont(Style style) {
		return getDefaultFont().deriveFont(style.getAwtStyle());
	}

	@Override
	public Font getRelativeFont(Size size) {
		Font font = getDefaultFont();
		return font.deriveFont(font.getSize2D() + size.getIncrement());
	}

	@Override
	public Font getRelativeFont(Style style, Size size) {
		Font font = getDefaultFont();
		return font.deriveFont(style.getAwtStyle(), font.getSize2D() + size.getIncrement());
	}

	@Override
	public Font getRelativeFont(Typeface typeface, Size size) {
		Font font = getDefaultFont();
		// Unlike the other overloads, this builds a new font from the rounded integer size and
		// keeps the theme font's style.
		return new Font(typeface.getFamily(), font.getStyle(), font.getSize() + size.getIncrement());
	}
}
