package com.ur.view.io;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.ProgramModeHolder;
import gui.program.services.ProgramServiceBinding;

import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JToggleButton;

import org.junit.Test;

/**
 * With no program running, an Euromap67 output may be switched on the I/O page only if the
 * installation keeps its state at program stop and lets the program change it.
 */
public class Euromap67IOTabTest {

	@Test
	public void anOutputIsEnabledByTheInstallationsProgramStopSettings() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		builder.get(ProgramModeHolder.class).setModeAndNotify(ProgramModeHolder.ProgramMode.Editable);
		Euromap67IOTab page = builder.get(Euromap67IOTab.class);
		// Output 1 is the tab's first switchable output.
		Field field = Euromap67IOTab.class.getDeclaredField("jToggleButton3");
		field.setAccessible(true);
		JToggleButton output1 = (JToggleButton) field.get(page);

		installation.setEuromapOutputModificationChoice(1, 1);
		installation.setEuromapOutputPreserveStateAtProgramStop(1, true);
		page.enter(null);
		assertFalse(output1.isEnabled());
		page.updateRobotState(null);
		assertTrue(output1.isEnabled());

		installation.setEuromapOutputPreserveStateAtProgramStop(1, false);
		page.enter(null);
		page.updateRobotState(null);
		assertFalse(output1.isEnabled());
	}
}
