/*
 * Tests the dashboard server in two ways. In the first, a server is started with a single action
 * and driven over a loopback socket. In the end-to-end tests, the whole program is started once
 * and sent commands that show and close dialogs. Those tests share the program started by
 * startProgram, whose port is cached in dashboardPort. Dialogs appear asynchronously, so the tests
 * poll URDialogCreator in sleep loops, and the test timeouts bound that waiting. A last test
 * checks how command definitions are parsed into options and arguments.
 */
package com.ur.dashboardserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gui.configuration.RobotSettings;
import gui.installation.services.LookupServiceFacade;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.ConfirmMessageDialogPanel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import robotcontroller.RobotController;

public class DashBoardServerTest {

	/**
	 * Zero until startProgram has started the program; after that it holds the program's dashboard
	 * port for every later test in the same JVM.
	 */
	private static int dashboardPort;

	@Test
	public void commandIsAnsweredByItsAction() throws Exception {
		DashBoardServer server = new DashBoardServer();
		DashBoardAction getRobotType = new DashBoardAction.Base("getrobottype") {
			@Override
			public String execute(String input) {
				return "UR5";
			}
		};
		// The client connects to the port that start returns, so the test needs no fixed port.
		int port = server.start(Collections.singletonList(getRobotType), 0);
		Socket client = new Socket(InetAddress.getLoopbackAddress(), port);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
			// The server sends this greeting on each connection before any command is answered.
			assertEquals("Connected: Dashboard Server", in.readLine());
			// Mixed case and surrounding spaces must still reach the getrobottype action.
			out.write("  GetRobotType \n");
			out.flush();
			assertEquals("UR5", in.readLine());
			out.write("fly away\n");
			out.flush();
			// An unknown command is answered with its own text in quotes.
			assertEquals("Could not understand: 'fly away'", in.readLine());
		} finally {
			client.close();
			server.stop();
		}
	}

	/**
	 * The running program serves its own dashboard commands on the port of its setting.
	 */
	@Test(timeout = 60000)
	public void programAnswersItsCommands() throws Exception {
		Socket client = new Socket(InetAddress.getLoopbackAddress(), startProgram());
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
			assertEquals("Connected: Dashboard Server", in.readLine());
			out.write("getrobottype\n");
			out.flush();
			// The answer must be the name of the robot type held in the program's settings.
			assertEquals(LookupServiceFacade.get(RobotSettings.class).getRobotType().name(), in.readLine());
			out.write("profile -c\n");
			out.flush();
			assertFalse(in.readLine().startsWith("Time:"));
			out.write("popup Tool changed\n");
			out.flush();
			assertEquals("showing popup", in.readLine());
			// The reply can arrive before the dialog is up, so the test waits for it here.
			while (!URDialogCreator.isShowingADialog()) {
				Thread.sleep(20);
			}
			out.write("close popup\n");
			out.flush();
			assertEquals("closing popup", in.readLine());
			// Checked right after the reply, so the dialog must already be hidden when close popup
			// answers.
			assertFalse(URDialogCreator.isShowingADialog());
		} finally {
			client.close();
		}
	}

	/**
	 * The format question for a second drive, asked while the first shows, shows when the first is
	 * answered, and dialogs keep showing after both.
	 */
	@Test(timeout = 60000)
	public void aSecondFormatQuestionShowsAfterTheFirstAndDialogsKeepShowing() throws Exception {
		Socket client = new Socket(InetAddress.getLoopbackAddress(), startProgram());
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
			// Replies are read without being checked, which keeps each request paired with its
			// answer.
			in.readLine();
			out.write("usb unknown fs sdb1\n");
			out.flush();
			in.readLine();
			while (!URDialogCreator.isShowingADialog()) {
				Thread.sleep(20);
			}
			out.write("usb unknown fs sdc1\n");
			out.flush();
			in.readLine();
			// While the first question is open, the second must wait in the queue instead of
			// showing.
			while (URDialogCreator.countOfWaitingToBeShown() == 0) {
				Thread.sleep(20);
			}
			assertTrue(URDialogCreator.pressButtonNamed(ConfirmMessageDialogPanel.CANCEL_BUTTON));
			// Cancelling the first question must empty the queue and bring the second one up.
			while (URDialogCreator.countOfWaitingToBeShown() > 0 || !URDialogCreator.isShowingADialog()) {
				Thread.sleep(20);
			}
			assertTrue(URDialogCreator.pressButtonNamed(ConfirmMessageDialogPanel.CANCEL_BUTTON));
			while (URDialogCreator.isShowingADialog()) {
				Thread.sleep(20);
			}

			// A popup after both questions must still show, which the loop below waits for.
			out.write("popup Tool changed\n");
			out.flush();
			in.readLine();
			while (!URDialogCreator.isShowingADialog()) {
				Thread.sleep(20);
			}
			out.write("close popup\n");
			out.flush();
			in.readLine();
		} finally {
			client.close();
		}
	}

	/**
	 * Starts the program once, against the robot controller stand-in.
	 *
	 * @return the port of its dashboard server
	 */
	private static synchronized int startProgram() throws Exception {
		// The lock and the zero check start the program only once, however many tests call this.
		if (dashboardPort == 0) {
			RobotController controller = new RobotController(0);
			controller.start();
			// Both properties are set before URGUI.main is called.
			System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
			int port = freePort();
			System.setProperty(DashBoardServer.PORT_PROPERTY, String.valueOf(port));
			IdentifiedRobot.inHome();
			URGUI.main();
			// dashboardPort is only set once the program reports itself initialized, so a start
			// that fails leaves it at zero and the next call tries again.
			while (!URGUI.isInitialized()) {
				Thread.sleep(50);
			}
			dashboardPort = port;
		}
		return dashboardPort;
	}

	private static int freePort() throws IOException {
		// Binding port 0 on loopback lets the system pick a free port. The socket is closed again
		// so the program can bind that port.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		try {
			return free.getLocalPort();
		} finally {
			free.close();
		}
	}

	@Test
	public void definitionParserTakesOptionsArgumentsAndRest() {
		// Square brackets mark an optional option, -d is required and <rest> takes the remaining
		// words. Matching ignores case, and "profile -c" fails because -d is missing.
		ScriptActionDefinitionParser profile = new ScriptActionDefinitionParser("profile [-c] -d <rest>");
		assertTrue(profile.isMatch("profile -d a b"));
		assertTrue(profile.isMatch("PROFILE -c -d a b"));
		assertTrue(profile.hasOption("-c", "profile -c -d a b"));
		assertFalse(profile.hasOption("-c", "profile -d a b"));
		assertEquals("a b", profile.getArgument(0, "profile -c -d a b"));
		assertFalse(profile.isMatch("profile -c"));

		// A single <arg> takes exactly one word. getArgument returns null when the command word is
		// different.
		ScriptActionDefinitionParser freedrive = new ScriptActionDefinitionParser("freedrivemode <arg>");
		assertEquals("on", freedrive.getArgument(0, "freedrivemode on"));
		assertFalse(freedrive.isMatch("freedrivemode on now"));
		assertNull(freedrive.getArgument(0, "freedrive on"));
	}
}
