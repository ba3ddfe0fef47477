package com.ur.dashboardserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

public class DashBoardServerTest {

	@Test
	public void commandIsAnsweredByItsAction() throws Exception {
		DashBoardServer server = new DashBoardServer();
		DashBoardAction getRobotType = new DashBoardAction.Base("getrobottype") {
			@Override
			public String execute(String input) {
				return "UR5";
			}
		};
		int port = server.start(Collections.singletonList(getRobotType), 0);
		Socket client = new Socket(InetAddress.getLoopbackAddress(), port);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
			assertEquals("Connected: Dashboard Server", in.readLine());
			out.write("  GetRobotType \n");
			out.flush();
			assertEquals("UR5", in.readLine());
			out.write("fly away\n");
			out.flush();
			assertEquals("Could not understand: 'fly away'", in.readLine());
		} finally {
			client.close();
			server.stop();
		}
	}

	@Test
	public void definitionParserTakesOptionsArgumentsAndRest() {
		ScriptActionDefinitionParser profile = new ScriptActionDefinitionParser("profile [-c] -d <rest>");
		assertTrue(profile.isMatch("profile -d a b"));
		assertTrue(profile.isMatch("PROFILE -c -d a b"));
		assertTrue(profile.hasOption("-c", "profile -c -d a b"));
		assertFalse(profile.hasOption("-c", "profile -d a b"));
		assertEquals("a b", profile.getArgument(0, "profile -c -d a b"));
		assertFalse(profile.isMatch("profile -c"));

		ScriptActionDefinitionParser freedrive = new ScriptActionDefinitionParser("freedrivemode <arg>");
		assertEquals("on", freedrive.getArgument(0, "freedrivemode on"));
		assertFalse(freedrive.isMatch("freedrivemode on now"));
		assertNull(freedrive.getArgument(0, "freedrive on"));
	}
}
