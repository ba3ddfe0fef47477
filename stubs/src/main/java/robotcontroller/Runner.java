/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import com.ur.view.constants.comm.RequestValueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one parsed program on its own thread: labels, variables, if/elif/else/while, its own
 * functions, moves, kinematics and pose functions, waits, popups and value requests, outputs and
 * registers, installation settings and Modbus calls. Other calls on a line of their own are taken
 * without effect; in an expression they are a runtime error. A main program waits while paused
 * and ends when stopped. Its threads run on runners of their own, which share its variables and
 * end with it.
 */
final class Runner implements Runnable, Expression.Context {

	private static final Pattern CALL = Pattern.compile("([A-Za-z_]\\w*)\\(.*\\)");
	private static final Pattern REGISTER = Pattern.compile("(read|write)_((in|out)put_(boolean|integer|float))_register");
	private static final long POLL_MS = 10;

	/**
	 * Ends the program: halt, stop, or a runtime error that has been reported.
	 */
	private static final class Halt extends RuntimeException {
	}

	private static final class Return extends RuntimeException {
	}

	/**
	 * A runtime error at a line and column of the script.
	 */
	private static final class Failure extends RuntimeException {

		final int line;
		final int column;

		Failure(String message, int line, int column) {
			super(message);
			this.line = line;
			this.column = column;
		}
	}

	private final RobotController controller;
	private final Robot robot;
	final Script script;
	/** The block this runner runs: the program, or a thread of it. */
	private final Script.Block block;
	/** The runner of the program; its list of threads is indexed by the handles "run" returns. */
	private final Runner program;
	private final List<Runner> threads = new CopyOnWriteArrayList<Runner>();
	private final Map<String, Object> locals;
	private volatile boolean stopped;
	private String statementFunction;
	/** Open once the runner has ended or first waits (a sleep, a popup, a reply). */
	final CountDownLatch settled = new CountDownLatch(1);

	Runner(RobotController controller, Script script) {
		this(controller, script, script.main, null);
	}

	private Runner(RobotController controller, Script script, Script.Block block, Runner program) {
		this.controller = controller;
		this.robot = controller.robot;
		this.script = script;
		this.block = block;
		this.program = program == null ? this : program;
		this.locals = program == null ? Collections.synchronizedMap(new HashMap<String, Object>()) : program.locals;
	}

	void stop() {
		stopped = true;
		for (Runner each : threads) {
			each.stop();
		}
	}

	@Override
	public void run() {
		try {
			execute(block.body);
		} catch (Halt | Return e) {
			// ended
		} catch (Failure e) {
			controller.runtimeException(e.line, e.column, e.getMessage());
			program.stop();
		} finally {
			for (Runner each : threads) {
				each.stop();
			}
			controller.programEnded(this);
			settled.countDown();
		}
	}

	private void execute(List<Object> body) {
		for (Object each : body) {
			waitWhilePaused();
			if (each instanceof Script.Statement) {
				execute((Script.Statement) each);
			} else {
				execute((Script.Block) each);
			}
		}
	}

	private void execute(Script.Block block) {
		if (block.kind.equals("while")) {
			while (condition(block)) {
				execute(block.body);
				pause(1);
			}
			return;
		}
		for (Script.Block branch = block; branch != null; branch = branch.orElse) {
			if (branch.condition == null || condition(branch)) {
				execute(branch.body);
				return;
			}
		}
	}

	private boolean condition(Script.Block block) {
		int column = block.column + block.kind.length() + 1;
		try {
			statementFunction = null;
			return Expression.truth(Expression.evaluate(block.condition, this));
		} catch (Expression.ScriptError e) {
			throw new Failure(e.getMessage(), block.line, e.column > 0 ? column + e.column - 1 : column);
		}
	}

	private void execute(Script.Statement statement) {
		try {
			switch (statement.kind) {
				case LABEL:
					if (!script.secondary) {
						controller.send(Messages.programLabel(Integer.parseInt(statement.target), statement.expression));
					}
					break;
				case HALT:
					throw new Halt();
				case RETURN:
					throw new Return();
				case RUN:
					if (!script.threads.containsKey(statement.expression)) {
						throw new Expression.ScriptError(statement.expression + " is not a thread", 0);
					}
					Runner thread = new Runner(controller, script, script.threads.get(statement.expression), program);
					program.threads.add(thread);
					assign(statement.target, program.threads.size() - 1);
					new Thread(thread, "thread " + statement.expression).start();
					break;
				case KILL:
					program.threads.get((int) Expression.number(variable(statement.target))).stop();
					break;
				case GLOBAL:
					statementFunction = null;
					controller.setGlobal(statement.target, Expression.evaluate(statement.expression, this), true);
					break;
				case ASSIGN:
					statementFunction = null;
					assign(statement.target, Expression.evaluate(statement.expression, this));
					break;
				case EXPRESSION:
					Matcher call = CALL.matcher(statement.expression);
					statementFunction = call.matches() ? call.group(1) : null;
					Expression.evaluate(statement.expression, this);
					break;
				default:
					break;
			}
		} catch (Expression.ScriptError e) {
			throw new Failure(e.getMessage(), statement.line,
				e.column > 0 ? statement.column + e.column - 1 : statement.column);
		} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
			throw new Failure("cannot take this line: " + e, statement.line, statement.column);
		}
	}

	private void assign(String target, Object value) {
		int bracket = target.indexOf('[');
		if (bracket < 0) {
			if (controller.isGlobal(target)) {
				controller.setGlobal(target, value, false);
			} else {
				locals.put(target, value);
			}
			return;
		}
		String name = target.substring(0, bracket);
		int index = (int) Expression.number(Expression.evaluate(target.substring(bracket + 1, target.length() - 1), this));
		List<Object> elements = new ArrayList<Object>(Expression.elements(variable(name)));
		if (index < 0 || index >= elements.size()) {
			throw new Expression.ScriptError("index " + index + " out of range", 0);
		}
		elements.set(index, value);
		assign(name, elements);
	}

	@Override
	public Object variable(String name) {
		if (locals.containsKey(name)) {
			return locals.get(name);
		}
		if (controller.isGlobal(name)) {
			return controller.getGlobal(name);
		}
		throw new Expression.ScriptError(name + " is not defined", 0);
	}

	@Override
	public Object call(String name, List<Object> arguments, Map<String, Object> named) {
		// A function of the script runs here without its parameters being bound to the arguments,
		// and its call always gives null, unlike the robot controller, where URScript functions
		// take their arguments and return the value of return.
		if (script.functions.containsKey(name)) {
			try {
				execute(script.functions.get(name).body);
			} catch (Return e) {
				// back to the caller
			}
			return null;
		}
		// movel, movep and movec all move in joint space to the target as movej does, unlike the
		// controller, where movel and movep move the tool in a straight line and movec along a
		// circle.
		if (name.matches("move[jlpc]")) {
			move(name, arguments, named);
			return null;
		}
		if (name.startsWith("request_") && name.endsWith("_from_primary_client")) {
			return requestValue(name.substring(8, name.length() - 20), String.valueOf(argument(arguments, named, 0, "message", "")));
		}
		if (name.startsWith("modbus_")) {
			return modbus(name, arguments);
		}
		switch (name) {
			case "set_pos":
				synchronized (robot) {
					System.arraycopy(joints(arguments.get(0)), 0, robot.joints, 0, 6);
					robot.holdPosition();
				}
				return null;
			case "stopj":
			case "stopl":
				synchronized (robot) {
					robot.holdPosition();
				}
				return null;
			case "speedl":
				speedl(Expression.numbers(arguments.get(0)), Expression.number(argument(arguments, named, 2, "t", 0)));
				return null;
			case "speedj":
				synchronized (robot) {
					robot.jointVelocity = Expression.numbers(arguments.get(0));
				}
				try {
					pause((long) (Expression.number(argument(arguments, named, 2, "t", 0)) * 1000));
				} finally {
					synchronized (robot) {
						robot.holdPosition();
					}
				}
				return null;
			case "sleep":
				pause((long) (Expression.number(arguments.get(0)) * 1000));
				return null;
			case "sync":
				pause(8);
				return null;
			case "popup":
				popup(arguments, named);
				return null;
			case "textmsg":
				StringBuilder text = new StringBuilder();
				for (Object each : arguments) {
					text.append(Expression.format(each));
				}
				controller.send(Messages.text(text.toString()));
				return null;
			case "get_target_tcp_pose":
				synchronized (robot) {
					return new Expression.Pose(Kinematics.forward(robot.target, robot.tcpOffset));
				}
			case "get_forward_kin":
			case "tool_pose":
				synchronized (robot) {
					Object jointAngles = argument(arguments, named, 0, "q", null);
					Object tcp = argument(arguments, named, 1, "tcp", null);
					return new Expression.Pose(Kinematics.forward(jointAngles == null ? robot.joints : joints(jointAngles),
						tcp == null ? robot.tcpOffset : pose(tcp)));
				}
			case "get_inverse_kin":
				return inverseKinematics(arguments, named);
			case "get_tcp_offset":
				synchronized (robot) {
					return new Expression.Pose(robot.tcpOffset);
				}
			case "pose_add":
				return new Expression.Pose(Kinematics.sum(pose(arguments.get(0)), pose(arguments.get(1))));
			case "pose_sub":
				return new Expression.Pose(Kinematics.difference(pose(arguments.get(0)), pose(arguments.get(1))));
			case "pose_trans":
				return new Expression.Pose(Kinematics.pose(Kinematics.multiply(Kinematics.matrix(pose(arguments.get(0))),
					Kinematics.matrix(pose(arguments.get(1))))));
			case "pose_inv":
				return new Expression.Pose(Kinematics.invert(pose(arguments.get(0))));
			case "pose_dist":
				double[] difference = Kinematics.difference(pose(arguments.get(0)), pose(arguments.get(1)));
				return Kinematics.norm(new double[] {difference[0], difference[1], difference[2]});
			case "interpolate_pose":
				return new Expression.Pose(Kinematics.interpolate(pose(arguments.get(0)), pose(arguments.get(1)),
					Expression.number(arguments.get(2))));
			case "floor":
				return (int) Math.floor(Expression.number(arguments.get(0)));
			default:
				return io(name, arguments);
		}
	}

	private Object io(String name, List<Object> arguments) {
		int bit = ioBit(name);
		synchronized (robot) {
			if (bit >= 0 && name.startsWith("set_")) {
				int mask = 1 << (bit + (int) Expression.number(arguments.get(0)));
				boolean on = Expression.truth(arguments.get(1));
				if (name.contains("euromap")) {
					robot.euromapUsed = true;
					robot.euromapOut = on ? robot.euromapOut | mask : robot.euromapOut & ~mask;
				} else {
					robot.digitalOut = on ? robot.digitalOut | mask : robot.digitalOut & ~mask;
				}
				return null;
			}
			if (bit >= 0 && name.startsWith("get_")) {
				// Digital inputs always read as off here, unlike the controller, which reads the
				// input's actual state.
				int word = name.matches(".*_in(put)?") ? 0 : name.contains("euromap") ? robot.euromapOut : robot.digitalOut;
				return (word & 1 << (bit + (int) Expression.number(arguments.get(0)))) != 0;
			}
			switch (name) {
				case "set_standard_analog_out":
				case "set_analog_out":
					robot.analogOut[(int) Expression.number(arguments.get(0))] = Expression.number(arguments.get(1));
					return null;
				case "get_standard_analog_out":
					return robot.analogOut[(int) Expression.number(arguments.get(0))];
				case "get_standard_analog_in":
				// These analog inputs and the tool analog output are always 0.0 in this stub,
				// unlike the controller, which gives the measured value.
				case "get_tool_analog_in":
				case "get_tool_analog_out":
					return 0.0;
				case "set_tool_voltage":
					robot.toolVoltage = (int) Expression.number(arguments.get(0));
					return null;
				case "set_tcp":
					robot.tcpOffset = Expression.numbers(arguments.get(0));
					return null;
				case "set_payload":
				case "set_payload_mass":
					robot.payloadMass = Expression.number(arguments.get(0));
					if (arguments.size() > 1) {
						robot.payloadCog = Expression.numbers(arguments.get(1));
					}
					return null;
				case "set_gravity":
					robot.gravity = Expression.numbers(arguments.get(0));
					return null;
				default:
					Matcher register = REGISTER.matcher(name);
					if (register.matches()) {
						String key = register.group(2) + " " + Expression.format(arguments.get(0));
						if (register.group(1).equals("write")) {
							robot.registers.put(key, arguments.get(1));
							return null;
						}
						Object value = robot.registers.get(key);
						return value != null ? value : name.contains("boolean") ? (Object) false
							: name.contains("integer") ? (Object) 0 : (Object) 0.0;
					}
					// A call to an unknown function on a line of its own is taken with no effect
					// in this stub, unlike the controller, which rejects a script that calls an
					// undefined function.
					if (name.equals(statementFunction)) {
						return null;
					}
					throw new Expression.ScriptError(name + " is not a known function", 0);
			}
		}
	}

	/**
	 * The first bit of the digital word that a get/set function names, or -1: standard 0-7,
	 * configurable 8-15, tool 16-17; Euromap outputs in their own word.
	 */
	private static int ioBit(String name) {
		if (name.matches("(set|get)_standard_digital_(out|in)") || name.matches("set_euromap_output|get_euromap_(input|output)")) {
			return 0;
		}
		if (name.matches("(set|get)_configurable_digital_(out|in)")) {
			return 8;
		}
		if (name.matches("(set|get)_tool_digital_(out|in)")) {
			return 16;
		}
		return -1;
	}

	private Object modbus(String name, List<Object> arguments) {
		synchronized (robot) {
			if (name.equals("modbus_add_signal")) {
				String signal = text(arguments.get(4));
				robot.modbusSignals.put(signal, new Robot.ModbusSignal(text(arguments.get(0)), signal,
					(int) Expression.number(arguments.get(3))));
				return null;
			}
			Robot.ModbusSignal signal = robot.modbusSignals.get(text(arguments.get(0)));
			if (name.equals("modbus_delete_signal")) {
				robot.modbusSignals.remove(text(arguments.get(0)));
				return null;
			}
			if (signal == null) {
				throw new Expression.ScriptError("no Modbus signal " + arguments.get(0), 0);
			}
			switch (name) {
				case "modbus_set_output_signal":
					signal.value = Expression.truth(arguments.get(1)) ? 1 : 0;
					return null;
				case "modbus_set_output_register":
					signal.value = (int) Expression.number(arguments.get(1));
					return null;
				case "modbus_set_signal_update_frequency":
					signal.frequency = (float) Expression.number(arguments.get(1));
					return null;
				case "modbus_get_signal_status":
					return signal.type < 2 ? (Object) (signal.value != 0) : (Object) signal.value;
				default:
					return null;
			}
		}
	}

	/**
	 * movej, movel, movep and movec: to joint angles, or to a pose through the inverse kinematics
	 * from where the arm is. Waits until the arm is there.
	 */
	private void move(String name, List<Object> arguments, Map<String, Object> named) {
		// For movec only the second argument, the end pose, is used; the via pose is ignored,
		// unlike the controller, which moves through it.
		Object target = arguments.get(name.equals("movec") ? 1 : 0);
		Object speed = argument(arguments, named, name.equals("movec") ? 3 : 2, "v", null);
		synchronized (robot) {
			if (!robot.canMove()) {
				throw new Expression.ScriptError("the arm cannot move: brakes are not released", 0);
			}
			double[] joints = target instanceof Expression.Pose
				? Kinematics.inverse(((Expression.Pose) target).values, robot.joints, robot.tcpOffset) : joints(target);
			if (joints == null) {
				throw new Expression.ScriptError("the pose " + Expression.format(target) + " cannot be reached", 0);
			}
			System.arraycopy(joints, 0, robot.target, 0, 6);
			// The speed argument is taken only for movej; other moves run at the default joint
			// speed, unlike the controller, which takes the speed of each move.
			robot.moveSpeed = name.equals("movej") && speed != null ? Expression.number(speed) : Robot.DEFAULT_JOINT_SPEED;
		}
		awaitTarget();
	}

	/**
	 * get_inverse_kin: the joint angles for the pose nearest qnear, else nearest where the arm
	 * is; qnear itself where none are found near it.
	 */
	private List<Object> inverseKinematics(List<Object> arguments, Map<String, Object> named) {
		Object near = argument(arguments, named, 1, "qnear", null);
		// The tcp is read only as a named argument, and the position and orientation tolerances
		// are ignored, unlike the controller, whose get_inverse_kin also takes them in argument
		// order.
		Object tcp = named.get("tcp");
		synchronized (robot) {
			double[] result = Kinematics.inverse(pose(arguments.get(0)), near == null ? robot.joints : joints(near),
				tcp == null ? robot.tcpOffset : pose(tcp));
			if (result == null && near == null) {
				throw new Expression.ScriptError("the pose " + Expression.format(arguments.get(0)) + " cannot be reached", 0);
			}
			List<Object> angles = new ArrayList<Object>();
			for (double each : result == null ? joints(near) : result) {
				angles.add(each);
			}
			return angles;
		}
	}

	/**
	 * Moves the tool at the velocity for the seconds, e.g. while a jog button is held.
	 */
	private void speedl(double[] velocity, double seconds) {
		synchronized (robot) {
			robot.toolVelocity = velocity;
			robot.moveSpeed = Robot.DEFAULT_JOINT_SPEED;
		}
		try {
			pause((long) (seconds * 1000));
		} finally {
			synchronized (robot) {
				robot.holdPosition();
			}
		}
	}

	private void awaitTarget() {
		while (true) {
			synchronized (robot) {
				if (robot.atTarget()) {
					return;
				}
			}
			pause(POLL_MS);
		}
	}

	private void popup(List<Object> arguments, Map<String, Object> named) {
		String message = text(argument(arguments, named, 0, "s", ""));
		String title = text(argument(arguments, named, 1, "title", "Popup"));
		boolean warning = Expression.truth(argument(arguments, named, 2, "warning", false));
		boolean error = Expression.truth(argument(arguments, named, 3, "error", false));
		boolean blocking = Expression.truth(argument(arguments, named, 4, "blocking", false));
		int id = controller.newRequest();
		controller.log("  popup " + id + " \"" + title + "\": " + message);
		controller.send(Messages.popup(id, title, message, warning, error, blocking));
		if (blocking) {
			awaitReply(id);
		} else {
			controller.cancelRequest(id);
			if (!script.secondary) {
				controller.pauseProgram();
				waitWhilePaused();
			}
		}
	}

	/**
	 * Asks the program for a value of the type (boolean, integer, float, string, pose) and waits
	 * for the reply.
	 */
	private Object requestValue(String type, String message) {
		RequestValueType requestType;
		try {
			requestType = RequestValueType.valueOf(type.toUpperCase());
		} catch (IllegalArgumentException e) {
			throw new Expression.ScriptError("request_" + type + "_from_primary_client is not a known function", 0);
		}
		int id = controller.newRequest();
		controller.log("  request " + id + " " + type + ": " + message);
		controller.send(Messages.requestValue(id, requestType, message));
		String reply = awaitReply(id);
		try {
			switch (requestType) {
				case BOOLEAN:
					return reply.equals("True");
				case INTEGER:
					return Integer.valueOf(reply.trim());
				case FLOAT:
					return Double.valueOf(reply.trim());
				case POSE:
					String[] parts = reply.trim().split("\\s+");
					double[] values = new double[6];
					for (int i = 0; i < 6; i++) {
						values[i] = Double.parseDouble(parts[i]);
					}
					return new Expression.Pose(values);
				default:
					return reply;
			}
		} catch (RuntimeException e) {
			throw new Expression.ScriptError("bad reply to a " + type + " request: " + reply, 0);
		}
	}

	private String awaitReply(int id) {
		settled.countDown();
		try {
			while (true) {
				String reply = controller.pollReply(id, POLL_MS);
				if (reply != null) {
					return reply;
				}
				if (stopped) {
					throw new Halt();
				}
			}
		} finally {
			controller.cancelRequest(id);
		}
	}

	private void waitWhilePaused() {
		if (stopped) {
			throw new Halt();
		}
		while (!script.secondary && controller.isPaused()) {
			pause(POLL_MS);
		}
	}

	private void pause(long milliseconds) {
		settled.countDown();
		long end = System.currentTimeMillis() + milliseconds;
		do {
			if (stopped) {
				throw new Halt();
			}
			try {
				Thread.sleep(Math.max(0, Math.min(POLL_MS, end - System.currentTimeMillis())));
			} catch (InterruptedException e) {
				throw new Halt();
			}
		} while (System.currentTimeMillis() < end);
	}

	private static Object argument(List<Object> arguments, Map<String, Object> named, int index, String name,
																 Object otherwise) {
		return named.containsKey(name) ? named.get(name) : index < arguments.size() ? arguments.get(index) : otherwise;
	}

	private static double[] joints(Object value) {
		double[] result = Expression.numbers(value);
		if (result.length != 6) {
			throw new Expression.ScriptError("expected 6 joint angles: " + Expression.format(value), 0);
		}
		return result;
	}

	private static double[] pose(Object value) {
		double[] result = Expression.numbers(value);
		if (result.length != 6) {
			throw new Expression.ScriptError("expected a pose: " + Expression.format(value), 0);
		}
		return result;
	}

	private static String text(Object value) {
		return value instanceof String ? (String) value : Expression.format(value);
	}
}
