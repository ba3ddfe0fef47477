/*
 * Starts a RobotController on a free port, sets the port property, and sets up the program's
 * static ControllerSocket with consumers for robot mode data, joint data, key messages and runtime
 * exceptions. One test waits for state to arrive, powers on, sends a small looping program and
 * stops it. It then checks that the controller printed each command it received on a line of its
 * own. The other test listens for runtime exceptions and Modbus info, restarts the Modbus
 * connections for a unit with one new signal, and expects info without a runtime error. After each
 * test the controller is closed and any connection thread this test started is stopped.
 */
package robotcontroller;

import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessage;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessageListener;
import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.modbus.ModbusUnit;
import com.ur.polyscope.controllerinterface.robotmessage.KeyMessageConsumer;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;
import com.ur.view.runtimeexception.RuntimeExceptionMessageConsumer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the robot controller stand-in on a free port of this machine and connects the program's own
 * ControllerSocket to it.
 */
public class RobotControllerTest {

	/**
	 * Thread name used to find the socket's connection thread among all live threads.
	 */
	private static final String CONNECTION_THREAD = "ControllerSocket";

	private RobotController controller;
	/**
	 * Set only when this test started the thread, so teardown stops only a thread it owns.
	 */
	private Thread startedConnectionThread;

	@Before
	public void startStandInAndConnect() throws Exception {
		controller = new RobotController(0);
		controller.start();
		// Set first, because a connection thread, whether new or left by an earlier test, connects
		// to whatever port this property names.
		System.setProperty(RobotController.PORT_PROPERTY, String.valueOf(controller.getPort()));
		List<RobotStatePackageConsumer> consumers = new ArrayList<RobotStatePackageConsumer>();
		// Both stream consumers are made by class name through reflection.
		consumers.add(streamConsumer("RobotModeDataPackageConsumer"));
		consumers.add(streamConsumer("JointPackageConsumer"));
		Map<RobotMessageType, RobotMessageConsumer> robotMessageConsumers
			= new HashMap<RobotMessageType, RobotMessageConsumer>();
		robotMessageConsumers.put(RobotMessageType.KEY, new KeyMessageConsumer());
		robotMessageConsumers.put(RobotMessageType.RUNTIME_EXCEPTION, new RuntimeExceptionMessageConsumer());
		MessageConsumer robotMessages = new RobotMessageMessageConsumer(robotMessageConsumers);
		ControllerSocket.initialize(Collections.singletonList(robotMessages), consumers, null);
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
			// Waits up to five seconds for the interrupted thread to end, so the next test's
			// search does not find it still alive.
			startedConnectionThread.join(5000);
		}
	}

	private static Thread connectionThread() {
		// Scans a snapshot of all live threads and returns the first alive one with the socket's
		// name, or null if there is none.
		for (Thread each : Thread.getAllStackTraces().keySet()) {
			if (each.getName().equals(CONNECTION_THREAD) && each.isAlive()) {
				return each;
			}
		}
		return null;
	}

	private static RobotStatePackageConsumer streamConsumer(String name) throws Exception {
		// The name is appended to the package, so "JointPackageConsumer" loads
		// com.ur.view.stream.JointPackageConsumer, and setAccessible allows a non-public
		// constructor.
		Constructor<?> constructor = Class.forName("com.ur.view.stream." + name).getDeclaredConstructor();
		constructor.setAccessible(true);
		return (RobotStatePackageConsumer) constructor.newInstance();
	}

	@Test
	public void stateArrivesAndASentProgramStartsAndStopsAndTheControllerPrintsWhatItReceived() throws Exception {
		PrintStream standardOutput = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once, and the finally block puts
		// System.out back even when a wait fails.
		System.setOut(new PrintStream(printed, true));
		try {
			sendAProgramAndStopIt();
		} finally {
			System.setOut(standardOutput);
		}
		for (String each : new String[] {"power on", "def stand_in_test():", "stop"}) {
			// The leading newline lets the first printed line match too, and each command must
			// fill a whole line, so "\npower on\n" matches but "\npower on twice\n" does not.
			assertTrue(printed.toString(), ("\n" + printed).contains("\n" + each + "\n"));
		}
	}

	private void sendAProgramAndStopIt() throws Exception {
		final RobotState state = RobotState.getLatestRobotState();
		assertTrue("robot state arrives", waitFor(new Condition() {
			public boolean holds() {
				// POWER_OFF on a live connection shows that the first robot state has arrived.
				return ControllerSocket.isControllerAvailable() && state.robotMode == RobotMode.POWER_OFF;
			}
		}));

		assertTrue(ControllerSocket.sendPowerOnRobot());
		assertTrue("powered on", waitFor(new Condition() {
			public boolean holds() {
				return state.robotPowerOn && state.robotMode == RobotMode.IDLE;
			}
		}));

		// The program loops forever with short sleeps, so it keeps running until the stop is sent.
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

	/**
	 * Refresh on the Modbus page deletes the signals and adds them again; a signal added since the
	 * last refresh is not on the controller yet.
	 */
	@Test
	public void aModbusRefreshOfANewSignalAddsItWithoutARuntimeError() throws Exception {
		// Copy-on-write lists because the listeners add from other threads while the test reads.
		final List<RobotMessage> runtimeErrors = new CopyOnWriteArrayList<RobotMessage>();
		EventNotificationService.register(this, RobotMessageListener.class, new RobotMessageListener() {
			public void handleRobotMessage(RobotMessage robotMessage) {
				if (robotMessage.type == RobotMessageType.RUNTIME_EXCEPTION) {
					runtimeErrors.add(robotMessage);
				}
			}
		});
		final List<ModbusInfoMessage> modbusInfo = new CopyOnWriteArrayList<ModbusInfoMessage>();
		ModbusInfoMessageListener modbusInfoListener = new ModbusInfoMessageListener() {
			public void handleModbusInfoMessage(ModbusInfoMessage modbusInfoMessage) {
				modbusInfo.add(modbusInfoMessage);
			}
		};
		ModbusInfoMessage.subscribe(modbusInfoListener);
		try {
			final RobotState state = RobotState.getLatestRobotState();
			assertTrue("connected", waitFor(new Condition() {
				public boolean holds() {
					return ControllerSocket.isControllerAvailable() && state.robotMode == RobotMode.POWER_OFF;
				}
			}));
			ModbusUnit unit = new ModbusUnit("127.0.0.1");
			ModbusSignal door = new ModbusSignal();
			door.initialize(unit);
			unit.addSignal(door);
			ModbusInterface modbus = new ModbusInterface(null, () -> null);
			modbus.addUnit(unit);

			// Stopping and then starting the connections is the refresh, and the new signal has
			// not been sent to the controller before it.
			modbus.stopModbusConnections();
			modbus.startModbusConnections();

			assertTrue("the controller reports the signal", waitFor(new Condition() {
				public boolean holds() {
					return !modbusInfo.isEmpty();
				}
			}));
			// Checked only after the info message has arrived, with the collected errors as the
			// failure text.
			assertTrue(runtimeErrors.toString(), runtimeErrors.isEmpty());
		} finally {
			// Unsubscribing in finally keeps these listeners from collecting messages during later
			// tests.
			ModbusInfoMessage.unsubscribe(modbusInfoListener);
			EventNotificationService.unregister(this, RobotMessageListener.class);
		}
	}

	private interface Condition {

		boolean holds();
	}

	/**
	 * Returns false instead of failing once ten seconds have passed, so each caller gives its own
	 * message, and it polls every 20 ms.
	 */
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
