/*
 * Checks that split takes the separator as plain text rather than as a regular expression and
 * reverses joinStringsWith, empty parts, empty input and null input included, and that
 * startsAndEndsWith needs the marker at two separate ends.
 */
package com.ur.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void splitTakesTheSeparatorLiterallyAndReversesJoin() {
		String joined = StringUtils.joinStringsWith(", ", "a", "", "b.c");
		assertEquals("a, , b.c", joined);
		assertArrayEquals(new String[] { "a", "", "b.c" }, StringUtils.split(", ", joined));
		// As a regular expression a dot would match every character; here it splits literally.
		assertArrayEquals(new String[] { "3", "4", "1" }, StringUtils.split(".", "3.4.1"));
		assertEquals(0, StringUtils.split(", ", "").length);
		assertNull(StringUtils.split(", ", null));
		assertEquals("1.5, 2.0", StringUtils.joinStringsWith(", ", new double[] { 1.5, 2.0 }));
	}

	@Test
	public void startsAndEndsWithNeedsBothEnds() {
		assertTrue(StringUtils.startsAndEndsWith("!", "!missingKey!"));
		// A lone marker would be both start and end at once, and it is not accepted.
		assertFalse(StringUtils.startsAndEndsWith("!", "!"));
		assertFalse(StringUtils.startsAndEndsWith("!", "text!"));
		assertTrue(StringUtils.isNullOrOnlyWhitespace(" \t"));
	}
}
