/*
 * Acts as the controller on a loopback server socket: a system property points the client at its
 * port, the client connects once for the whole class, and the test feeds it hand-built binary
 * messages while reading its text command lines back. A robot state message carries joint,
 * cartesian and masterboard packages, each framed by a length that includes the header and by a
 * type byte. The test waits until the decoded RobotState shows the safety mode before checking any
 * field. Commands are checked line by line, and HMC requests are answered from a separate thread.
 */
package com.ur.polyscope.controllerinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.SafetyMode;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the controller on a port of this machine and checks what the client makes of it.
 */
public class ControllerSocketTest {

	/**
	 * Shared by all tests: connect opens one connection and disconnect closes it, so every test
	 * reads and writes the same streams.
	 */
	private static ServerSocket server;
	private static Socket controller;
	private static DataOutputStream toClient;
	private static BufferedReader fromClient;

	@BeforeClass
	public static void connect() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// client.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Must be set before startConnectionThread so that the client connects to this port.
		System.setProperty(ControllerSocket.PORT_PROPERTY, String.valueOf(server.getLocalPort()));
		List<RobotStatePackageConsumer> consumers = new ArrayList<RobotStatePackageConsumer>();
		// The stream consumers are created by class name through their no-argument constructors,
		// which are made accessible.
		consumers.add(streamConsumer("JointPackageConsumer"));
		consumers.add(streamConsumer("CartesianInfoPackageConsumer"));
		consumers.add(streamConsumer("MasterboardDataPackageConsumer"));
		// No message consumers are passed; the robot state is decoded only through the three
		// package consumers.
		ControllerSocket.initialize(Collections.<MessageConsumer>emptyList(), consumers, null);
		ControllerSocket.startConnectionThread(null);
		// accept waits at most 5 seconds for the client, then throws SocketTimeoutException.
		server.setSoTimeout(5000);
		controller = server.accept();
		toClient = new DataOutputStream(controller.getOutputStream());
		fromClient = new BufferedReader(new InputStreamReader(controller.getInputStream(), StandardCharsets.UTF_8));
		// The client may not report itself connected the moment accept returns, so the test polls
		// until it does.
		waitFor(new Condition() {
			public boolean holds() {
				return ControllerSocket.isConnected();
			}
		});
		// HMC requests give up after 1000 ms, so the unanswered request in
		// hmcRequestsGetTheirAnswerOrFail returns null soon; disconnect sets the wait back to -1.
		ControllerSocket.setHMCWaitTime(1000);
	}

	@AfterClass
	public static void disconnect() throws IOException {
		ControllerSocket.setHMCWaitTime(-1);
		controller.close();
		server.close();
	}

	private static RobotStatePackageConsumer streamConsumer(String name) throws Exception {
		Constructor<?> constructor = Class.forName("com.ur.view.stream." + name).getDeclaredConstructor();
		constructor.setAccessible(true);
		return (RobotStatePackageConsumer) constructor.newInstance();
	}

	@Test
	public void robotStateMessageIsDecodedIntoTheRobotState() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);

		// JOINT_DATA: 6 x {pos, target, speed, current, voltage, motor temp, micro temp, mode}
		DataOutputStream joints = packageStream();
		for (int i = 0; i < 6; i++) {
			// Joint i gets position 0.1 * (i + 1), so the sixth joint ends at 0.6.
			joints.writeDouble(0.1 * (i + 1));
			joints.writeDouble(0.0);
			joints.writeDouble(0.0);
			joints.writeFloat(1f);
			joints.writeFloat(48f);
			joints.writeFloat(30f);
			joints.writeFloat(31f);
			// writeByte keeps only the low 8 bits, and the test expects the byte to come back as
			// 253 in jointMode.
			joints.writeByte(253);
		}
		writePackage(out, RobotStatePackageType.JOINT_DATA, joints);

		DataOutputStream cartesian = packageStream();
		// Twelve doubles: the tool pose x, y, z, rx, ry, rz, then the TCP offset, whose z is 0.05.
		for (double each : new double[] {0.1, 0.2, 0.3, 0, 0, 3.14, 0, 0, 0.05, 0, 0, 0}) {
			cartesian.writeDouble(each);
		}
		writePackage(out, RobotStatePackageType.CARTESIAN_INFO, cartesian);

		DataOutputStream masterboard = packageStream();
		masterboard.writeInt(0x10101); // standard in 0, configurable in 0, tool in 0
		masterboard.writeInt(0x2); // standard out 1
		// Fields the test does not check are zero-filled so the package keeps the layout the
		// consumer reads; the two doubles after this padding are analog inputs 0 and 1, and the
		// second is checked as 2.5.
		masterboard.write(new byte[2]);
		masterboard.writeDouble(1.5);
		masterboard.writeDouble(2.5);
		masterboard.write(new byte[2]);
		masterboard.writeDouble(0);
		masterboard.writeDouble(0);
		masterboard.write(new byte[16]);
		// The test waits on this safety mode, so its arrival signals that the whole message was
		// decoded.
		masterboard.writeByte(SafetyMode.NORMAL.getId());
		masterboard.writeByte(0); // not reduced
		masterboard.writeByte(0); // no euromap
		masterboard.write(new byte[6]);
		writePackage(out, RobotStatePackageType.MASTERBOARD_DATA, masterboard);

		// All three packages go out in a single ROBOT_STATE message.
		writeMessage(MessageType.ROBOT_STATE, body.toByteArray());

		final RobotState state = RobotState.getLatestRobotState();
		// The client decodes on its own thread, so the test polls for up to 5 seconds before
		// reading fields.
		waitFor(new Condition() {
			public boolean holds() {
				return state.masterSafetyState == SafetyMode.NORMAL;
			}
		});
		assertEquals(0.6, state.jointPosition.getJoint(5), 1e-9);
		assertEquals(253, state.jointMode[0]);
		assertEquals(new Pose6d(0.1, 0.2, 0.3, 0, 0, 3.14), state.tool);
		assertEquals(0.05, state.tcpOffset.getZ(), 1e-9);
		// 0x10101 sets bit 0 of each of the three low bytes, so index 0 of the standard,
		// configurable and tool inputs is 1 while standard input 1 stays 0.
		assertEquals(1, state.digitalIn[0]);
		assertEquals(1, state.configurableIn[0]);
		assertEquals(1, state.toolIn[0]);
		assertEquals(0, state.digitalIn[1]);
		// 0x2 sets bit 1 of the output word, so standard output 1 is on.
		assertEquals(1, state.digitalOut[1]);
		assertEquals(2.5, state.analogIn[1], 0);
		assertTrue(ControllerSocket.isControllerAvailable());
	}

	@Test
	public void commandsGoOutAsLines() throws Exception {
		// Each command is sent as one text line, which the controller side reads with readLine.
		assertTrue(ControllerSocket.sendPowerOnRobot());
		assertEquals("power on", fromClient.readLine());
		assertTrue(ControllerSocketSender.sendSetSpeed(0.5));
		assertEquals("speed 0.5", fromClient.readLine());
	}

	@Test
	public void hmcRequestsGetTheirAnswerOrFail() throws Exception {
		// The replies come from another thread because each HMC call below blocks until its answer
		// arrives or the wait time runs out.
		Thread controllerSide = new Thread() {
			@Override
			public void run() {
				try {
					answer("p[0.1,0.2,0.3,0.0,0.0,0.0]", true);
					answer("syntax error", false);
					// Read but never answered, so getRealJointPositions waits the 1000 ms set in
					// connect and returns null.
					fromClient.readLine(); // left unanswered
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		};
		controllerSide.start();

		HMC hmc = new HMC();
		Pose6d pose = hmc.getTCPPose(new JointPositionVector(new double[] {0, -1.57, 0, -1.57, 0, 0}));
		assertEquals(new Pose6d(0.1, 0.2, 0.3, 0, 0, 0), pose);
		try {
			hmc.analyseExpression("if (1 +): True end");
			// An answer with the ok flag cleared becomes a RuntimeException whose message is the
			// reply text.
			fail("an error answer must throw");
		} catch (RuntimeException e) {
			assertEquals("syntax error", e.getMessage());
		}
		assertNull(hmc.getRealJointPositions());
		// Waits up to 5 seconds for the controller-side thread to finish.
		controllerSide.join(5000);
	}

	/**
	 * Reads one "hmc &lt;id&gt; ..." line and answers it.
	 */
	private static void answer(String text, boolean ok) throws IOException {
		String request = fromClient.readLine();
		// The id is the second space-separated word of the request line; the reply carries it back
		// so the client can match it to the waiting call.
		int id = Integer.parseInt(request.split(" ")[1]);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeInt(id);
		// One byte flags success, and the rest of the body is the reply text in UTF-8, with no
		// length before it, bounded by the message length.
		out.writeByte(ok ? 1 : 0);
		out.write(text.getBytes(StandardCharsets.UTF_8));
		writeMessage(MessageType.HMC_REPLY, body.toByteArray());
	}

	/**
	 * Holds the bytes of the package being built; packageStream replaces it, so each package must
	 * go through writePackage before the next packageStream call.
	 */
	private static ByteArrayOutputStream lastPackage;

	private static DataOutputStream packageStream() {
		lastPackage = new ByteArrayOutputStream();
		return new DataOutputStream(lastPackage);
	}

	/**
	 * Writes the bytes gathered in lastPackage, framed by a length that counts the body plus
	 * HEADER_SIZE and by the type's id byte.
	 */
	private static void writePackage(DataOutputStream out, RobotStatePackageType type, DataOutputStream body)
		throws IOException {
		byte[] bytes = lastPackage.toByteArray();
		out.writeInt(bytes.length + ControllerSocket.HEADER_SIZE);
		out.writeByte(type.getId());
		out.write(bytes);
	}

	/**
	 * Synchronized so that a message's length, type and body from the answering thread and the
	 * test thread cannot interleave on the shared stream.
	 */
	private static synchronized void writeMessage(MessageType type, byte[] body) throws IOException {
		toClient.writeInt(body.length + ControllerSocket.HEADER_SIZE);
		toClient.writeByte(type.getId());
		toClient.write(body);
		toClient.flush();
	}

	private interface Condition {
		boolean holds();
	}

	private static void waitFor(Condition condition) throws InterruptedException {
		// Polls every 10 ms and fails the test once 5 seconds pass without the condition holding.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}
}
