package com.ur.swing;

import java.awt.Font;

/**
 * Fonts relative to the look and feel's default font, so every screen scales with it.
 */
public interface URFontFactory {

	enum Style {
		BOLD(Font.BOLD),
		ITALIC(Font.ITALIC);

		private final int awtStyle;

		Style(int awtStyle) {
			this.awtStyle = awtStyle;
		}

		public int getAwtStyle() {
			return awtStyle;
		}
	}

	/**
	 * Sizes as points added to the default font's size.
	 */
	enum Size {
		SMALL(-2),
		DEFAULT(0),
		MEDIUM(2),
		LARGE(4),
		VERY_LARGE(6),
		MAIN_HEADING_SIZE(8),
		HUGE(12);

		private final int increment;

		Size(int increment) {
			this.increment = increment;
		}

		public int getIncrement() {
			return increment;
		}
	}

	enum Typeface {
		MONOSPACED(Font.MONOSPACED);

		private final String family;

		Typeface(String family) {
			this.family = family;
		}

		public String getFamily() {
			return family;
		}
	}

	Font getDefaultFont();

	Font getRelativeFont(Style style);

	Font getRelativeFont(Size size);

	Font getRelativeFont(Style style, Size size);

	Font getRelativeFont(Typeface typeface, Size size);
}
