/*
 * Checks that Version is ordered by its numeric fields alone, and that a dotted installed-version
 * string is parsed into those fields.
 */
package com.ur.polyscope.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
	@Test
	public void versionsAreOrderedByTheirNumbersOnly() {
		assertTrue(Version.isLessThan(Version.POLYSCOPE_VERSION_PRE_3_0, Version.POLYSCOPE_VERSION_3_0));
		assertTrue(Version.isLessThan(new Version("a", 3, 0, 9, 99, ""), Version.POLYSCOPE_VERSION_3_1));
		assertTrue(Version.isLessThan(new Version("a", 3, 1, 0, ""), new Version("b", 3, 1, 0, 1, "")));
		// A differing name and suffix do not make a version less than 3.1 when the numbers are
		// equal.
		assertFalse(Version.isLessThan(new Version("other", 3, 1, 0, "x"), Version.POLYSCOPE_VERSION_3_1));
		// A null version counts as less than 3.0.
		assertTrue(Version.isLessThan(null, Version.POLYSCOPE_VERSION_3_0));
	}

	@Test
	public void theInstalledVersionIsReadAsNumbersSeparatedByDots() {
		Version version = InstalledVersionSite.parse("3.4.1.27");
		assertEquals(3, version.getMajorVersion());
		assertEquals(4, version.getMinorVersion());
		assertEquals(1, version.getBugfixVersion());
		assertEquals(27, version.getBuildNumberVersion());
		// A string with a part that is not a number gives null rather than an exception.
		assertNull(InstalledVersionSite.parse("1.0-SNAPSHOT"));
	}
}
