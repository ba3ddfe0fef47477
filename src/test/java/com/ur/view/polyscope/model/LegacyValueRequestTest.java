/*
 * For each test, starts the full user interface against a robot controller on its own port. It
 * powers the robot on, releases the brakes, and counts REQUEST_VALUE robot messages with a
 * listener on the event service. The test puts a one-line script node that asks for an integer
 * into an empty program and plays it. It answers the first number pad with 4, then cancels the
 * next pad twice: the first cancel must bring back a pad without a new request, and the second
 * must stop the program. Every wait polls a condition with its own ten-second limit inside the
 * test's one-minute timeout.
 */
package com.ur.view.polyscope.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.swing.dialog.URDialogType;
import com.ur.swing.number.NumberPicker;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.PlayRequirements;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.ScriptNode;
import gui.tools.URDialogCreator;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * A running program asks the operator for a number (the controller stand-in sends the request):
 * the answer goes back and the program goes on; cancelling twice in a row stops the program.
 */
public class LegacyValueRequestTest {

	private RobotController controller;
	/**
	 * Read by the polling conditions while the listener adds to it.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	@Before
	public void startProgramOnStandIn() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		// The power-on and brake conditions below keep reading this one state object fetched here.
		final RobotState state = RobotState.getLatestRobotState();
		waitFor("the program starts and connects", new Condition() {
			public boolean holds() {
				// Commands are only sent once the interface is initialized and the controller is
				// available.
				return URGUI.isInitialized() && ControllerSocket.isControllerAvailable();
			}
		});
		ControllerSocket.sendPowerOnRobot();
		waitFor("powered on", new Condition() {
			public boolean holds() {
				// Power-on is done when the mode reaches IDLE; the brakes are released only after
				// that, and RUNNING marks them released.
				return state.robotMode == RobotMode.IDLE;
			}
		});
		ControllerSocketSender.sendReleaseBrakes();
		waitFor("brakes released", new Condition() {
			public boolean holds() {
				return state.robotMode == RobotMode.RUNNING;
			}
		});
		// Play checks the robot mode its listeners were told of, on the UI thread, after the state.
		waitFor("play's robot checks pass", new Condition() {
			public boolean holds() {
				return PlayRequirements.pass();
			}
		});
		// Registered under this test object as its key, which is the same key the After method
		// unregisters.
		EventNotificationService.register(this, RobotMessageListener.class, new RobotMessageListener() {
			public void handleRobotMessage(RobotMessage robotMessage) {
				if (robotMessage.type == RobotMessageType.REQUEST_VALUE) {
					requests.incrementAndGet();
				}
			}
		});
	}

	@After
	public void stopStandIn() throws Exception {
		// The listener is removed before the controller is closed, and both happen after every
		// test.
		EventNotificationService.unregister(this, RobotMessageListener.class);
		controller.close();
	}

	@Test(timeout = 60000)
	public void answerGoesBackAndTwoCancelsStopTheProgram() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EntityFactory factory = LookupServiceFacade.get(EntityFactory.class);
				ProgramRootNode program = factory.getEmptyProgramTemplate();
				ScriptNode ask = factory.createScriptNode();
				ask.setExpression(new ExpressionBranchNode("x = request_integer_from_primary_client(\"How many?\")"));
				// The script node becomes the first statement of the main program.
				program.getProgramTreeModel().insertNodeInto(ask, program.getMainProgram(), 0);
				DashBoard.setProgram(program);
			}
		});
		// playNoDialogs must report success, or no request is ever sent.
		assertEquals(ProgramActionResult.SUCCESS, DashBoard.playNoDialogs());

		// Passing null lets any showing number pad count as the first.
		final JDialog first = waitForPicker(null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ComponentFinder.find(first, JTextField.class, NumberPicker.NUMBER_PICKER_TEXTFIELD).setText("4");
			}
		});
		// pressButtonNamed must report true for the OK button it presses.
		assertTrue(URDialogCreator.pressButtonNamed(NumberPicker.OK));
		// The main program loops, so an answered request is followed by the next one.
		final JDialog second = waitForPicker(first);
		// The second pad can show before the listener has counted the second request, so both are
		// waited for.
		waitFor("the next request", new Condition() {
			public boolean holds() {
				return requests.get() == 2;
			}
		});

		pressCancel(second);
		JDialog again = waitForPicker(second);
		// Still 2: the pad shown again after one cancel came with no new request message.
		assertEquals("a first cancel asks again", 2, requests.get());
		// One cancel leaves the program running.
		assertTrue(RobotState.getLatestRobotState().programRunning);

		pressCancel(again);
		waitFor("the program stops", new Condition() {
			public boolean holds() {
				return !RobotState.getLatestRobotState().programRunning;
			}
		});
	}

	/**
	 * The number pad dialog on screen, once it is another one than the given.
	 */
	private static JDialog waitForPicker(final JDialog other) throws InterruptedException {
		// A one-element array lets the anonymous condition hand back the dialog it found.
		final JDialog[] found = new JDialog[1];
		waitFor("a number pad", new Condition() {
			public boolean holds() {
				for (Window each : Window.getWindows()) {
					// A pad must be showing, named as the number picker dialog, and not the
					// excluded dialog, so a pad that is still listed in Window.getWindows is not
					// picked again.
					if (each instanceof JDialog && each != other && each.isShowing()
							&& URDialogType.NUMBER_PICKER.getDialogName().equals(each.getName())) {
						found[0] = (JDialog) each;
						return true;
					}
				}
				return false;
			}
		});
		assertNotSame(other, found[0]);
		return found[0];
	}

	private static void pressCancel(JDialog dialog) throws Exception {
		// The Cancel button is found by the option pane cancel text from UIManager, so it follows
		// the look-and-feel defaults.
		final AbstractButton cancel = findByText(dialog, UIManager.getString("OptionPane.cancelButtonText"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				cancel.doClick();
			}
		});
	}

	/**
	 * Depth-first search for a button with exactly the given text; returns null if none.
	 */
	private static AbstractButton findByText(java.awt.Container container, String text) {
		for (java.awt.Component each : container.getComponents()) {
			if (each instanceof AbstractButton && text.equals(((AbstractButton) each).getText())) {
				return (AbstractButton) each;
			}
			if (each instanceof java.awt.Container) {
				AbstractButton found = findByText((java.awt.Container) each, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private interface Condition {
		boolean holds();
	}

	private static void waitFor(String what, Condition condition) throws InterruptedException {
		// Each call gets its own 10-second budget from when it starts. The condition is checked
		// before each 20 ms sleep, so one that already holds returns at once, and a failure names
		// the awaited thing.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
