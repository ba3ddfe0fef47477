package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.modbus.ModbusInfoMessage;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallation;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallationLookupService;
import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.RobotMode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

/**
 * The one link to the robot controller. The program writes text lines (scripts and commands, see
 * ControllerSocketSender); the controller sends binary messages, each framed as an int length
 * (of the whole message, these 5 header bytes included), a type byte (MessageType) and the body.
 * A ROBOT_STATE body is a row of sub-packages framed the same way, with a RobotStatePackageType
 * byte. All numbers are big-endian. The controller's host and port are the system properties
 * "polyscope.controller.host" (default 127.0.0.1) and "polyscope.controller.port" (default
 * 50001), read at each connection attempt; a lost link is retried every second.
 */
public class ControllerSocket {

	static final String HOST_PROPERTY = "polyscope.controller.host";
	static final String PORT_PROPERTY = "polyscope.controller.port";
	static final String DEFAULT_HOST = "127.0.0.1";
	static final int DEFAULT_PORT = 50001;
	static final int HEADER_SIZE = 5;

	private static final int CONNECT_TIMEOUT_MS = 1000;
	private static final int RECONNECT_DELAY_MS = 1000;
	private static final int DEFAULT_HMC_WAIT_MS = 5000;
	private static final int BLOCKING_WAIT_MS = 5000;

	private static final Map<MessageType, MessageConsumer> messageConsumers =
		new EnumMap<MessageType, MessageConsumer>(MessageType.class);
	private static final Map<RobotStatePackageType, RobotStatePackageConsumer> packageConsumers =
		new EnumMap<RobotStatePackageType, RobotStatePackageConsumer>(RobotStatePackageType.class);
	private static ModbusInstallationSite modbusInstallationSite;

	private static final Object writeLock = new Object();
	private static volatile Socket socket;
	private static volatile OutputStream out;
	private static volatile boolean connected;
	private static volatile boolean stateReceived;
	private static volatile boolean userProgramOnRobot;
	private static volatile int hmcWaitTime = DEFAULT_HMC_WAIT_MS;

	private static final AtomicInteger nextRequestId = new AtomicInteger(1);
	private static final Map<Integer, Reply> pendingReplies = new ConcurrentHashMap<Integer, Reply>();

	/**
	 * Registers the consumers by the type they read and gives each the shared robot state.
	 */
	public static synchronized void initialize(Collection<MessageConsumer> messageConsumerSet,
																						 Collection<RobotStatePackageConsumer> packageConsumerSet,
																						 ModbusInstallationSite site) {
		RobotState robotState = RobotState.getLatestRobotState();
		for (MessageConsumer each : messageConsumerSet) {
			each.initialize(robotState);
			messageConsumers.put(each.getPackageType(), each);
		}
		for (RobotStatePackageConsumer each : packageConsumerSet) {
			each.initialize(robotState);
			packageConsumers.put(each.getPackageType(), each);
		}
		modbusInstallationSite = site;
	}

	/**
	 * Starts the daemon thread that connects, reads and reconnects. Each new connection is sent the
	 * installation that the lookup service holds then.
	 */
	public static void startConnectionThread(final ControllerInterfaceRobotInstallationLookupService lookupService) {
		Thread thread = new Thread("ControllerSocket") {
			@Override
			public void run() {
				while (true) {
					connectAndRead(lookupService);
					try {
						Thread.sleep(RECONNECT_DELAY_MS);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	private static void connectAndRead(ControllerInterfaceRobotInstallationLookupService lookupService) {
		String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
		int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
		Socket newSocket = new Socket();
		try {
			newSocket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
			newSocket.setTcpNoDelay(true);
			synchronized (writeLock) {
				socket = newSocket;
				out = newSocket.getOutputStream();
			}
			connected = true;
			Log.info("Connected to controller at " + host + ":" + port);
			fireSocketEvent(true);
			sendInstallationInBackground(lookupService);
			read(new DataInputStream(new BufferedInputStream(newSocket.getInputStream())));
		} catch (IOException e) {
			if (connected) {
				Log.warning("Lost the controller: " + e.getMessage());
			}
		} finally {
			closeQuietly(newSocket);
			if (connected) {
				connected = false;
				stateReceived = false;
				failPendingReplies();
				markDisconnected();
				fireSocketEvent(false);
			}
		}
	}

	private static void sendInstallationInBackground(final ControllerInterfaceRobotInstallationLookupService lookupService) {
		if (lookupService == null) {
			return;
		}
		Thread thread = new Thread("ControllerSocket installation") {
			@Override
			public void run() {
				ControllerInterfaceRobotInstallation installation = lookupService.getInstallation();
				if (installation != null) {
					try {
						installation.setControllerState();
					} catch (RuntimeException e) {
						Log.error("Could not send the installation to the controller", e);
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Reads messages until the stream ends.
	 */
	static void read(DataInputStream in) throws IOException {
		while (true) {
			int length = in.readInt();
			int typeId = in.readUnsignedByte();
			int bodyLength = length - HEADER_SIZE;
			if (bodyLength < 0) {
				throw new IOException("Bad message length " + length);
			}
			byte[] body = new byte[bodyLength];
			in.readFully(body);
			handleMessage(MessageType.byId(typeId), body);
		}
	}

	private static void handleMessage(MessageType type, byte[] body) throws IOException {
		DataInputStream bodyIn = new DataInputStream(new ByteArrayInputStream(body));
		if (type == MessageType.ROBOT_STATE) {
			readRobotState(bodyIn, body.length);
			publishRobotState();
		} else if (type == MessageType.MODBUS_INFO_MESSAGE) {
			ModbusInfoMessage.handleModbusInfoMessage(modbusInstallationSite, bodyIn);
		} else if (type == MessageType.HMC_REPLY) {
			readReply(bodyIn, body.length);
		} else if (type != null && messageConsumers.containsKey(type)) {
			try {
				messageConsumers.get(type).consume(bodyIn, body.length);
			} catch (RuntimeException e) {
				Log.error("Could not read a " + type + " message", e);
			}
		} else {
			Log.debug("Skipped a message of unknown type " + type);
		}
	}

	private static void readRobotState(DataInputStream in, int length) throws IOException {
		int offset = 0;
		while (offset < length) {
			int packageLength = in.readInt();
			RobotStatePackageType packageType = RobotStatePackageType.byId(in.readUnsignedByte());
			int bodyLength = packageLength - HEADER_SIZE;
			if (bodyLength < 0 || offset + packageLength > length) {
				throw new IOException("Bad robot state package length " + packageLength);
			}
			byte[] body = new byte[bodyLength];
			in.readFully(body);
			offset += packageLength;
			RobotStatePackageConsumer consumer = packageConsumers.get(packageType);
			if (consumer != null) {
				try {
					consumer.consume(new DataInputStream(new ByteArrayInputStream(body)), bodyLength);
				} catch (RuntimeException e) {
					Log.error("Could not read a " + packageType + " robot state package", e);
				}
			}
		}
		stateReceived = true;
	}

	/**
	 * Tells every RobotStateListener, on the UI thread, that the shared robot state changed.
	 */
	static void publishRobotState() {
		final RobotState robotState = RobotState.getLatestRobotState();
		RobotState.eventQueued();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					EventNotificationService.notify(RobotStateListener.class, new NotificationStrategy<RobotStateListener>() {
						@Override
						public void notify(RobotStateListener listener) {
							listener.updateRobotState(robotState);
						}
					});
				} finally {
					RobotState.eventHandled();
				}
			}
		});
	}

	private static void markDisconnected() {
		RobotState robotState = RobotState.getLatestRobotState();
		robotState.robotMode = RobotMode.NO_CONTROLLER;
		robotState.robotPowerOn = false;
		robotState.programRunning = false;
		robotState.programPaused = false;
		Arrays.fill(robotState.jointMode, -1);
		publishRobotState();
	}

	private static void fireSocketEvent(final boolean isConnected) {
		EventNotificationService.notify(ControllerSocketListener.class, new NotificationStrategy<ControllerSocketListener>() {
			@Override
			public void notify(ControllerSocketListener listener) {
				listener.socketEvent(isConnected);
			}
		});
	}

	public static boolean isConnected() {
		return connected;
	}

	/**
	 * True once the controller has sent a robot state on the current connection.
	 */
	public static boolean isControllerAvailable() {
		return connected && stateReceived;
	}

	/**
	 * Sends the text as it is.
	 *
	 * @return false if there is no connection or the write failed
	 */
	public static boolean writeBytes(String text) {
		synchronized (writeLock) {
			if (!connected || out == null) {
				return false;
			}
			try {
				out.write(text.getBytes(StandardCharsets.UTF_8));
				out.flush();
				return true;
			} catch (IOException e) {
				Log.error("Could not write to the controller", e);
				closeQuietly(socket);
				return false;
			}
		}
	}

	public static void setUserProgramOnRobot(boolean onRobot) {
		userProgramOnRobot = onRobot;
	}

	/**
	 * True while the program on the robot is the user's program, as opposed to a move or a
	 * command that this program made up.
	 */
	public static boolean isUserProgramOnRobot() {
		return userProgramOnRobot;
	}

	public static boolean sendPowerOnRobot() {
		return writeBytes(ControllerSocketSender.POWER_ON);
	}

	public static boolean sendPowerOffRobot() {
		return writeBytes(ControllerSocketSender.POWER_OFF);
	}

	/**
	 * Switches to the real robot and waits (up to 5 s) until the robot state says so.
	 */
	public static void sendSetRealRobotBlocking() {
		if (ControllerSocketSender.sendSetRealRobot()) {
			waitUntilReal(true);
		}
	}

	/**
	 * Switches to the simulated robot and waits (up to 5 s) until the robot state says so.
	 */
	public static void sendSetSimulatedRobotBlocking() {
		if (ControllerSocketSender.sendSetSimulatedRobot()) {
			waitUntilReal(false);
		}
	}

	private static void waitUntilReal(boolean real) {
		long end = System.currentTimeMillis() + BLOCKING_WAIT_MS;
		while (connected && RobotState.getLatestRobotState().real != real && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public static void stopRobotIfBrakeReleased() {
		stopRobotIfBrakeReleased(ControllerSocket.class);
	}

	/**
	 * Stops the program on the robot if the brakes are released (robot mode RUNNING), so that the
	 * arm does not move while the caller changes the installation.
	 */
	public static void stopRobotIfBrakeReleased(Class<?> caller) {
		if (connected && RobotState.getLatestRobotState().robotMode == RobotMode.RUNNING) {
			Log.info("Stopping the robot for " + caller.getSimpleName());
			ControllerSocketSender.sendStopProgram();
		}
	}

	/**
	 * How long HMC requests wait for their answer, in ms; -1 sets the default (5 s).
	 */
	public static void setHMCWaitTime(int waitTime) {
		hmcWaitTime = waitTime < 0 ? DEFAULT_HMC_WAIT_MS : waitTime;
	}

	/**
	 * Sends "hmc &lt;id&gt; &lt;request&gt;" and waits for the HMC_REPLY with that id.
	 *
	 * @return the answer text
	 * @throws RuntimeException if there is no connection, no answer in time, or the controller
	 *         answers with an error (its text is the exception's message)
	 */
	static String request(String request) {
		int id = nextRequestId.getAndIncrement();
		Reply reply = new Reply();
		pendingReplies.put(id, reply);
		try {
			if (!writeBytes("hmc " + id + " " + request + "\n")) {
				throw new RuntimeException("No controller connection for: " + request);
			}
			if (!reply.done.await(hmcWaitTime, TimeUnit.MILLISECONDS)) {
				throw new RuntimeException("No answer from the controller to: " + request);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException("Interrupted waiting for: " + request);
		} finally {
			pendingReplies.remove(id);
		}
		if (!reply.ok) {
			throw new RuntimeException(reply.text);
		}
		return reply.text;
	}

	/**
	 * HMC_REPLY body: int request id, u8 1 for an answer or 0 for an error, then the text.
	 */
	private static void readReply(DataInput in, int length) throws IOException {
		int id = in.readInt();
		boolean ok = in.readUnsignedByte() == 1;
		byte[] text = new byte[length - 5];
		in.readFully(text);
		Reply reply = pendingReplies.get(id);
		if (reply != null) {
			reply.ok = ok;
			reply.text = new String(text, StandardCharsets.UTF_8);
			reply.done.countDown();
		}
	}

	private static void failPendingReplies() {
		for (Reply each : pendingReplies.values()) {
			each.ok = false;
			each.text = "Lost the controller";
			each.done.countDown();
		}
	}

	private static final class Reply {
		private final CountDownLatch done = new CountDownLatch(1);
		private volatile boolean ok;
		private volatile String text;
	}

	private static void closeQuietly(Socket toClose) {
		if (toClose == null) {
			return;
		}
		try {
			toClose.close();
		} catch (IOException e) {
			Log.debug("Closing the controller socket: " + e.getMessage());
		}
	}
}
