package gui.polyscope;

import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.ProgramInfo.ProgramState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.view.constants.dev.RobotMode;

import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.URGUI;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;
import gui.program.WaitNode;

import java.awt.Frame;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in on a free port of
 * this machine: the robot state arrives in the program's model, the arm is powered on and its
 * brakes released, and a small program is played, paused and stopped by the footer's buttons.
 */
public class ProgramControlsWithControllerTest {

	private static RobotController controller;
	private static ProgramControlsPanel controls;

	@BeforeClass
	public static void startControllerAndProgram() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		ServerSocket free = new ServerSocket(0);
		System.setProperty("polyscope.dashboard.port", String.valueOf(free.getLocalPort()));
		free.close();
		URGUI.main();
		while (!URGUI.isInitialized()) {
			Thread.sleep(100);
		}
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
	public void stateArrivesArmPowersOnAndTheFooterPlaysPausesAndStopsAProgram() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		waitFor(new Condition() {
			public boolean holds() {
				return ControllerSocket.isConnected() && state.robotMode == RobotMode.POWER_OFF;
			}
		});

		SystemControl systemControl = LookupServiceFacade.get(SystemControl.class);
		systemControl.powerOnArm();
		waitFor(new Condition() {
			public boolean holds() {
				return state.robotPowerOn && state.robotMode == RobotMode.IDLE;
			}
		});
		systemControl.releaseBrakes();
		waitFor(new Condition() {
			public boolean holds() {
				return state.robotMode == RobotMode.RUNNING;
			}
		});

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				EntityFactory entityFactory = LookupServiceFacade.get(EntityFactory.class);
				ProgramRootNode program = entityFactory.getEmptyProgramTemplate();
				WaitNode wait = entityFactory.createWaitNode();
				wait.setWaitTimeAndType(30);
				program.getProgramTreeModel().insertNodeInto(wait, program.getMainProgram(), 0);
				DashBoard.setProgram(program);
			}
		});

		click(controls.playButton);
		waitFor(programState(ProgramState.PLAYING));
		assertTrue(state.programRunning);
		click(controls.playButton);
		waitFor(programState(ProgramState.PAUSED));
		click(controls.stopButton);
		waitFor(programState(ProgramState.STOPPED));
		waitFor(new Condition() {
			public boolean holds() {
				return !state.programRunning;
			}
		});
	}

	private static Condition programState(final ProgramState programState) {
		return new Condition() {
			public boolean holds() {
				return DashBoard.getProgramState() == programState;
			}
		};
	}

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

	private static void waitFor(Condition condition) throws InterruptedException {
		while (!condition.holds()) {
			Thread.sleep(50);
		}
	}
}
