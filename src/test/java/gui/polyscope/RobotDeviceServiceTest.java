/*
 * Checks that the footer's simulated and real robot buttons and its speed slider reach the
 * controller and show its state. Each test starts its own RobotController on port 0 and sets its
 * port as a system property before URGUI.main. It then waits until the program is initialized and
 * the controller is available. Components are found by name in the URGUI content pane, and waitFor
 * polls every 20 ms and fails with the given description after 10 seconds.
 */
package gui.polyscope;

import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerSocket;

import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * The footer's simulation/real robot buttons and speed slider, used against the controller
 * stand-in: the controller follows them and the footer follows the controller.
 */
public class RobotDeviceServiceTest {

	private RobotController controller;
	private Container window;

	@Before
	public void startProgramOnStandIn() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		waitFor("the program starts and connects", new Condition() {
			public boolean holds() {
				return URGUI.isInitialized() && ControllerSocket.isControllerAvailable();
			}
		});
		// All component lookups in the test start from this content pane.
		window = LookupServiceFacade.get(URGUI.class).getContentPane();
	}

	@After
	public void stopStandIn() throws Exception {
		controller.close();
	}

	@Test(timeout = 30000)
	public void robotDeviceAndSpeedFollowTheFooter() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		final AbstractButton simulated = ComponentFinder.find(window, AbstractButton.class, RobotDeviceService.SIMULATED);
		final AbstractButton real = ComponentFinder.find(window, AbstractButton.class, RobotDeviceService.REAL_ROBOT);

		click(simulated);
		waitFor("simulated robot", new Condition() {
			public boolean holds() {
				// A mode counts as reached only when the controller's real flag and the button's
				// selected state agree.
				return !state.real && simulated.isSelected();
			}
		});
		click(real);
		waitFor("real robot", new Condition() {
			public boolean holds() {
				return state.real && real.isSelected();
			}
		});

		final JSlider slider = ComponentFinder.find(window, JSlider.class, SpeedPanel.SPEED_SLIDER);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The value is set to half the maximum, then a MOUSE_RELEASED event is dispatched;
				// the check below expects the controller's speed fraction to become 0.5.
				slider.setValue(slider.getMaximum() / 2);
				slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			}
		});
		waitFor("half speed", new Condition() {
			public boolean holds() {
				return Math.abs(state.speedFraction - 0.5) < 1e-6;
			}
		});
	}

	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private interface Condition {
		boolean holds();
	}

	private static void waitFor(String what, Condition condition) throws InterruptedException {
		// The deadline is ten seconds from the first check; the assertion fails with the
		// description once it has passed.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
