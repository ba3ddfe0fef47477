/*
 * Builds the services without a window and enters the mounting page on the default installation in
 * a temporary home. It clicks the page's jButton9 once through reflection, then checks both the
 * stored tilt angle and the set_gravity call in the installation's preamble script.
 */
package gui.polyscope.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Tilting the mounting one step on the mounting page stores the angle in the installation's world
 * transform, and the installation script turns gravity with it.
 */
public class RobotMountingTabTest {

	@Test
	public void aTiltStepTurnsTheGravitySentWithTheInstallation() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		RobotMountingTab page = builder.get(RobotMountingTab.class);
		page.enter(null);

		// The button is reached by reflection under its field name jButton9.
		Field tiltUp = RobotMountingTab.class.getDeclaredField("jButton9");
		tiltUp.setAccessible(true);
		((JButton) tiltUp.get(page)).doClick();

		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		// One step gives pi/4, which is 45 degrees.
		assertEquals(Math.PI / 4, installation.getFeatureContainer().getWorldTransform().getMountingTiltAngle(), 1e-9);
		// 9.82 × sin 45° = 9.82 × cos 45° ≈ 6.9438, so y must be about -6.943 and z about 6.943.
		// The \d* accepts the remaining digits, and (?s) lets .* run across lines of the script.
		String script = installation.generatePreambleScript(new ScriptWriter()).generateScript();
		// 9.82 turned by 45 degrees about x
		assertTrue(script, script.matches("(?s).*set_gravity\\(\\[0\\.0, -6\\.943\\d*, 6\\.943\\d*\\]\\).*"));
	}
}
