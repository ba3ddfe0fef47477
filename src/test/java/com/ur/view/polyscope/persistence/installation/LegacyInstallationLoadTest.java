/*
 * Writes a small installation file in the old XML form, with its root element named after the old
 * class, then loads it through RobotInstallation.load and puts it on the site. The test checks the
 * converted values: a payload of 1.5, a tool offset z of 0.12 taken from the third of the six
 * tcpTransform numbers, and the two angles as the world transform's mounting angles.
 */
package com.ur.view.polyscope.persistence.installation;

import static org.junit.Assert.assertEquals;

import com.ur.domain.Settings;
import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * An installation file from before 3.1, written by the old class, is converted on load: its tool
 * offset, payload and mounting angles become the TCP settings and the world transform.
 */
public class LegacyInstallationLoadTest {

	@Test
	public void aPre31InstallationIsConvertedOnLoad() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		// The default installation is loaded first; the converted one then replaces it through
		// setInstallation.
		site.loadDefaultInstallation();
		File old = new File(Settings.getProgramDir(), "old.installation");
		// Written as plain UTF-8 text, not compressed.
		Files.write(old.toPath(), ("<gui.main.RobotInstallation>\n"
				+ "  <tcpTransform><double>0.0</double><double>0.0</double><double>0.12</double>"
				+ "<double>0.0</double><double>0.0</double><double>0.0</double></tcpTransform>\n"
				+ "  <toolPayload>1.5</toolPayload>\n"
				+ "  <jointZeroOffsetAngle>0.25</jointZeroOffsetAngle>\n"
				+ "  <mountingTiltAngle>0.5</mountingTiltAngle>\n"
				+ "</gui.main.RobotInstallation>\n").getBytes(StandardCharsets.UTF_8));

		RobotInstallation loaded = RobotInstallation.load(old);
		site.setInstallation(loaded);

		RobotInstallation installation = site.getInstallation();
		// The name is kept without its extension: "old.installation" gives "old".
		assertEquals("old", installation.getFileName());
		assertEquals(1.5, installation.getTCPSettings().getToolPayload(), 1e-9);
		// The third number in tcpTransform becomes the z of the selected TCP's offset.
		assertEquals(0.12, installation.getTCPSettings().getSelectedTCP().getOffset().getZ(), 1e-9);
		// jointZeroOffsetAngle becomes the mounting base angle; all comparisons allow a difference
		// of 1e-9.
		assertEquals(0.25, installation.getFeatureContainer().getWorldTransform().getMountingBaseAngle(), 1e-9);
		assertEquals(0.5, installation.getFeatureContainer().getWorldTransform().getMountingTiltAngle(), 1e-9);
	}
}
