/*
 * Checks that the settings folders exist as directories on the machine that runs the test, and
 * that the installation-variable save interval is at least 60000.
 */
package com.ur.domain;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SettingsTest {
	@Test
	public void theDefaultFoldersExistOnThisMachine() {
		assertTrue(Settings.getProgramDir().isDirectory());
		assertTrue(Settings.getConfigurationDir().isDirectory());
		assertTrue(new File(Settings.getConfigurationAndSettingsPath()).isDirectory());
		assertTrue(Settings.getHomeDirectory().isDirectory());
		assertTrue(Settings.getInstallationVariableSaveIntervalInMinutes() >= 60000L);
	}
}
