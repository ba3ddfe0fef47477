package com.ur.view.installation.payload;

import static org.junit.Assert.assertTrue;

import gui.main.ComponentFinder;
import gui.main.URGUI;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the g5 program as its main does, against the robot controller stand-in, and opens the
 * initialize-robot screen from the footer.
 */
public class G5PayloadPanelTest {

	private static RobotController controller;
	private static Frame window;

	@BeforeClass
	public static void startProgram() throws Exception {
		System.setProperty("polyscope.generation", "g5");
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		URGUI.main();
		while (!URGUI.isInitialized()) {
			Thread.sleep(100);
		}
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName())) {
				window = each;
			}
		}
	}

	@AfterClass
	public static void stopController() throws Exception {
		controller.close();
	}

	@Test(timeout = 60000)
	public void theInstallationPayloadShowsItsWeightInKilograms() throws Exception {
		final String[] shown = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button(window, LanguagePack.getTextResource().initializeRobot()).doClick();
				for (Component each : ComponentFinder.find(window, G5PayloadPanel.class, null).getComponents()) {
					if (each instanceof JLabel && ((JLabel) each).getText().contains("<b>")) {
						shown[0] = ((JLabel) each).getText();
					}
				}
			}
		});
		assertTrue(shown[0], shown[0].matches(".*<b>\\d+\\.\\d+</b>.* kg.*"));
	}

	private static AbstractButton button(Component component, String text) {
		if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
			return (AbstractButton) component;
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				AbstractButton found = button(each, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
