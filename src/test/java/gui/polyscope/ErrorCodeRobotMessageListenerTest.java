/*
 * Tests the error-code listener in two ways. The first is direct, with a facade that records which
 * answer each message triggers. The second is end to end: the whole program starts against a
 * loopback server socket that acts as the controller. In that test the program must connect first.
 * The test then subscribes its own listener to record every robot message, switches to the program
 * screen and writes framed robot messages to the socket. Each step is awaited by polling a
 * condition for up to ten seconds, and tearDown releases the subscription and the sockets after
 * each test.
 */
package gui.polyscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.ActionFactory;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportDataType;
import com.ur.view.constants.errorcodes.ReportLevel;

import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.MainPanel;
import gui.main.URGUI;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Plays the controller's side of the connection and sends robot messages to the running program:
 * the version reaches the message subscribers (the log), and a broken communication error brings
 * up the installation screen.
 */
public class ErrorCodeRobotMessageListenerTest {

	/** int32 length and u8 message type. */
	private static final int FRAME_HEADER_SIZE = 5;

	/**
	 * Set only by the end-to-end test; tearDown closes both once controller has been accepted.
	 */
	private ServerSocket server;
	private Socket controller;
	/**
	 * Written by the subscriber and read by waitFor on the test thread, so a thread-safe list is
	 * used.
	 */
	private final List<String> logged = new CopyOnWriteArrayList<String>();

	@After
	public void tearDown() throws IOException {
		// Keyed by this test instance, matching the register call; it also runs after the direct
		// test, which never registers.
		EventNotificationService.unregister(this, RobotMessageListener.class);
		// controller stays null in the direct test, which opens no sockets.
		if (controller != null) {
			controller.close();
			server.close();
		}
	}

	/**
	 * Only the listed arguments of the communication and power-up errors lead to the setup; a
	 * safety parameter mismatch is told to the user; other messages are left alone.
	 */
	@Test
	public void errorCodeAndArgumentPickTheAnswer() {
		// Records "setup" or "inform" in call order; of the six messages below, only the first,
		// third and fifth add an answer.
		final List<String> answers = new ArrayList<String>();
		ErrorCodeRobotMessageListener listener = new ErrorCodeRobotMessageListener(
				new ErrorCodeRobotMessageListener.ErrorCodeMessageListenerFacade() {
					public void showMiscSetupTab() {
						answers.add("setup");
					}

					public void informUserOfErrorState(RobotMessage robotMessage) {
						answers.add("inform");
					}
				});
		listener.handleRobotMessage(errorCode(ErrorCode.BROKEN_COMMUNICATION_ERROR, ErrorCodeRobotMessageListener.CODE_4A11));
		// 7 is not a listed argument, so broken communication with it gets no answer.
		listener.handleRobotMessage(errorCode(ErrorCode.BROKEN_COMMUNICATION_ERROR, 7));
		listener.handleRobotMessage(errorCode(ErrorCode.ROBOT_POWERUP_FAILURE, ErrorCodeRobotMessageListener.CODE_50A17));
		// CODE_4A8 gives no answer for a power-up failure.
		listener.handleRobotMessage(errorCode(ErrorCode.ROBOT_POWERUP_FAILURE, ErrorCodeRobotMessageListener.CODE_4A8));
		listener.handleRobotMessage(errorCode(ErrorCode.GUI_SAFETY_PARAMETERS_MISMATCH, 0));
		// A listed code and argument, but the TEXT type alone keeps it from being answered.
		RobotMessage text = errorCode(ErrorCode.BROKEN_COMMUNICATION_ERROR, ErrorCodeRobotMessageListener.CODE_4A8);
		text.type = RobotMessageType.TEXT;
		listener.handleRobotMessage(text);
		assertEquals(Arrays.asList("setup", "setup", "inform"), answers);
	}

	/**
	 * Fills the message's public fields directly; no report level or text is set.
	 */
	private static RobotMessage errorCode(ErrorCode code, int argument) {
		RobotMessage message = new RobotMessage();
		message.type = RobotMessageType.ERROR_CODE;
		message.errorCode = code;
		message.errorArgument = argument;
		return message;
	}

	@Test(timeout = 30000)
	public void versionIsLoggedAndBrokenCommunicationShowsTheInstallation() throws Exception {
		// Port 0 lets the system pick a free port, with a backlog of 1 and bound to loopback; the
		// port reaches the program through the property set next, before main runs.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// accept gives up after 20 s, within the 30 s test timeout.
		server.setSoTimeout(20000);
		System.setProperty("polyscope.controller.port", String.valueOf(server.getLocalPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		// Blocks until the program opens its connection to this socket.
		controller = server.accept();
		waitFor("the program starts", new Condition() {
			public boolean holds() {
				return URGUI.isInitialized() && ControllerSocket.isConnected();
			}
		});
		// Registered only after start-up, so messages sent before this point are not recorded.
		EventNotificationService.register(this, RobotMessageListener.class, new RobotMessageListener() {
			public void handleRobotMessage(RobotMessage robotMessage) {
				logged.add(robotMessage.type + " " + robotMessage.message);
			}
		});
		// Kept so the waiting step can later ask which card the main panel shows.
		final MainPanel mainPanel = ComponentFinder.find(LookupServiceFacade.get(URGUI.class).getContentPane(), MainPanel.class, null);
		// Starts from the program screen, so a later switch to the installation card can only come
		// from the error message.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ComponentFinder.find(LookupServiceFacade.get(URGUI.class).getContentPane(), AbstractButton.class,
						ActionFactory.PROGRAM_SCREEN).doClick();
			}
		});

		// Version body after the common header: a name length byte, the name, major byte 3, minor
		// byte 1, bugfix int 2, build int 45, then trailing build text; the log must show
		// 3.1.2.45.
		ByteArrayOutputStream version = robotMessage(RobotMessageType.VERSION);
		DataOutputStream out = new DataOutputStream(version);
		byte[] name = "URControl".getBytes(StandardCharsets.UTF_8);
		out.writeByte(name.length);
		out.write(name);
		out.writeByte(3);
		out.writeByte(1);
		out.writeInt(2);
		out.writeInt(45);
		out.write("2026-12-01".getBytes(StandardCharsets.UTF_8));
		send(version);
		waitFor("the version in the log", new Condition() {
			public boolean holds() {
				return logged.contains(RobotMessageType.VERSION + " URControl 3.1.2.45");
			}
		});

		ByteArrayOutputStream error = robotMessage(RobotMessageType.ERROR_CODE);
		out = new DataOutputStream(error);
		// Error body: code id, argument, report level and data type, then a zero int and the
		// message text, each number a big-endian int.
		out.writeInt(ErrorCode.BROKEN_COMMUNICATION_ERROR.getId());
		out.writeInt(ErrorCodeRobotMessageListener.CODE_4A8);
		out.writeInt(ReportLevel.FAULT.getId());
		out.writeInt(ReportDataType.NONE.getId());
		out.writeInt(0);
		out.write("Lost communication with the tool".getBytes(StandardCharsets.UTF_8));
		send(error);
		waitFor("the installation screen", new Condition() {
			public boolean holds() {
				// Polled from the test thread until the main panel shows the installation tab.
				return mainPanel.getCurrentCard() instanceof InstallationTab;
			}
		});
	}

	/**
	 * Common header: the long 1234, the source byte and the type byte; callers append the type's
	 * body to the returned stream.
	 */
	private static ByteArrayOutputStream robotMessage(RobotMessageType type) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(1234L);
		out.writeByte(MessageSource.UA.getId());
		out.writeByte(type.getId());
		return bytes;
	}

	/**
	 * Frame: an int length that counts the 5 header bytes plus the body, the message type byte,
	 * then the body. A 30-byte body is sent with length 35.
	 */
	private void send(ByteArrayOutputStream body) throws IOException {
		DataOutputStream out = new DataOutputStream(controller.getOutputStream());
		out.writeInt(body.size() + FRAME_HEADER_SIZE);
		out.writeByte(MessageType.ROBOT_MESSAGE.getId());
		out.write(body.toByteArray());
		out.flush();
	}

	private interface Condition {
		boolean holds();
	}

	/**
	 * Polls every 20 ms; once 10 s pass without the condition holding, the assertion fails with
	 * the given description.
	 */
	private static void waitFor(String what, Condition condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
