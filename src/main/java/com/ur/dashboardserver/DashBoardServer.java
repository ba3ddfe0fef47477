package com.ur.dashboardserver;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.util.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Takes dashboard commands over TCP: one command per line, one answer line per command. It
 * listens on this machine only, on the port that the system property "polyscope.dashboard.port"
 * sets (default 50002). Loading this binder starts the server with every bound DashBoardAction.
 */
public class DashBoardServer implements ServicesBinder {

	static final String PORT_PROPERTY = "polyscope.dashboard.port";
	static final int DEFAULT_PORT = 50002;

	private final List<DashBoardAction> actions = new ArrayList<DashBoardAction>();
	private ServerSocket serverSocket;

	@Override
	public void bind(Binder binder) {
	}

	@Override
	public void load(Builder builder) {
		try {
			start(builder.getExtensions(DashBoardAction.class), Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
		} catch (IOException e) {
			Log.error("Dashboard server could not start", e);
		}
	}

	/**
	 * Opens the port and answers clients on a daemon thread, one thread per client.
	 *
	 * @return the port listened on (useful when port is 0)
	 */
	public int start(Collection<? extends DashBoardAction> dashBoardActions, int port) throws IOException {
		actions.addAll(dashBoardActions);
		serverSocket = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
		Thread acceptThread = new Thread("DashBoardServer") {
			@Override
			public void run() {
				acceptClients();
			}
		};
		acceptThread.setDaemon(true);
		acceptThread.start();
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	private void acceptClients() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket client = serverSocket.accept();
				Thread clientThread = new Thread("DashBoardServer client") {
					@Override
					public void run() {
						serve(client);
					}
				};
				clientThread.setDaemon(true);
				clientThread.start();
			} catch (IOException e) {
				if (!serverSocket.isClosed()) {
					Log.error("Dashboard server: accept failed", e);
				}
			}
		}
	}

	private void serve(Socket client) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
			out.write("Connected: Dashboard Server\n");
			out.flush();
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				out.write(processInput(line.trim()) + "\n");
				out.flush();
			}
		} catch (IOException e) {
			Log.debug("Dashboard client left: " + e.getMessage());
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				Log.debug("Dashboard client close failed: " + e.getMessage());
			}
		}
	}

	/**
	 * The answer of the first action that can handle the input.
	 */
	String processInput(String input) {
		for (DashBoardAction each : actions) {
			if (each.canHandleMessage(input)) {
				try {
					return each.execute(input);
				} catch (RuntimeException e) {
					Log.error("DashBoardServer.processInput() failed on: " + input, e);
					return "Failed to execute: " + input;
				}
			}
		}
		return "Could not understand: '" + input + "'";
	}
}
