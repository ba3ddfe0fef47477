package robotcontroller;

import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.dev.RobotMode;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the robot controller stand-in on a free port of this machine and connects the program's own
 * ControllerSocket to it.
 */
public class RobotControllerTest {

	private static final String CONNECTION_THREAD = "ControllerSocket";

	private RobotController controller;
	private Thread startedConnectionThread;

	@Before
	public void startStandInAndConnect() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty(RobotController.PORT_PROPERTY, String.valueOf(controller.getPort()));
		List<RobotStatePackageConsumer> consumers = new ArrayList<RobotStatePackageConsumer>();
		consumers.add(streamConsumer("RobotModeDataPackageConsumer"));
		consumers.add(streamConsumer("JointPackageConsumer"));
		ControllerSocket.initialize(Collections.<MessageConsumer>emptyList(), consumers, null);
		// The socket is static and its thread reconnects to the port property: start one only if
		// no earlier test left one running.
		if (connectionThread() == null) {
			ControllerSocket.startConnectionThread(null);
			startedConnectionThread = connectionThread();
		}
	}

	@After
	public void stopStandIn() throws Exception {
		controller.close();
		if (startedConnectionThread != null) {
			startedConnectionThread.interrupt();
			startedConnectionThread.join(5000);
		}
	}

	private static Thread connectionThread() {
		for (Thread each : Thread.getAllStackTraces().keySet()) {
			if (each.getName().equals(CONNECTION_THREAD) && each.isAlive()) {
				return each;
			}
		}
		return null;
	}

	private static RobotStatePackageConsumer streamConsumer(String name) throws Exception {
		Constructor<?> constructor = Class.forName("com.ur.view.stream." + name).getDeclaredConstructor();
		constructor.setAccessible(true);
		return (RobotStatePackageConsumer) constructor.newInstance();
	}

	@Test
	public void stateArrivesAndASentProgramStartsAndStops() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		assertTrue("robot state arrives", waitFor(new Condition() {
			public boolean holds() {
				return ControllerSocket.isControllerAvailable() && state.robotMode == RobotMode.POWER_OFF;
			}
		}));

		assertTrue(ControllerSocket.sendPowerOnRobot());
		assertTrue("powered on", waitFor(new Condition() {
			public boolean holds() {
				return state.robotPowerOn && state.robotMode == RobotMode.IDLE;
			}
		}));

		assertTrue(ControllerSocket.writeBytes("def stand_in_test():\n  while True:\n    sleep(0.05)\n  end\nend\n"));
		assertTrue("program started", waitFor(new Condition() {
			public boolean holds() {
				return state.programRunning;
			}
		}));

		assertTrue(ControllerSocketSender.sendStopProgram());
		assertTrue("program stopped", waitFor(new Condition() {
			public boolean holds() {
				return !state.programRunning;
			}
		}));
	}

	private interface Condition {

		boolean holds();
	}

	private static boolean waitFor(Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}
}
