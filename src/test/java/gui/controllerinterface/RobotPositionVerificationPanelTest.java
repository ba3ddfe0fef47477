/*
 * Checks the position verification panel's tick box and acknowledge button across visits. The
 * panel is built from the program's service bindings with a temporary home folder. It is entered,
 * left and entered again, so the checks run on a revisit. Acknowledging is enabled only once the
 * box is ticked, and leaving clears both.
 */
package gui.controllerinterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;

import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * The robot position is acknowledged only after the user ticks that the joint positions agree
 * with the picture, and every visit starts unticked.
 */
public class RobotPositionVerificationPanelTest {

	@Test
	public void acknowledgingWaitsForTheTickAndLeavingClearsIt() throws Exception {
		// A fresh temporary home keeps anything the services read or write out of the real user's
		// home.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotPositionVerificationPanel panel = builder.get(RobotPositionVerificationPanel.class);
		panel.enter(null);
		JCheckBox verified = (JCheckBox) field(panel, "jointPositionsVerifiedCheckBox");
		JButton acknowledge = (JButton) field(panel, "acknowledgeExitButton");
		// Leaving and entering once more makes the checked visit a second visit, where a state
		// left from the first one would show.
		panel.exit();
		panel.enter(null);
		assertFalse(acknowledge.isEnabled());

		verified.doClick();
		assertTrue(acknowledge.isEnabled());
		panel.exit();

		assertFalse(verified.isSelected());
		assertFalse(acknowledge.isEnabled());
	}

	/**
	 * Reads a private field by reflection; renaming jointPositionsVerifiedCheckBox or
	 * acknowledgeExitButton in the panel breaks the test.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
