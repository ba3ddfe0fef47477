/*
 * Prepares a temporary home with German, Euromap67 on, a controller configuration file and a
 * serial file. It starts a RobotController and passes its port to the GUI through a system
 * property, then starts the GUI. It waits for a help set loaded after the one current at start and
 * checks its path. Then it enters help mode through the header menu action and taps the Euromap67
 * template button through the glass pane. The help viewer must show that button's id.
 */
package com.ur.view.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.view.serialnumber.model.Repository;

import gui.main.ComponentFinder;
import gui.main.MainPanel;
import gui.main.URGUI;
import gui.polyscope.program.NewProgramPanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.help.HelpSet;
import javax.help.JHelpContentViewer;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import robotcontroller.RobotController;

/**
 * A UR10 with Euromap67 on, in German: the controller's configuration loads that combination's
 * help set, and help mode shows the page of an Euromap67 component.
 */
public class ConfiguredHelpSetTest {

	@Test(timeout = 60000)
	public void aGermanUR10WithEuromap67GetsItsHelpSet() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Settings.setLanguage(SupportedLanguage.de);
		Settings.setEuromap67Available(true);
		// Writes a configuration file whose Hardware section sets robot_type = 2.
		Files.write(new File(Settings.getControllerConfigurationFile()).toPath(), "[Hardware]\nrobot_type = 2\n".getBytes());
		// Writes a serial number file into the home directory.
		Files.write(new File(Settings.getHomeDirectory(), Repository.SERIAL_FILE_NAME).toPath(), "2016301234".getBytes());
		RobotController controller = new RobotController(0);
		controller.start();
		// Set before URGUI.main, so it is in place when the GUI starts.
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		URGUI.main();
		final URGUI window = HelpTest.shownWindow();
		// Each configuration message loads the help set again; wait for one after the screens' help ids are in.
		HelpSet shown = HelpLoader.getHelpSet();
		// Compared by identity: the loop ends only once a different help set object is current,
		// not while the one seen before is still there.
		while (HelpLoader.getHelpSet() == null || HelpLoader.getHelpSet() == shown) {
			Thread.sleep(100);
		}
		assertTrue(HelpLoader.getHelpSet().getHelpSetURL().getPath().endsWith("/Combination_UR10_E67ON/help_de_UR10_E67ON.hs"));

		final MainPanel mainPanel = ComponentFinder.find(window, MainPanel.class, null);
		final Action helpAction = HelpTest.headerMenuAction(window, HelpAction.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				helpAction.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, null));
				JButton template = ComponentFinder.find(window, JButton.class, NewProgramPanel.EUROMAP67_TEMPLATE_BUTTON);
				Component glass = window.getGlassPane();
				// The release goes to the glass pane, so the point 5,5 inside the button is
				// converted into the glass pane's coordinates.
				Point tap = SwingUtilities.convertPoint(template, 5, 5, glass);
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, tap.x, tap.y, 1, false, MouseEvent.BUTTON1));
			}
		});
		// Queued after the first block, so events the tap posted to the queue are handled before
		// the viewer is checked.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JHelpContentViewer viewer = ComponentFinder.find(mainPanel.getCurrentCard(), JHelpContentViewer.class, null);
				assertEquals("gui:euromap67_newProgramTemplate", viewer.getModel().getCurrentID().getIDString());
			}
		});
		controller.close();
	}
}
