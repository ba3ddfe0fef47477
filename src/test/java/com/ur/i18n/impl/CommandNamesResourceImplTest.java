/*
 * Checks that the root-locale name for a loop-while command puts a condition containing quotes and
 * a backslash into the text unchanged.
 */
package com.ur.i18n.impl;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class CommandNamesResourceImplTest {

	@Test
	public void loopExpressionWithABackslashIsShownAsWritten() {
		assertEquals("Loop while expression is true name == \"a\\b\"",
				new CommandNamesResourceImpl(Locale.ROOT).loopWhileExpressionIsTrue("name == \"a\\b\""));
	}
}
