/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import com.ur.domain.Settings;
import com.ur.view.constants.dev.SafetyMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the robot controller: listens on 127.0.0.1 (port from the first argument, else
 * the property polyscope.controller.port, else 50001) for one client at a time. It sends the
 * VERSION message and the robot state about ten times a second, takes the client's text lines
 * (commands, "def"/"sec" programs, replies and "hmc" requests) and answers them, in the wire
 * format of com.ur.polyscope.controllerinterface.ControllerSocket. It prints each command line,
 * the first line of each program and its own runtime errors, popups and requests.
 */
public final class RobotController {

	static final String PORT_PROPERTY = "polyscope.controller.port";
	static final int DEFAULT_PORT = 50001;

	private static final int STATE_PERIOD_MS = 100;
	private static final int CONFIGURATION_EVERY = 50;
	private static final int MODBUS_EVERY = 10;

	/** STOPPED, PLAYING, PAUSED in KEY messages. */
	private static final int STOPPED = 0;
	private static final int PLAYING = 1;
	private static final int PAUSED = 2;

	final Robot robot = new Robot();

	private final ServerSocket serverSocket;
	private final Object writeLock = new Object();
	private volatile OutputStream out;
	private volatile boolean closed;

	private final Map<String, Object> globals = new LinkedHashMap<String, Object>();
	private boolean variableNamesChanged;
	private boolean variablesChanged;
	private Runner program;

	private final AtomicInteger requestIds = new AtomicInteger(1);
	private final Map<Integer, BlockingQueue<String>> replies = new ConcurrentHashMap<Integer, BlockingQueue<String>>();

	public RobotController(int port) throws IOException {
		serverSocket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
		RobotController controller = new RobotController(port);
		System.out.println("Robot controller stand-in listening on 127.0.0.1:" + controller.getPort());
		controller.start();
	}

	/**
	 * A controller comes with its configuration file, urcontrol.conf in the program's
	 * configuration folder, which names the arm type (robot_type 1 = UR5, the type of the arm in
	 * Kinematics), and one file per arm type (urcontrol.conf.UR5, .UR10, .UR3), which the serial
	 * number screen links the configuration to. Each is written only if there is none.
	 */
	private static void writeConfigurationFile() throws IOException {
		String[][] suffixAndType = {{"", "1"}, {".UR5", "1"}, {".UR10", "2"}, {".UR3", "3"}};
		for (String[] each : suffixAndType) {
			File file = new File(Settings.getControllerConfigurationFile() + each[0]);
			if (!file.exists()) {
				Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
				try {
					writer.write("[Hardware]\nrobot_type = " + each[1] + "\n");
				} finally {
					writer.close();
				}
			}
		}
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/**
	 * Starts the threads that accept clients and send the state.
	 */
	public void start() throws IOException {
		writeConfigurationFile();
		Thread acceptor = new Thread("robot controller stand-in") {
			@Override
			public void run() {
				while (!closed) {
					try {
						serve(serverSocket.accept());
					} catch (IOException e) {
						if (!closed) {
							System.err.println("Robot controller stand-in: " + e.getMessage());
						}
					}
				}
			}
		};
		Thread ticker = new Thread("robot controller stand-in state") {
			@Override
			public void run() {
				tick();
			}
		};
		ticker.setDaemon(true);
		acceptor.start();
		ticker.start();
	}

	public void close() throws IOException {
		closed = true;
		serverSocket.close();
		synchronized (writeLock) {
			if (out != null) {
				out.close();
			}
		}
	}

	private void serve(Socket socket) throws IOException {
		try {
			socket.setTcpNoDelay(true);
			synchronized (writeLock) {
				out = socket.getOutputStream();
			}
			send(Messages.version());
			synchronized (robot) {
				send(robot.stateMessage(true));
				variableNamesChanged = true;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			StringBuilder script = null;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (script != null) {
					script.append(line).append('\n');
					if (line.equals("end")) {
						startScript(script.toString());
						script = null;
					}
				} else if (line.startsWith("def ") || line.startsWith("sec ")) {
					log(line);
					script = new StringBuilder(line).append('\n');
				} else if (!line.trim().isEmpty()) {
					log(line.trim());
					command(line.trim());
				}
			}
		} finally {
			synchronized (writeLock) {
				out = null;
			}
			socket.close();
		}
	}

	/**
	 * Every period: steps the arm and sends the state, the variables when they changed, now and
	 * then the configuration, and the Modbus signals while there are any.
	 */
	private void tick() {
		long last = System.currentTimeMillis();
		for (int count = 1; !closed; count++) {
			try {
				Thread.sleep(STATE_PERIOD_MS);
			} catch (InterruptedException e) {
				return;
			}
			long now = System.currentTimeMillis();
			synchronized (robot) {
				robot.step((now - last) / 1000.0);
				send(robot.stateMessage(count % CONFIGURATION_EVERY == 0));
				if (variableNamesChanged) {
					send(Messages.variablesSetup(new ArrayList<String>(globals.keySet())));
					variablesChanged = true;
					variableNamesChanged = false;
				}
				if (variablesChanged) {
					send(Messages.variablesUpdate(new ArrayList<Object>(globals.values())));
					variablesChanged = false;
				}
				if (count % MODBUS_EVERY == 0 && !robot.modbusSignals.isEmpty()) {
					LinkedHashSet<String> units = new LinkedHashSet<String>();
					for (Robot.ModbusSignal each : robot.modbusSignals.values()) {
						units.add(each.ip);
					}
					send(Messages.modbusInfo(new ArrayList<String>(units), new ArrayList<Robot.ModbusSignal>(robot.modbusSignals.values())));
				}
			}
			last = now;
		}
	}

	/**
	 * Sends the message if a client is connected.
	 */
	void send(byte[] message) {
		synchronized (writeLock) {
			if (out == null) {
				return;
			}
			try {
				out.write(message);
				out.flush();
			} catch (IOException e) {
				out = null;
			}
		}
	}

	private void command(String line) {
		String[] words = line.split(" ", 3);
		synchronized (robot) {
			switch (line) {
				case "power on":
					robot.powerOn();
					return;
				case "power off":
					stopProgram();
					robot.powerOff();
					return;
				case "brake release":
					robot.releaseBrakes();
					return;
				case "unlock protective stop":
				case "restart safety":
					if (line.startsWith("restart")) {
						stopProgram();
						robot.powerOff();
					}
					robot.safetyMode = SafetyMode.NORMAL;
					return;
				case "set real":
				case "set sim":
					if (robot.real != line.endsWith("real")) {
						stopProgram();
						robot.real = line.endsWith("real");
					}
					return;
				case "stop":
					stopProgram();
					return;
				case "pause":
					pauseProgram();
					return;
				case "resume":
					if (program != null && robot.programPaused) {
						robot.programPaused = false;
						send(Messages.key(PLAYING, program.script.name));
					}
					return;
				case "speed limit increase":
					return;
				case "teach button enable":
				case "teach button disable":
					robot.teachButtonEnabled = line.endsWith("enable");
					return;
				default:
					break;
			}
		}
		try {
			if (words[0].equals("speed") && words.length == 2) {
				synchronized (robot) {
					robot.speedFraction = Math.max(0, Math.min(1, Double.parseDouble(words[1])));
				}
				return;
			}
			if (words[0].equals("reply") && words.length == 3) {
				String[] idAndValue = words[2].split(" ", 2);
				BlockingQueue<String> queue = replies.get(Integer.valueOf(idAndValue[0]));
				if (queue != null) {
					queue.offer(idAndValue.length > 1 ? idAndValue[1] : "");
				}
				return;
			}
			if (words[0].equals("hmc") && words.length == 3) {
				int id = Integer.parseInt(words[1]);
				synchronized (robot) {
					try {
						send(Messages.hmcReply(id, true, Hmc.answer(words[2], robot)));
					} catch (RuntimeException e) {
						send(Messages.hmcReply(id, false, String.valueOf(e.getMessage())));
					}
				}
				return;
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		log("  cannot take \"" + line + "\"");
		send(Messages.text("Robot controller stand-in: cannot take \"" + line + "\""));
	}

	/**
	 * Parses the program; a program it cannot take is answered with a runtime exception. A "def"
	 * program replaces the running one, a "sec" program runs beside it.
	 */
	private void startScript(String source) {
		Script script;
		try {
			script = Script.parse(source);
		} catch (Script.ScriptException e) {
			runtimeException(e.line, e.column, e.getMessage());
			return;
		}
		Runner runner = new Runner(this, script);
		if (!script.secondary) {
			synchronized (robot) {
				stopProgram();
				program = runner;
				robot.programRunning = true;
				robot.programPaused = false;
				globals.clear();
				variableNamesChanged = true;
				send(Messages.key(PLAYING, script.name));
			}
		}
		Thread thread = new Thread(runner, "program " + script.name);
		thread.start();
		if (script.secondary) {
			// Settings take effect before the next line is read, unless the program waits (a popup,
			// a sleep), so secondary programs take effect in the order they came.
			try {
				runner.settled.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	void log(String text) {
		System.out.println(text);
	}

	void runtimeException(int line, int column, String message) {
		log("  runtime exception (" + line + ", " + column + "): " + message);
		send(Messages.runtimeException(line, column, message));
	}

	/**
	 * Called by the runner when its program ends in any way.
	 */
	void programEnded(Runner runner) {
		synchronized (robot) {
			if (runner == program) {
				program = null;
				robot.programRunning = false;
				robot.programPaused = false;
				robot.holdPosition();
				send(Messages.key(STOPPED, runner.script.name));
			}
		}
	}

	private void stopProgram() {
		synchronized (robot) {
			if (program != null) {
				program.stop();
				robot.holdPosition();
			}
		}
	}

	void pauseProgram() {
		synchronized (robot) {
			if (program != null && !robot.programPaused) {
				robot.programPaused = true;
				send(Messages.key(PAUSED, program.script.name));
			}
		}
	}

	boolean isPaused() {
		synchronized (robot) {
			return robot.programPaused;
		}
	}

	boolean isGlobal(String name) {
		synchronized (robot) {
			return globals.containsKey(name);
		}
	}

	Object getGlobal(String name) {
		synchronized (robot) {
			return globals.get(name);
		}
	}

	/**
	 * @param declare true for "global name = value", which adds the name if it is new
	 */
	void setGlobal(String name, Object value, boolean declare) {
		synchronized (robot) {
			if (declare && !globals.containsKey(name)) {
				variableNamesChanged = true;
			}
			globals.put(name, value);
			variablesChanged = true;
		}
	}

	int newRequest() {
		int id = requestIds.getAndIncrement();
		replies.put(id, new LinkedBlockingQueue<String>());
		return id;
	}

	/**
	 * The reply to the request, or null if none came in the time.
	 */
	String pollReply(int id, long milliseconds) {
		BlockingQueue<String> queue = replies.get(id);
		try {
			return queue == null ? null : queue.poll(milliseconds, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	void cancelRequest(int id) {
		replies.remove(id);
	}
}
