/*
 * Starts the whole GUI through URGUI.main with a RobotController and opens installation pages from
 * the installation screen's tree. The tests check that the TCP teach panel's Cancel lies inside
 * the window and ends the panel, and that every JButton of the mounting page lies inside that
 * page. Setup runs once. open clicks the installation screen button, selects a page by its class
 * and validates the content pane. Each position check first converts bounds into the coordinates
 * of the area they must fit in.
 */
package gui.polyscope.setup;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertTrue;

import com.ur.view.ActionFactory;
import com.ur.view.tcp.infrastructure.G3TCPConfigurationTab;

import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.InstallationTab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in, and opens
 * installation pages from the installation screen's tree: their buttons lie in the window.
 */
public class InstallationPagesFitTest {

	/**
	 * The controller the GUI connects to; it is closed after all tests.
	 */
	private static RobotController controller;
	private static Container window;

	@BeforeClass
	public static void startProgram() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		// Waits only for initialization, not for the controller connection, before it looks for
		// the frame by name. If no frame has that name, window stays null.
		while (!URGUI.isInitialized()) {
			Thread.sleep(100);
		}
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName())) {
				window = ((JFrame) each).getContentPane();
			}
		}
	}

	@AfterClass
	public static void stopController() throws Exception {
		controller.close();
	}

	/**
	 * Cancel of the TCP position teach panel can be pressed, and gives the TCP page back.
	 */
	@Test(timeout = 60000)
	public void theTCPTeachPanelFitsTheWindowAndCancelEndsIt() throws Exception {
		final AbstractButton teach = onEventThread(new Callable<AbstractButton>() {
			public AbstractButton call() {
				open(G3TCPConfigurationTab.class);
				AbstractButton position = ComponentFinder.find(window, AbstractButton.class, "TEACH_POSITION.TCPConfigurationTab");
				position.doClick();
				// The Cancel button only exists once Teach Position has opened the teach panel.
				AbstractButton cancel = ComponentFinder.find(window, AbstractButton.class, "CancelButton.TCPTeachPositionPanel");
				// Checked before the click, while the teach panel is still shown.
				assertTrue(inWindow(cancel));
				cancel.doClick();
				return position;
			}
		});
		// The Teach Position button being enabled after Cancel shows that the TCP page is usable
		// again.
		assertTrue(teach.isEnabled());
	}

	@Test(timeout = 60000)
	public void everyButtonOfTheMountingPageLiesOnThePage() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				RobotMountingTab page = ComponentFinder.find(open(RobotMountingTab.class), RobotMountingTab.class, null);
				// validate lays the page out so that its children's bounds are current before they
				// are checked.
				page.validate();
				assertButtonsOn(page, page);
				return null;
			}
		});
	}

	private static Container open(Class<?> pageClass) {
		// Opens the installation screen first, so the tree selection applies to the installation
		// tab.
		ComponentFinder.find(window, AbstractButton.class, ActionFactory.INSTALLATION_SCREEN).doClick();
		InstallationTab tab = ComponentFinder.find(window, InstallationTab.class, null);
		tab.selectTreeNode(pageClass);
		// Validates the content pane so the newly selected page has real bounds before they are
		// read.
		window.validate();
		return tab;
	}

	private static boolean inWindow(Component component) {
		// Converts the bounds from the parent's coordinates into the content pane's, and they must
		// fit wholly inside the pane's size. For example, x 700 with width 120 in an 800-wide pane
		// ends at 820 and fails.
		Rectangle bounds = SwingUtilities.convertRectangle(component.getParent(), component.getBounds(), window);
		return component.isShowing() && new Rectangle(window.getSize()).contains(bounds);
	}

	private static void assertButtonsOn(Container page, Container container) {
		for (Component each : container.getComponents()) {
			if (each instanceof JButton) {
				// Bounds are converted from the direct container into the page's coordinates. Only
				// non-button containers are searched further, so components inside a button are
				// not checked.
				Rectangle bounds = SwingUtilities.convertRectangle(container, each.getBounds(), page);
				assertTrue(bounds.toString(), new Rectangle(page.getSize()).contains(bounds));
			} else if (each instanceof Container) {
				assertButtonsOn(page, (Container) each);
			}
		}
	}
}
