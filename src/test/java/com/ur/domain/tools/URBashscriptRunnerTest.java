/*
 * Where no controller.sh exists in the configuration folder, running a controller script must
 * return -1. The test is skipped where the script exists.
 */
package com.ur.domain.tools;

import static org.junit.Assert.assertEquals;

import com.ur.domain.Settings;

import java.io.File;

import org.junit.Assume;
import org.junit.Test;

public class URBashscriptRunnerTest {
	@Test
	public void aMissingControllerScriptIsSkipped() {
		Assume.assumeFalse(new File(Settings.getConfigurationDir(), "controller.sh").exists());
		assertEquals(-1, URBashscriptRunner.runControllerScript("restart"));
	}
}
