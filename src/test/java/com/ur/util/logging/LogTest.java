/*
 * Checks Log.canLog. The global level decides unless a package filter matches the logger name, and
 * then the longest matching whole-package prefix decides. Unknown level names are ignored and
 * malformed filter entries are skipped. Log is static, so level and filters are reset after each
 * test.
 */
package com.ur.util.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class LogTest {

	@After
	public void resetLog() {
		Log.setLoggingLevel("INFO");
		Log.setPackageLevelFilters("");
	}

	@Test
	public void globalLevelDecidesWithoutFilters() {
		// The level name is accepted in lower case.
		Log.setLoggingLevel("warning");
		assertFalse(Log.canLog(Log.Level.INFO, "gui.program.ProgramNode"));
		assertTrue(Log.canLog(Log.Level.WARNING, "gui.program.ProgramNode"));
		assertTrue(Log.canLog(Log.Level.ERROR, "gui.program.ProgramNode"));
	}

	@Test
	public void longestPackageFilterWinsAndCoversOnlyWholePackages() {
		Log.setLoggingLevel("WARNING");
		Log.setPackageLevelFilters("gui=ERROR, gui.program=TRACE");
		assertTrue(Log.canLog(Log.Level.TRACE, "gui.program.ProgramNode"));
		assertTrue(Log.canLog(Log.Level.TRACE, "gui.program.persistence.X"));
		// "gui.programs" is not inside the package "gui.program", so "gui=ERROR" applies and
		// blocks WARNING.
		assertFalse(Log.canLog(Log.Level.WARNING, "gui.programs.X"));
		assertFalse(Log.canLog(Log.Level.WARNING, "gui.main.URGUI"));
		// No filter matches, so the global WARNING decides.
		assertTrue(Log.canLog(Log.Level.WARNING, "com.ur.view.X"));
	}

	@Test
	public void unknownLevelKeepsTheLevelAndBadFiltersAreSkipped() {
		Log.setLoggingLevel("ERROR");
		// "LOUD" is no level, so ERROR stays.
		Log.setLoggingLevel("LOUD");
		// Entries are separated by semicolons here and by commas above. "gui.main=LOUD" and
		// "nonsense" are skipped, so gui.main falls back to the global ERROR.
		Log.setPackageLevelFilters("gui.main=LOUD;gui.program=DEBUG;nonsense");
		assertFalse(Log.canLog(Log.Level.WARNING, "gui.main.URGUI"));
		assertTrue(Log.canLog(Log.Level.DEBUG, "gui.program.IfNode"));
	}
}
