package com.ur.polyscope.move;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.view.ActionFactory;
import com.ur.view.constants.dev.RobotMode;

import gui.geom.GeomFeatureFactory;
import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.awt.Frame;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComboBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in with the arm
 * powered on, and holds the buttons of the Move screen.
 */
public class MoveTabTest {

	private static RobotController controller;
	private static Frame window;

	@BeforeClass
	public static void startControllerAndProgram() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		while (!URGUI.isInitialized() || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName())) {
				window = each;
			}
		}
		LookupServiceFacade.get(SystemControl.class).powerOnArm();
		while (RobotState.getLatestRobotState().robotMode != RobotMode.IDLE) {
			Thread.sleep(100);
		}
		LookupServiceFacade.get(SystemControl.class).releaseBrakes();
		while (RobotState.getLatestRobotState().robotMode != RobotMode.RUNNING) {
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void stopController() throws Exception {
		controller.close();
	}

	/**
	 * J5+ turns that joint alone; X+ moves the tool along the base's x axis, and along the base's
	 * y axis once a point feature turned a quarter about z is chosen.
	 */
	@Test(timeout = 60000)
	public void holdingAButtonMovesTheToolAlongTheChosenFeatureOrOneJoint() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		onEventThread(new Callable<Void>() {
			public Void call() {
				GeomPoseNode point = LookupServiceFacade.get(GeomFeatureFactory.class).createPoseNode(false, false);
				point.setPosition(new JointPositionVector(state.jointPosition), new Pose6d(0.3, 0, 0.3, 0, 0, Math.PI / 2));
				LookupServiceFacade.robotInstallationLookupService().getInstallation().getFeatureContainer().insertGeomNode(point);
				ComponentFinder.find(window, AbstractButton.class, ActionFactory.MOVE_SCREEN).doClick();
				return null;
			}
		});

		double before = state.jointPosition.getJoint(4);
		double otherBefore = state.jointPosition.getJoint(3);
		hold("J5+.MoveTab", state);
		assertEquals(0, state.jointPosition.getJoint(3) - otherBefore, 1e-6);
		assertTrue(state.jointPosition.getJoint(4) > before + 0.01);

		double[] moved = hold("X+.MoveTab", state);
		assertTrue(moved[0] > 0.01);
		assertEquals(0, moved[1], 2e-3);
		assertEquals(0, moved[2], 2e-3);

		onEventThread(new Callable<Void>() {
			public Void call() {
				JComboBox features = ComponentFinder.find(ComponentFinder.find(window, MoveTab.class, null), JComboBox.class, null);
				features.setSelectedIndex(features.getItemCount() - 1);
				return null;
			}
		});
		moved = hold("X+.MoveTab", state);
		assertTrue(moved[1] > 0.01);
		assertEquals(0, moved[0], 2e-3);
		assertEquals(0, moved[2], 2e-3);

	}

	/**
	 * Holds the button as a finger does for a second, lets go and gives how far the tool went
	 * along the base's x, y and z once the arm stands still.
	 */
	private static double[] hold(String name, RobotState state) throws Exception {
		final ButtonModel button = ComponentFinder.find(window, AbstractButton.class, name).getModel();
		double[] from = state.tool.toArray();
		onEventThread(new Callable<Void>() {
			public Void call() {
				button.setArmed(true);
				button.setPressed(true);
				return null;
			}
		});
		Thread.sleep(1000);
		onEventThread(new Callable<Void>() {
			public Void call() {
				button.setPressed(false);
				button.setArmed(false);
				return null;
			}
		});
		Thread.sleep(500);
		double[] to = state.tool.toArray();
		return new double[] {to[0] - from[0], to[1] - from[1], to[2] - from[2]};
	}
}
