/*
 * Drives the program's stream consumers against a RobotController started in the test. Services
 * are bound as at startup, and ControllerSocket is given the bound message and robot-state
 * consumers before it connects. The test waits for the first robot mode, then for the
 * configuration and kinematics, and only then powers on, releases the brakes and asks for a TCP
 * pose. Each wait polls through waitFor, and tearDown closes the controller and removes the URGUI
 * interceptors after the test.
 */
package com.ur.view.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallationLookupService;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.program.RunningRobotRequirement;
import com.ur.view.robot.PowerUpRobot;

import gui.configuration.Configuration;
import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallationLookupService;
import gui.main.URGUI;
import gui.program.KinematicsCalibration;

import org.junit.After;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * The program's own stream consumers and model sources, bound as at startup, fed by the controller
 * stand-in: the configuration and kinematics arrive, and the arm is powered on and its brakes
 * released through the program's services, which see the modes change.
 */
public class RobotStateStreamTest {

	/**
	 * Kept in a field so tearDown can close it even when an assertion in the test fails.
	 */
	private RobotController controller;

	@After
	public void tearDown() throws Exception {
		controller.close();
		URGUI.forTestingRemoveInterceptors();
	}

	@Test(timeout = 30000)
	public void programFollowsTheRobotStateFromTheController() throws Exception {
		controller = new RobotController(0);
		controller.start();
		// The controller's reported port is put in this property before services are bound, so the
		// socket started below connects to this controller.
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		final Builder builder = URGUI.bindServices(null);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		new ServiceBinderImpl().load(builder);
		// The socket receives every bound MessageConsumer and RobotStatePackageConsumer before its
		// connection thread is started.
		ControllerSocket.initialize(builder.getExtensions(MessageConsumer.class),
				builder.getExtensions(RobotStatePackageConsumer.class), builder.get(ModbusInstallationSite.class));
		ControllerSocket.startConnectionThread(
				(ControllerInterfaceRobotInstallationLookupService) builder.get(RobotInstallationLookupService.class));

		final RobotModeSource robotModes = builder.get(RobotModeSource.class);
		// The first state expected is POWER_OFF with NORMAL safety; each poll reads
		// lastProvider().get() again to see the latest mode.
		waitFor("the robot state arrives", new Condition() {
			public boolean holds() {
				com.ur.monitor.model.RobotMode last = robotModes.get().lastProvider().get();
				return last.getRobotMode() == RobotMode.POWER_OFF && last.getSafetyMode() == SafetyMode.NORMAL;
			}
		});
		waitFor("configuration and kinematics arrive", new Condition() {
			public boolean holds() {
				return !Configuration.getInstance().configurationDataNotReceivedFromController()
						&& KinematicsCalibration.fromController != null;
			}
		});

		// Power-on must report true, and the last mode seen after it must be IDLE.
		assertTrue(builder.get(PowerUpRobot.class).sendPowerOnAndWaitTillRobotIsReady());
		assertEquals(RobotMode.IDLE, robotModes.get().lastProvider().get().getRobotMode());
		builder.get(SystemControl.class).releaseBrakes();
		final RunningRobotRequirement running = builder.get(RunningRobotRequirement.class);
		// RunningRobotRequirement.check is polled after the brake release until it passes or the
		// 10 s limit ends.
		waitFor("brakes released", new Condition() {
			public boolean holds() {
				return running.check();
			}
		});

		// Any non-null pose for these joint values passes; the pose's values are not checked.
		assertNotNull(builder.get(ControllerRPC.class).getTCPPose(new JointPositionVector(new double[] {0, -1.57, 0, -1.57, 0, 0})));
	}

	private interface Condition {
		boolean holds();
	}

	/**
	 * Polls the condition every 20 ms for up to 10 s from the call. Once the deadline passes with
	 * the condition still false, assertTrue fails with the message what. For example, a condition
	 * that first holds after 130 ms is checked about seven times.
	 */
	private static void waitFor(String what, Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
