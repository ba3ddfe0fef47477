/*
 * Starts the whole g5 user interface once for the class against a robot controller on its own
 * port, finds the main frame by name, and clicks through it on the Swing event thread. One test
 * opens the initialize-robot screen and checks that the installation payload label shows a decimal
 * weight in kilograms. The other test types a payload on the installation's TCP page number pad,
 * then polls until the initialize screen shows it both in the controller payload field and in the
 * installation label. Both tests share one running program, so whatever one test changes stays in
 * place for the next.
 */
package com.ur.view.installation.payload;

import static gui.commandpanels.ProgramScreenFixture.pressAndWaitFor;
import static org.junit.Assert.assertTrue;

import com.ur.swing.dialog.URDialogType;
import com.ur.swing.number.NumberField;
import com.ur.swing.number.NumberPicker;
import com.ur.view.ActionFactory;
import com.ur.view.tcp.infrastructure.TCPConfigurationTab;

import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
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

	/**
	 * Started before the program and closed after all tests.
	 */
	private static RobotController controller;
	/**
	 * The main frame, found by name once startup is done; it stays null if no frame has that name.
	 */
	private static Frame window;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Set before URGUI.main runs, as are the controller port and the home below.
		System.setProperty("polyscope.generation", "g5");
		// Built with 0 and asked for its port afterwards, so the property gets the port the
		// controller reports.
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		// Polls every 100 ms with no limit of its own, since this method has no timeout.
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
		// Runs the click and the search on the event thread and waits for them to finish.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The footer button is matched by the exact text of the current language pack.
				button(window, LanguagePack.getTextResource().initializeRobot()).doClick();
				shown[0] = installationPayload(ComponentFinder.find(window, G5PayloadPanel.class, null));
			}
		});
		// The label must hold a bold number with digits on both sides of the point, followed later
		// by " kg": "<b>1.50</b> kg" matches, "<b>2</b> kg" does not. On failure the message shows
		// the label's text.
		assertTrue(shown[0], shown[0].matches(".*<b>\\d+\\.\\d+</b>.* kg.*"));
	}

	/**
	 * The payload typed on the number pad of the installation's TCP page reaches the controller,
	 * and the initialize screen then shows the controller's active payload beside the
	 * installation's.
	 */
	@Test(timeout = 60000)
	public void theInitializeScreenShowsTheControllersAndTheInstallationsPayload() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Opens the installation screen so that its TCP page's payload field can be found.
				ComponentFinder.find(window, AbstractButton.class, ActionFactory.INSTALLATION_SCREEN).doClick();
			}
		});
		final JTextField payload = ComponentFinder.find(window, JTextField.class, TCPConfigurationTab.TOOL_PAYLOAD);
		// Presses the field and returns the number picker window that opens.
		final Window pad = pressAndWaitFor(payload, URDialogType.NUMBER_PICKER.getDialogName());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Types the value into the pad and confirms it with OK, both in one event-thread
				// task.
				ComponentFinder.find(pad, JTextField.class, NumberPicker.NUMBER_PICKER_TEXTFIELD).setText("1.5");
				ComponentFinder.find(pad, AbstractButton.class, NumberPicker.OK).doClick();
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button(window, LanguagePack.getTextResource().initializeRobot()).doClick();
			}
		});
		G5PayloadPanel panel = ComponentFinder.find(window, G5PayloadPanel.class, null);
		// Waits until the controller payload field reads "1.5" and the installation label shows
		// the same weight with two decimals, "<b>1.50</b>". The loop has no end of its own, so the
		// 60-second test timeout fails the test if either value never appears.
		while (!"1.5".equals(ComponentFinder.find(panel, NumberField.class, null).getText())
				|| !installationPayload(panel).contains("<b>1.50</b>")) {
			Thread.sleep(100);
		}
	}

	/**
	 * Takes the first direct child label whose text contains bold markup as the installation
	 * payload, and returns null if there is none.
	 */
	private static String installationPayload(G5PayloadPanel panel) {
		for (Component each : panel.getComponents()) {
			if (each instanceof JLabel && ((JLabel) each).getText().contains("<b>")) {
				return ((JLabel) each).getText();
			}
		}
		return null;
	}

	/**
	 * Checks the component itself before its children and matches only an exact text, depth-first.
	 */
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
