/*
 * Runs the whole program against a RobotController on port 0 and works its footer through the
 * ProgramControlsPanel found in the main frame. Setup passes the controller port and a free
 * dashboard port as system properties before URGUI.main, then waits until the program is
 * initialized. Each test calls powerOnAndReleaseBrakes, builds a program on the event thread and
 * installs it with DashBoard.setProgram. It then clicks footer buttons through click and polls
 * RobotState or DashBoard.getProgramState through waitFor. All tests share one running program and
 * controller, so each first brings the arm to running from the mode it is in.
 */
package gui.polyscope;

import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.ProgramInfo.ProgramState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.polyscope.move.automove.AutoMoveTab;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.constants.dev.RobotMode;

import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.ProgramRootNode;
import gui.program.SetNode;
import gui.program.WaitNode;
import gui.program.WaypointNode;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.vecmath.Point3d;
import javax.vecmath.Tuple3d;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in on a free port of
 * this machine: the robot state arrives in the program's model, the arm is powered on and its
 * brakes released, and a small program is played, paused, resumed and stopped by the footer's
 * buttons; a pick and place program with joint, linear and relative moves plays to its end.
 */
public class ProgramControlsWithControllerTest {

	private static RobotController controller;
	/**
	 * Taken in setup from the frame named URGUI_FRAME; every test clicks its play and stop
	 * buttons.
	 */
	private static ProgramControlsPanel controls;

	@BeforeClass
	public static void startControllerAndProgram() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		// Port 0 lets the system pick a free port, which is released again so the program can open
		// its dashboard on it.
		ServerSocket free = new ServerSocket(0);
		System.setProperty("polyscope.dashboard.port", String.valueOf(free.getLocalPort()));
		free.close();
		IdentifiedRobot.inHome();
		URGUI.main();
		// Waits only for initialization; the controller connection is awaited later, in
		// powerOnAndReleaseBrakes.
		while (!URGUI.isInitialized()) {
			Thread.sleep(100);
		}
		// If several frames carry the name, the panel of the last one found is kept.
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName())) {
				controls = ComponentFinder.find(each, ProgramControlsPanel.class, null);
			}
		}
	}

	@AfterClass
	public static void stopController() throws Exception {
		controller.close();
	}

	@Test(timeout = 120000)
	public void stateArrivesArmPowersOnAndTheFooterPlaysPausesResumesAndStopsAProgram() throws Exception {
		// The conditions below re-read fields of this one state object while the test waits.
		final RobotState state = RobotState.getLatestRobotState();
		powerOnAndReleaseBrakes();

		// invokeAndWait blocks until the program is built and installed on the event thread, so
		// the first Play click sees it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EntityFactory entityFactory = LookupServiceFacade.get(EntityFactory.class);
				ProgramRootNode program = entityFactory.getEmptyProgramTemplate();
				WaitNode wait = entityFactory.createWaitNode();
				// The wait keeps the program running long enough to pause, resume and stop it.
				wait.setWaitTimeAndType(30);
				program.getProgramTreeModel().insertNodeInto(wait, program.getMainProgram(), 0);
				DashBoard.setProgram(program);
			}
		});

		// Play toggles: the first click starts, the second pauses, the third resumes; before each
		// next click the test waits for the matching DashBoard program state.
		click(controls.playButton);
		waitFor(programState(ProgramState.PLAYING));
		assertTrue(state.programRunning);
		click(controls.playButton);
		waitFor(programState(ProgramState.PAUSED));
		click(controls.playButton);
		waitFor(programState(ProgramState.PLAYING));
		click(controls.stopButton);
		waitFor(programState(ProgramState.STOPPED));
		// After stop, the controller's own running flag is awaited as well, apart from the
		// dashboard's state.
		waitFor(new Condition() {
			public boolean holds() {
				return !state.programRunning;
			}
		});
	}

	@Test(timeout = 120000)
	public void aPickAndPlaceProgramWithJointLinearAndRelativeMovesPlaysToItsEnd() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		powerOnAndReleaseBrakes();
		// The program starts where the arm is, so it needs no move to its start.
		final JointPositionVector pick = state.jointPosition.clone();
		final JointPositionVector place = new JointPositionVector(new double[] {0.6, -1.2, 1.3, -1.7, -1.57, 0.2});
		// HMC.getTCPPose turns each joint vector into a pose, so every waypoint gets its joints
		// together with the matching position and rotation.
		final Pose6d pickPose = new HMC().getTCPPose(pick);
		final Pose6d placePose = new HMC().getTCPPose(place);
		// The target of the relative waypoint is 0.05 above the place position in z, with x and y
		// unchanged; the test waits for the tool to reach it.
		final Point3d above = new Point3d(placePose.getPos());
		above.z += 0.05;

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EntityFactory entityFactory = LookupServiceFacade.get(EntityFactory.class);
				ProgramRootNode program = entityFactory.getPickAndPlaceTemplate();
				// The template's main children are used by index: 0 and 2 are set nodes given no
				// action, 1 is a move whose first waypoint becomes the pick, and 3 becomes a
				// linear move to the place.
				MainProgram main = program.getMainProgram();
				// Running only once lets the program end after one pass, which the final wait for
				// STOPPED needs.
				main.setRunOnlyOnce(true);
				((SetNode) main.getChildAt(0)).setType(SetNode.Type.NO_ACTION);
				((SetNode) main.getChildAt(2)).setType(SetNode.Type.NO_ACTION);
				((WaypointNode) main.getChildAt(1).getChildAt(0)).setPosition(pick, point(pickPose.getPos()), point(pickPose.getRot()));
				MoveNode linear = (MoveNode) main.getChildAt(3);
				linear.setMotionType(MotionDefiningNode.MotionType.LINEAR_MOVE);
				((WaypointNode) linear.getChildAt(0)).setPosition(place, point(placePose.getPos()), point(placePose.getRot()));
				// A relative waypoint from the place pose to the point above is inserted at index
				// 1 of the linear move, after the place waypoint.
				WaypointNode relative = entityFactory.createWaypointNode();
				relative.setType(PositionNodeType.RELATIVE);
				relative.setRelativeFromPosition(place, point(placePose.getPos()), point(placePose.getRot()));
				relative.setPosition(place, above, point(placePose.getRot()));
				program.getProgramTreeModel().insertNodeInto(relative, linear, 1);
				DashBoard.setProgram(program);
			}
		});

		click(controls.playButton);
		waitFor(new Condition() {
			public boolean holds() {
				// The target counts as reached when x and z are each within 1e-4; y is not
				// compared.
				return Math.abs(state.tool.getZ() - above.z) < 1e-4 && Math.abs(state.tool.getX() - above.x) < 1e-4;
			}
		});
		waitFor(programState(ProgramState.STOPPED));
	}

	/**
	 * A program that starts away from the arm goes by the auto-move screen: holding Auto until the
	 * arm is there plays the program, with no second press of Play.
	 */
	@Test(timeout = 120000)
	public void holdingAutoUntilTheArmIsAtTheStartPlaysTheProgram() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		powerOnAndReleaseBrakes();
		final JointPositionVector start = state.jointPosition.clone();
		// The start is the current joints with the first joint turned by 0.3, so the program's
		// first move begins away from the arm.
		start.setJoint(0, start.getJoint(0) + 0.3);
		final Pose6d startPose = new HMC().getTCPPose(start);
		// One-element arrays let the anonymous classes store values that are read outside them.
		final ProgramRootNode[] program = new ProgramRootNode[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EntityFactory entityFactory = LookupServiceFacade.get(EntityFactory.class);
				program[0] = entityFactory.getEmptyProgramTemplate();
				MoveNode move = entityFactory.createMoveNode();
				((WaypointNode) move.getChildAt(0)).setPosition(start, point(startPose.getPos()), point(startPose.getRot()));
				WaitNode wait = entityFactory.createWaitNode();
				wait.setWaitTimeAndType(30);
				program[0].getProgramTreeModel().insertNodeInto(move, program[0].getMainProgram(), 0);
				program[0].getProgramTreeModel().insertNodeInto(wait, program[0].getMainProgram(), 1);
				DashBoard.setProgram(program[0]);
			}
		});

		// Play on a program that starts away from the arm opens the auto-move screen, which is
		// awaited next.
		click(controls.playButton);
		final AutoMoveTab[] autoMove = new AutoMoveTab[1];
		waitFor(new Condition() {
			public boolean holds() {
				// Searches the footer's window for the auto-move screen until it is found and
				// showing.
				autoMove[0] = ComponentFinder.find(SwingUtilities.getWindowAncestor(controls), AutoMoveTab.class, null);
				return autoMove[0] != null && autoMove[0].isShowing();
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The screen's first button is Auto; it is held, never let go.
				JButton auto = ComponentFinder.find(autoMove[0], JButton.class, null);
				auto.dispatchEvent(new MouseEvent(auto, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			}
		});
		// Success needs both the playing state and the controller's current program name equal to
		// this program's script name, so a program left by an earlier test does not satisfy it.
		waitFor(new Condition() {
			public boolean holds() {
				return DashBoard.getProgramState() == ProgramState.PLAYING
					&& program[0].getScriptName().equals(state.getCurrentProgramName());
			}
		});
		click(controls.stopButton);
		waitFor(programState(ProgramState.STOPPED));
	}

	/**
	 * Waits for the robot state, then powers the arm on and releases its brakes.
	 */
	private static void powerOnAndReleaseBrakes() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		waitFor(new Condition() {
			public boolean holds() {
				// Power off is accepted as the mode of a fresh start, and running as the mode
				// after another test.
				return ControllerSocket.isConnected()
					&& (state.robotMode == RobotMode.POWER_OFF || state.robotMode == RobotMode.RUNNING);
			}
		});

		SystemControl systemControl = LookupServiceFacade.get(SystemControl.class);
		// After power on, the mode may be idle, or already running if the brakes were released
		// before.
		systemControl.powerOnArm();
		waitFor(new Condition() {
			public boolean holds() {
				return state.robotPowerOn && (state.robotMode == RobotMode.IDLE || state.robotMode == RobotMode.RUNNING);
			}
		});
		systemControl.releaseBrakes();
		waitFor(new Condition() {
			public boolean holds() {
				return state.robotMode == RobotMode.RUNNING;
			}
		});
		// Play checks the robot mode its listeners were told of, on the UI thread, after the state.
		waitFor(new Condition() {
			public boolean holds() {
				return PlayRequirements.pass();
			}
		});
	}

	/**
	 * Copies the tuple into a new Point3d, the type the waypoint setters take.
	 */
	private static Point3d point(Tuple3d tuple) {
		return new Point3d(tuple);
	}

	private static Condition programState(final ProgramState programState) {
		return new Condition() {
			public boolean holds() {
				return DashBoard.getProgramState() == programState;
			}
		};
	}

	/**
	 * Waits for the button to be enabled, reading it off the event thread, then clicks it on the
	 * event thread and blocks until the click's handlers have run.
	 */
	private static void click(final AbstractButton button) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return button.isEnabled();
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private interface Condition {
		boolean holds();
	}

	/**
	 * Polls every 50 ms; it has no limit of its own, so only a test's timeout ends a wait that
	 * never holds.
	 */
	private static void waitFor(Condition condition) throws InterruptedException {
		while (!condition.holds()) {
			Thread.sleep(50);
		}
	}
}
