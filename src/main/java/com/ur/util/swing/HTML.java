package com.ur.util.swing;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Builds the HTML that Swing labels and dialogs show. Each method wraps its text in one element;
 * text that may hold '<' or '&' goes through convertToHtml first.
 */
public final class HTML {

	private static final String DOTS = "...";

	private HTML() {
	}

	public static String html(String text) {
		return "<html>" + text + "</html>";
	}

	public static String h1(String text) {
		return "<h1>" + text + "</h1>";
	}

	public static String h2(String text) {
		return "<h2>" + text + "</h2>";
	}

	public static String p(String text) {
		return "<p>" + text + "</p>";
	}

	public static String pre(String text) {
		return "<pre>" + text + "</pre>";
	}

	public static String br() {
		return "<br>";
	}

	public static String space() {
		return "&nbsp;";
	}

	public static String fontBold(String text) {
		return "<b>" + text + "</b>";
	}

	public static String fontColor(String color, String text) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}

	public static String centerText(String text) {
		return "<center>" + text + "</center>";
	}

	public static String li(String text) {
		return "<li>" + text + "</li>";
	}

	public static String unorderedList(String items) {
		return "<ul>" + items + "</ul>";
	}

	public static String tableWithProperties(String properties, String rows) {
		return "<table " + properties + ">" + rows + "</table>";
	}

	public static String tableRow(String... cells) {
		return "<tr>" + String.join("", cells) + "</tr>";
	}

	public static String tableCellAlignTop(String text) {
		return "<td valign=\"top\">" + text + "</td>";
	}

	/**
	 * Lays the text out in a block this many pixels wide, so long text wraps.
	 */
	public static String maxWidth(int pixels, String text) {
		return "<div style=\"width: " + pixels + "px\">" + text + "</div>";
	}

	public static String indentLeft(int pixels, String text) {
		return "<div style=\"margin-left: " + pixels + "px\">" + text + "</div>";
	}

	/**
	 * Puts margins, in pixels, around the text.
	 */
	public static String indent(int top, int left, int bottom, int right, String text) {
		return "<div style=\"margin-top: " + top + "px; margin-left: " + left + "px; margin-bottom: " + bottom
				+ "px; margin-right: " + right + "px\">" + text + "</div>";
	}

	/**
	 * Escapes the characters that HTML gives a meaning, and turns line breaks into br.
	 */
	public static String convertToHtml(String text) {
		return StringEscapeUtils.escapeHtml(text).replace("\r\n", br()).replace("\n", br());
	}

	/**
	 * The text without its tags and with its character entities decoded.
	 */
	public static String unHtml(String text) {
		return StringEscapeUtils.unescapeHtml(text.replaceAll("<[^>]*>", ""));
	}

	/**
	 * Shortens the text, ending it with "...", so that it is no wider than the given pixels in the
	 * label font. Text that fits is returned unchanged.
	 */
	public static String truncateTextWithDots(double pixels, String text) {
		FontMetrics metrics = labelFontMetrics();
		if (metrics.stringWidth(text) <= pixels) {
			return text;
		}
		int end = text.length();
		while (end > 0 && metrics.stringWidth(text.substring(0, end) + DOTS) > pixels) {
			end--;
		}
		return text.substring(0, end) + DOTS;
	}

	/**
	 * Shortens each word that is wider than the given pixels in the label font, as
	 * truncateTextWithDots does. Words are separated by whitespace, which is kept.
	 */
	public static String truncateLongWordsWithDots(int pixels, String text) {
		StringBuilder result = new StringBuilder();
		int start = 0;
		while (start < text.length()) {
			int end = start;
			boolean whitespace = Character.isWhitespace(text.charAt(start));
			while (end < text.length() && Character.isWhitespace(text.charAt(end)) == whitespace) {
				end++;
			}
			String part = text.substring(start, end);
			result.append(whitespace ? part : truncateTextWithDots(pixels, part));
			start = end;
		}
		return result.toString();
	}

	private static FontMetrics labelFontMetrics() {
		Font font = UIManager.getFont("Label.font");
		if (font == null) {
			font = new Font(Font.DIALOG, Font.PLAIN, 12);
		}
		Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		try {
			return graphics.getFontMetrics(font);
		} finally {
			graphics.dispose();
		}
	}
}
