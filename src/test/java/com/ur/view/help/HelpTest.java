/*
 * Starts the GUI with IdentifiedRobot.inHome and waits until it is initialized and its window
 * shows. It turns on help mode through the header menu's HelpAction and taps the empty-program
 * button through the glass pane. It expects the help screen as the current card, its viewer on the
 * new-program id, and the help action disabled. After the screen's button is clicked, the previous
 * card is back and the action is enabled again.
 */
package com.ur.view.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.MainHeader;
import gui.main.MainPanel;
import gui.main.URGUI;
import gui.polyscope.program.NewProgramPanel;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.help.JHelpContentViewer;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Help in the program's window: help mode marks the components that have help, and a tap on one
 * shows its page of the help set; the help screen's close button goes back.
 */
public class HelpTest {

	@Test(timeout = 60000)
	public void tappingAMarkedComponentInHelpModeShowsItsPage() throws Exception {
		IdentifiedRobot.inHome();
		URGUI.main();
		// Polls every 100 ms. The test's 60 second timeout ends the wait if initialization never
		// finishes.
		while (!URGUI.isInitialized()) {
			Thread.sleep(100);
		}
		final URGUI window = shownWindow();
		final MainPanel mainPanel = ComponentFinder.find(window, MainPanel.class, null);
		final Action helpAction = headerMenuAction(window, HelpAction.class);

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				helpAction.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, null));
				assertTrue(HelpLoader.isHelpIconsShowing());
				JButton newProgram = ComponentFinder.find(window, JButton.class, NewProgramPanel.EMPTY_PROGRAM_BUTTON);
				Component glass = window.getGlassPane();
				// The release goes to the glass pane, so the point 5,5 inside the button is
				// converted into its coordinates.
				Point tap = SwingUtilities.convertPoint(newProgram, 5, 5, glass);
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, tap.x, tap.y, 1, false, MouseEvent.BUTTON1));
			}
		});

		// Queued after the first block, so what the tap posted to the event queue has run before
		// these checks.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertTrue(mainPanel.getCurrentCard() instanceof HelpScreen);
				JHelpContentViewer viewer = ComponentFinder.find(mainPanel.getCurrentCard(), JHelpContentViewer.class, null);
				assertEquals("gui:polyscope_newprogram", viewer.getModel().getCurrentID().getIDString());
				assertFalse(helpAction.isEnabled());

				// Clicks the JButton that ComponentFinder returns on the help screen. The test
				// expects this to leave help.
				ComponentFinder.find(mainPanel.getCurrentCard(), JButton.class, null).doClick();
				assertFalse(mainPanel.getCurrentCard() instanceof HelpScreen);
				assertTrue(helpAction.isEnabled());
			}
		});
	}

	/**
	 * Checks every frame each 100 ms for a showing URGUI and never gives up by itself. The
	 * callers' test timeouts bound the wait.
	 */
	static URGUI shownWindow() throws InterruptedException {
		while (true) {
			for (Frame each : Frame.getFrames()) {
				if (each instanceof URGUI && each.isShowing()) {
					return (URGUI) each;
				}
			}
			Thread.sleep(100);
		}
	}

	/**
	 * Finds the header menu button by name and looks through its popup menu. Returns the action of
	 * the first menu item whose action is of the given type, and throws an AssertionError if there
	 * is none.
	 */
	static Action headerMenuAction(URGUI window, Class<? extends Action> type) {
		JPopupMenu menu = ComponentFinder.find(window, AbstractButton.class, MainHeader.MENU_BUTTON).getComponentPopupMenu();
		for (Component each : menu.getComponents()) {
			if (each instanceof JMenuItem && type.isInstance(((JMenuItem) each).getAction())) {
				return ((JMenuItem) each).getAction();
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in the header menu");
	}
}
