/*
 * Builds the services without a window, ticks the settings page's speed slider check box through
 * reflection, saves the installation and loads the default one again, then checks that the flag
 * came back.
 */
package gui.polyscope.setup;

import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * The speed slider setting ticked on the installation's settings page is kept in the installation
 * file.
 */
public class SettingsTabTest {

	@Test
	public void theSpeedSliderSettingIsSavedWithTheInstallation() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();
		SettingsTab page = builder.get(SettingsTab.class);
		page.enter(null);

		// doClick toggles the box, so the assertion below holds only if the default installation
		// starts with the setting off.
		Field box = SettingsTab.class.getDeclaredField("showSpeedSliderOnRunscreenCheckBox");
		box.setAccessible(true);
		((JCheckBox) box.get(page)).doClick();
		// Saved and then loaded again, so the flag is checked on the installation read back rather
		// than on the object that was edited.
		site.getInstallation().save();
		site.loadDefaultInstallation();

		assertTrue(site.getInstallation().isShowSpeedSliderOnRunscreenEnabled());
	}
}
