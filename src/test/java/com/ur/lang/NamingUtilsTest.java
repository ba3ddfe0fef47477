/*
 * Covers the naming helpers: unique names made by appending the lowest free _N suffix within a
 * length limit, reading and replacing such suffixes, checking that names are valid, and turning
 * text into Java-valid or reserved-word-safe names.
 */
package com.ur.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class NamingUtilsTest {

	@Test
	public void uniqueNameTakesTheLowestFreeNumberAndFitsTheLength() {
		HashSet<String> used = new HashSet<String>(Arrays.asList("Waypoint_1", "Waypoint_2", "Point"));
		// Waypoint_1 and Waypoint_2 are taken, so the suffix is replaced rather than extended,
		// giving Waypoint_3.
		assertEquals("Waypoint_3", NamingUtils.createUniqueName("Waypoint_1", used, 15));
		assertEquals("Point_1", NamingUtils.createUniqueName("Point", used, 15));
		assertEquals("Free", NamingUtils.createUniqueName("Free", used, 15));
		used.add("VeryLongName");
		// With a limit of 12, the base is cut to 10 characters so that base plus _1 fits exactly.
		assertEquals("VeryLongNa_1", NamingUtils.createUniqueName("VeryLongName", used, 12));
	}

	@Test
	public void appendedNumbers() {
		assertTrue(NamingUtils.hasAppendedNumber("End_4"));
		// Only an underscore-separated suffix counts as an appended number, although
		// stripNumbersOffEndOfName still removes bare trailing digits.
		assertFalse(NamingUtils.hasAppendedNumber("speed2"));
		assertEquals(12, NamingUtils.getAppendedNumberFromName("Start_12"));
		assertEquals(0, NamingUtils.getAppendedNumberFromName("Start"));
		assertEquals("End_7", NamingUtils.replaceAppendedNumber("End_4", 7));
		assertEquals("speed", NamingUtils.stripNumbersOffEndOfName("speed2"));
	}

	@Test
	public void validNamesAndConversion() {
		assertTrue(NamingUtils.isNameValid("var_1", 15));
		assertFalse(NamingUtils.isNameValid("1var", 15));
		assertFalse(NamingUtils.isNameValid("my var", 15));
		// Sixteen characters exceed the limit of 15.
		assertFalse(NamingUtils.isNameValid("abcdefghijklmnop", 15));
		// A leading digit gets an a in front, and the space and the hyphen become underscores.
		assertEquals("a2_pick_up", NamingUtils.convertToJavaValidName("2 pick-up"));
		assertEquals("p_end", NamingUtils.makeReservedNamePrefixed("end", new String[] { "def", "end" }));
	}
}
