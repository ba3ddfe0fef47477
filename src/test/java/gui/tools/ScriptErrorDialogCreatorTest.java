/*
 * Starts a RobotController on a free port, points the program at it through a system property, and
 * starts the full program. It then waits until the robot is powered on, the brakes are released
 * and play's checks pass. The test plays a program whose only node runs a script line with an
 * undefined variable and waits for the runtime exception dialog. It then moves to the installation
 * screen and presses the dialog's go-to button, after which the program screen must return with
 * the failing node selected. Each wait polls with a ten-second limit.
 */
package gui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.viewfacade.program.ProgramActionResult;
import com.ur.view.ActionFactory;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.MainPanel;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.PlayRequirements;
import gui.polyscope.InstallationTab;
import gui.polyscope.ProgramTab;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.ScriptNode;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Plays a program whose script line fails on the controller stand-in: the program shows the
 * runtime exception in a dialog, and its "go to" button brings the failing node back on the program
 * screen.
 */
public class ScriptErrorDialogCreatorTest {

	/**
	 * Component name of the dialog's right arrow button, which URDialogCreator.pressButtonNamed
	 * looks up.
	 */
	private static final String GO_TO_PROBLEM_BUTTON = "rightArrowKey.MessageDialogPanel";

	private RobotController controller;

	@Before
	public void startProgramOnStandIn() throws Exception {
		// Port 0 lets the controller take a free port, and getPort then gives the port it got.
		controller = new RobotController(0);
		controller.start();
		// Set before URGUI.main so the port is in place when the program starts.
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		// The conditions below read this one object again and again, so they rely on its fields
		// being updated in place.
		final RobotState state = RobotState.getLatestRobotState();
		waitFor("the program starts and connects", new Condition() {
			public boolean holds() {
				return URGUI.isInitialized() && ControllerSocket.isControllerAvailable();
			}
		});
		// Power-on comes first: the wait for IDLE has to pass before the brakes are released,
		// which then leads to RUNNING.
		ControllerSocket.sendPowerOnRobot();
		waitFor("powered on", new Condition() {
			public boolean holds() {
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
	}

	@After
	public void stopStandIn() throws Exception {
		controller.close();
	}

	@Test(timeout = 30000)
	public void failingNodeIsShownByGoToProblem() throws Exception {
		// A one-element array lets the runnable on the event thread hand the node back to the test
		// thread.
		final ScriptNode[] failing = new ScriptNode[1];
		// The program is built and set on the event thread, as Swing requires for its models.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EntityFactory factory = LookupServiceFacade.get(EntityFactory.class);
				ProgramRootNode program = factory.getEmptyProgramTemplate();
				failing[0] = factory.createScriptNode();
				failing[0].setExpression(new ExpressionBranchNode("x = no_such_variable + 1"));
				program.getProgramTreeModel().insertNodeInto(failing[0], program.getMainProgram(), 0);
				DashBoard.setProgram(program);
			}
		});
		// Play only has to start here; the failure arrives afterwards from the controller, which
		// is why the dialog is waited for.
		assertEquals(ProgramActionResult.SUCCESS, DashBoard.playNoDialogs());
		waitFor("the runtime exception dialog", new Condition() {
			public boolean holds() {
				return URDialogCreator.isShowingADialog();
			}
		});
		// Checked once the dialog shows, by which point the node must already be marked.
		assertTrue(failing[0].hasScriptError());

		// Looked up once, and its current card tells which screen is showing.
		final MainPanel mainPanel = ComponentFinder.find(LookupServiceFacade.get(URGUI.class).getContentPane(), MainPanel.class, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Going to the installation screen and selecting the main program moves away from
				// the failing node, so the go-to button has something to undo.
				ComponentFinder.find(LookupServiceFacade.get(URGUI.class).getContentPane(), AbstractButton.class, ActionFactory.INSTALLATION_SCREEN).doClick();
				DashBoard.getProgram().setSelected(DashBoard.getProgram().getMainProgram());
			}
		});
		assertTrue(mainPanel.getCurrentCard() instanceof InstallationTab);

		assertTrue(URDialogCreator.pressButtonNamed(GO_TO_PROBLEM_BUTTON));
		// The selection happens after the press returns, so it is waited for before the screen is
		// checked.
		waitFor("the failing node is selected", new Condition() {
			public boolean holds() {
				return DashBoard.getProgram().getCurrentNode() == failing[0];
			}
		});
		assertTrue(mainPanel.getCurrentCard() instanceof ProgramTab);
		assertSame(failing[0], DashBoard.getProgram().getCurrentNode());
	}

	private interface Condition {
		boolean holds();
	}

	/**
	 * Polls every 20 ms on the calling thread and fails with the given description once ten
	 * seconds have passed.
	 */
	private static void waitFor(String what, Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
