package gui.polyscope.setup;

import static org.junit.Assert.assertEquals;

import com.ur.domain.Settings;
import com.ur.injection.Builder;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * A variable created on the installation variables page is written beside the installation by the
 * periodic save and is there again when the installation is loaded.
 */
public class InstallationVariablesTabTest {

	@Test
	public void aCreatedVariableIsSavedPeriodicallyAndLoadedAgain() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();
		InstallationVariablesTab page = builder.get(InstallationVariablesTab.class);
		page.enter(null);

		((JTextField) field(page, "newNameField")).setText("i_count");
		((JTextField) field(page, "newValueField")).setText("7");
		((JButton) field(page, "newOKButton")).doClick();
		builder.get(RobotInstallationPersistence.SaveInstallationVariablesOnInterval.class).run();

		Properties saved = new Properties();
		InputStream in = new FileInputStream(new File(Settings.getProgramDir(), "default.variables"));
		try {
			saved.load(in);
		} finally {
			in.close();
		}
		assertEquals("7", saved.getProperty("i_count"));
		site.loadDefaultInstallation();
		assertEquals("7", site.getInstallation().getInstallationVariables().getInstallationVariableByName("i_count").getValue());
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
