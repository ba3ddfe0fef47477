package com.ur.view.serialnumber;

import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.swing.GuiUtilities;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.view.serialnumber.model.Repository;

import gui.configuration.RobotInstallationSite;
import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.InitializeRobotListener;
import gui.main.OnInitializeRobotSetup;
import gui.main.URGUI;
import gui.polyscope.program.NewProgramPanel;
import gui.program.euromap67.Euromap67;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Started with no serial file, the program asks for the serial number first; a serial of the
 * robot's type with the Euromap67 module leads to the program screen with Euromap67 on, which
 * installations made later (as at the next start) keep.
 */
public class SerialNumberAtStartTest {

	/**
	 * Names no machine: this test must not write /etc/hostname.
	 */
	static class NoHostName extends OnInitializeRobotSetup {
		NoHostName(Set<InitializeRobotListener> listeners, Repository repository) {
			super(listeners, repository);
		}

		@Override
		protected void createHostName(String newHostname) {
		}
	}

	@Test(timeout = 60000)
	public void theSerialNumberScreenComesFirstAndItsEuromap67ChoiceIsKept() throws Exception {
		// A home of its own, with no serial file; the stand-in gives the robot type UR5.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// The stand-in has no UR5 configuration file for the serial to link to: its error is answered.
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.OK);
		RobotController controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		URGUI.main();
		while (!URGUI.isInitialized() || screen() == null) {
			Thread.sleep(100);
		}
		final SerialNumberScreen screen = screen();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				noHostName(screen);
				for (char each : "2016351234".toCharArray()) {
					button(screen, String.valueOf(each)).doClick();
				}
				button(screen, "Euromap67 module not installed").doClick();
				button(screen, LanguagePack.getText("OK")).doClick();
			}
		});

		assertTrue(new File(Settings.getHomeDirectory(), Repository.SERIAL_FILE_NAME).isFile());
		assertTrue(ComponentFinder.find(frame(), NewProgramPanel.class, null).isShowing());
		assertTrue(ComponentFinder.find(frame(), JButton.class, NewProgramPanel.EUROMAP67_TEMPLATE_BUTTON).isShowing());
		RobotInstallationSite site = LookupServiceFacade.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();
		assertTrue(site.getInstallation().getComponent(Euromap67.class).isEnabled());
		controller.close();
	}

	private static void noHostName(SerialNumberScreen screen) {
		try {
			Field setup = SerialNumberScreen.class.getDeclaredField("onInitializeRobotSetup");
			setup.setAccessible(true);
			OnInitializeRobotSetup original = (OnInitializeRobotSetup) setup.get(screen);
			setup.set(screen, new NoHostName(field(original, "listeners", Set.class), field(original, "repository", Repository.class)));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static <T> T field(Object owner, String name, Class<T> type) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return type.cast(field.get(owner));
	}

	private static AbstractButton button(SerialNumberScreen screen, String text) {
		for (AbstractButton each : GuiUtilities.getComponentsOfType(AbstractButton.class, screen)) {
			if (text.equals(each.getText())) {
				return each;
			}
		}
		throw new AssertionError("no " + text);
	}

	private static SerialNumberScreen screen() {
		SerialNumberScreen screen = frame() == null ? null : ComponentFinder.find(frame(), SerialNumberScreen.class, null);
		return screen != null && screen.isShowing() ? screen : null;
	}

	private static Frame frame() {
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName()) && each.isShowing()) {
				return each;
			}
		}
		return null;
	}
}
