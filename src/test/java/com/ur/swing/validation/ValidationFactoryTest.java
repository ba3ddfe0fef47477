/*
 * Checks validators from ValidationFactory and their combinations on plain strings. It covers
 * inclusive ranges, whole-number ranges, a separate message for non-numbers, and auto correction
 * to the nearest bound. It also covers composites that need every part, IP addresses and
 * expression literals.
 */
package com.ur.swing.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationFactoryTest {

	@Test
	public void rangeIncludesBothBoundsAndRejectsText() {
		ValidationStrategy range = ValidationFactory.getRangeValidator(0.0, 10.0, "out of range");
		assertTrue(range.isValid("0"));
		assertTrue(range.isValid("10"));
		// Just above the upper bound 10 fails, so the bounds themselves are the only edge values
		// accepted.
		assertFalse(range.isValid("10.001"));
		assertFalse(range.isValid("-1"));
		assertFalse(range.isValid("abc"));
		// Empty text is no number and fails like "abc".
		assertFalse(range.isValid(""));
		assertEquals("out of range", range.getErrorMessage("11"));
	}

	@Test
	public void wholeNumberRangeRejectsDecimals() {
		// The true flag asks for whole numbers, so "2.5" fails even though it lies inside 2 to
		// 100.
		ValidationStrategy range = ValidationFactory.getRangeValidator(2, 100, true, "whole number out of range");
		assertTrue(range.isValid("2"));
		assertFalse(range.isValid("2.5"));
		assertFalse(range.isValid("1"));
	}

	@Test
	public void notANumberGetsItsOwnMessage() {
		// In this form, the last message is for text that is no number and the other is for
		// numbers outside the range.
		ValidationStrategy range = ValidationFactory.getRangeValidator(0.0, 1.0, false, "range", "no number");
		assertEquals("no number", range.getErrorMessage("x"));
		assertEquals("range", range.getErrorMessage("2"));
	}

	@Test
	public void outOfRangeInputIsCorrectedToTheNearestBound() {
		// The message is left empty because only the correction is checked here.
		AutoCorrectionValidator validator = new AutoCorrectionRangeDecorator(ValidationFactory.getRangeValidator(0.0, 21600.0, ""), 0.0, 21600.0);
		// 30000 lies above 21600, so it becomes the upper bound written without decimals. "-4"
		// becomes "0", an in-range value is kept as typed, and a non-number gives null.
		assertEquals("21600", validator.getNearestValidValue("30000"));
		assertEquals("0", validator.getNearestValidValue("-4"));
		assertEquals("12.5", validator.getNearestValidValue("12.5"));
		assertNull(validator.getNearestValidValue("abc"));
	}

	@Test
	public void compositeNeedsEveryPart() {
		ValidationStrategy first = ValidationFactory.getRangeValidator(0.0, 10.0, "first");
		ValidationStrategy second = ValidationFactory.getRangeValidator(5.0, 20.0, "second");
		ValidationStrategy both = new ValidationStrategy.Composite(first, second);
		assertTrue(both.isValid("7"));
		assertFalse(both.isValid("3"));
		// "3" passes the first range (0 to 10) but fails the second (5 to 20), so the failing
		// part's message is expected. "15" fails only the first.
		assertEquals("second", both.getErrorMessage("3"));
		assertEquals("first", both.getErrorMessage("15"));
	}

	@Test
	public void ipAddressHasFourPartsUpTo255() {
		ValidationStrategy ip = ValidationFactory.getIpAddressValidator();
		assertTrue(ip.isValid("192.168.0.1"));
		assertFalse(ip.isValid("192.168.0.256"));
		assertFalse(ip.isValid("192.168.0"));
		assertFalse(ip.isValid("a.b.c.d"));
	}

	@Test
	public void expressionValuesAreLiterals() {
		ValidationStrategy value = ValidationFactory.getExpressionValueValidator();
		assertTrue(value.isValid("3.5"));
		assertTrue(value.isValid("True"));
		assertTrue(value.isValid("\"text\""));
		// A pose p[...] with six numbers is accepted, while one with two numbers and an expression
		// with an operator are not.
		assertTrue(value.isValid("p[0.1, 0, 0.3, 0, 3.14, 0]"));
		assertTrue(value.isValid("[1, 2, False]"));
		assertFalse(value.isValid("p[1, 2]"));
		assertFalse(value.isValid("a + b"));
	}
}
