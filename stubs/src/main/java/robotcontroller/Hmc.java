/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the "hmc" requests from the stand-in's own state and kinematics. Arguments are script
 * literals without blanks; the expression checks take the rest of the line as escaped text.
 * An answer the stand-in cannot give is an exception, whose message goes back as the error.
 */
final class Hmc {

	private static final int PATH_STEPS = 100;
	private static final int MOVEL_STEPS = 20;
	private static final Pattern ONE_LINE_IF = Pattern.compile("if \\((.*)\\): True end");

	/**
	 * Takes no names or calls: arguments are literals.
	 */
	private static final Expression.Context LITERALS = new Expression.Context() {
		@Override
		public Object variable(String name) {
			throw new Expression.ScriptError(name + " is not a literal", 0);
		}

		@Override
		public Object call(String name, List<Object> arguments, Map<String, Object> namedArguments) {
			throw new Expression.ScriptError(name + " is not a literal", 0);
		}
	};

	private Hmc() {
	}

	/**
	 * Called with the robot locked.
	 */
	static String answer(String request, Robot robot) {
		String[] parts = request.split(" ", 2);
		String name = parts[0];
		String rest = parts.length > 1 ? parts[1] : "";
		if (name.endsWith("expression_check")) {
			return checkExpression(name, unescape(rest));
		}
		if (name.equals("analyse_expression")) {
			return analyse(unescape(rest));
		}
		String[] arguments = rest.isEmpty() ? new String[0] : rest.split(" ");
		switch (name) {
			case "get_payload_mass":
				return String.valueOf(robot.payloadMass);
			case "is_robot_mounting_correct":
				return Math.abs(Kinematics.norm(robot.gravity) - Robot.GRAVITY) < 0.05 * Robot.GRAVITY ? "True" : "False";
			case "get_real_joint_positions":
			case "get_sim_joint_positions":
				return list(robot.joints);
			case "get_kinematic_flags":
				return String.valueOf((Math.sin(robot.joints[2]) < 0 ? 1 : 0) | (Math.sin(robot.joints[4]) < 0 ? 2 : 0));
			case "get_tcp_pose":
				return "p" + list(Kinematics.forward(numbers(arguments[0]), robot.tcpOffset));
			case "get_inverse_kinematics":
				return list(inverse(numbers(arguments[0]), numbers(arguments[1]), robot));
			case "get_inverse_kinematics_movel":
				return list(linearMove(numbers(arguments[0]), numbers(arguments[1]), robot));
			case "can_be_reached_by_movel":
				return canReachLinearly(numbers(arguments[0]), numbers(arguments[1]), numbers(arguments[2]), robot);
			case "get_joint_path":
				return list(path(numbers(arguments[0]), numbers(arguments[1]), Double.parseDouble(arguments[2]), robot));
			case "get_blend_path":
				return list(blendPath(numbers(arguments[0]), numbers(arguments[1]), numbers(arguments[2]),
					Double.parseDouble(arguments[3]), Double.parseDouble(arguments[4]), robot));
			case "get_tcp_force":
				return list(tcpForce(arguments[0].equals("True"), robot));
			case "estimate_payload":
				return estimatePayload(arguments);
			default:
				throw new IllegalArgumentException("unknown request " + name);
		}
	}

	/**
	 * The parse text of an expression, or for an assignment check of "name = expression".
	 */
	private static String checkExpression(String name, String text) {
		try {
			if (name.equals("parse_assignment_expression_check")) {
				int equals = Script.assignment(text);
				if (equals < 0 || !text.substring(0, equals).trim().matches("[A-Za-z_]\\w*")) {
					throw new IllegalArgumentException("not an assignment: " + text);
				}
				return text.substring(0, equals).trim() + " = " + Expression.parseText(text.substring(equals + 1));
			}
			return Expression.parseText(text);
		} catch (Expression.ScriptError e) {
			throw new IllegalArgumentException(e.getMessage() + " at column " + e.column);
		}
	}

	/**
	 * Script text as the program's checks send it: a line of script, an assignment, or a condition
	 * as "if (E): True end". Answers the text when it parses.
	 */
	private static String analyse(String text) {
		Matcher condition = ONE_LINE_IF.matcher(text);
		try {
			Script.parse("def analyse():\n" + (condition.matches() ? "if " + condition.group(1) + ":\nend" : text) + "\nend");
		} catch (Script.ScriptException e) {
			throw new IllegalArgumentException(e.getMessage() + " at column " + e.column);
		}
		return text;
	}

	private static String unescape(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				c = text.charAt(++i) == 'n' ? '\n' : text.charAt(i);
			}
			result.append(c);
		}
		return result.toString();
	}

	private static double[] inverse(double[] pose, double[] near, Robot robot) {
		double[] result = Kinematics.inverse(pose, near, robot.tcpOffset);
		if (result == null) {
			throw new IllegalArgumentException("no inverse kinematics solution");
		}
		return result;
	}

	/**
	 * The joint angles at the end of a straight tool move from the angles to the pose, solved
	 * step by step along the line.
	 */
	private static double[] linearMove(double[] pose, double[] from, Robot robot) {
		double[] start = Kinematics.forward(from, robot.tcpOffset);
		double[] step = Kinematics.difference(pose, start);
		double[] joints = from;
		for (int i = 1; i <= MOVEL_STEPS; i++) {
			double[] between = Kinematics.pose(Kinematics.multiply(
				Kinematics.matrix(new double[] {0, 0, 0, step[3] * i / MOVEL_STEPS, step[4] * i / MOVEL_STEPS,
					step[5] * i / MOVEL_STEPS}), Kinematics.matrix(new double[] {0, 0, 0, start[3], start[4], start[5]})));
			for (int k = 0; k < 3; k++) {
				between[k] = start[k] + step[k] * i / MOVEL_STEPS;
			}
			joints = inverse(between, joints, robot);
		}
		return joints;
	}

	/**
	 * True if a straight move from the reference angles reaches the pose with the target angles.
	 */
	private static String canReachLinearly(double[] pose, double[] from, double[] target, Robot robot) {
		try {
			double[] end = linearMove(pose, from, robot);
			for (int i = 0; i < 6; i++) {
				if (Math.abs(end[i] - target[i]) > 0.01) {
					return "False";
				}
			}
			return "True";
		} catch (IllegalArgumentException e) {
			return "False";
		}
	}

	/**
	 * Tool positions along a joint move, about spacing apart, both ends included.
	 */
	private static List<Double> path(double[] from, double[] to, double spacing, Robot robot) {
		List<Double> result = new ArrayList<Double>();
		double[] last = null;
		for (int i = 0; i <= PATH_STEPS; i++) {
			double[] joints = new double[6];
			for (int j = 0; j < 6; j++) {
				joints[j] = from[j] + (to[j] - from[j]) * i / PATH_STEPS;
			}
			double[] point = Kinematics.forward(joints, robot.tcpOffset);
			if (last == null || i == PATH_STEPS || distance(point, last) >= spacing) {
				add(result, point);
				last = point;
			}
		}
		return result;
	}

	/**
	 * The two joint moves through the via position, with the part within the radius of it
	 * replaced by a parabolic blend.
	 */
	private static List<Double> blendPath(double[] from, double[] via, double[] to, double radius, double spacing,
																				Robot robot) {
		double[] center = Kinematics.forward(via, robot.tcpOffset);
		List<Double> first = path(from, via, spacing, robot);
		List<Double> second = path(via, to, spacing, robot);
		List<Double> result = new ArrayList<Double>();
		double[] entry = center;
		for (int i = 0; i < first.size(); i += 3) {
			double[] point = {first.get(i), first.get(i + 1), first.get(i + 2)};
			if (distance(point, center) >= radius) {
				add(result, point);
				entry = point;
			}
		}
		List<Double> rest = new ArrayList<Double>();
		double[] exit = null;
		for (int i = 0; i < second.size(); i += 3) {
			double[] point = {second.get(i), second.get(i + 1), second.get(i + 2)};
			if (distance(point, center) >= radius) {
				if (exit == null) {
					exit = point;
				}
				add(rest, point);
			}
		}
		if (exit == null) {
			exit = center;
		}
		int steps = Math.max(2, (int) Math.ceil((distance(entry, center) + distance(center, exit)) / Math.max(spacing, 1e-6)));
		for (int s = 1; s < steps; s++) {
			double t = (double) s / steps;
			double[] point = new double[3];
			for (int k = 0; k < 3; k++) {
				point[k] = (1 - t) * (1 - t) * entry[k] + 2 * (1 - t) * t * center[k] + t * t * exit[k];
			}
			add(result, point);
		}
		result.addAll(rest);
		return result;
	}

	/**
	 * The payload's weight in the tool frame; zero when the payload is compensated, as the
	 * stand-in's arm feels no other force.
	 */
	private static double[] tcpForce(boolean payloadCompensated, Robot robot) {
		if (payloadCompensated) {
			return new double[6];
		}
		double[] pose = Kinematics.forward(robot.joints, robot.tcpOffset);
		double[][] rotation = Kinematics.matrix(pose);
		double[] force = new double[3];
		for (int i = 0; i < 3; i++) {
			for (int k = 0; k < 3; k++) {
				force[i] -= rotation[k][i] * robot.gravity[k] * robot.payloadMass;
			}
		}
		double[] c = robot.payloadCog;
		return new double[] {force[0], force[1], force[2],
			c[1] * force[2] - c[2] * force[1], c[2] * force[0] - c[0] * force[2], c[0] * force[1] - c[1] * force[0]};
	}

	/**
	 * Mass from the mean force, center of gravity by least squares from torque = c x force;
	 * "[]" if the poses are too alike to tell.
	 */
	private static String estimatePayload(String[] arguments) {
		int count = Integer.parseInt(arguments[0]);
		double massSum = 0;
		double[][] normal = new double[3][4];
		for (int i = 0; i < count; i++) {
			double[] wrench = numbers(arguments[2 + 2 * i]);
			double[] f = {wrench[0], wrench[1], wrench[2]};
			massSum += Math.sqrt(f[0] * f[0] + f[1] * f[1] + f[2] * f[2]) / Robot.GRAVITY;
			// torque = -[f]x c, so with M = -[f]x: normal equations M^T M c = M^T torque
			double[][] m = {{0, f[2], -f[1]}, {-f[2], 0, f[0]}, {f[1], -f[0], 0}};
			for (int r = 0; r < 3; r++) {
				for (int col = 0; col < 3; col++) {
					for (int k = 0; k < 3; k++) {
						normal[r][col] += m[k][r] * m[k][col];
					}
				}
				for (int k = 0; k < 3; k++) {
					normal[r][3] += m[k][r] * wrench[3 + k];
				}
			}
		}
		double[] cog = count < 2 ? null : Kinematics.solve(normal);
		if (cog == null || massSum / count < 1e-3) {
			return "[]";
		}
		return list(new double[] {massSum / count, cog[0], cog[1], cog[2]});
	}

	private static double distance(double[] a, double[] b) {
		return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
	}

	private static void add(List<Double> points, double[] point) {
		points.add(point[0]);
		points.add(point[1]);
		points.add(point[2]);
	}

	private static double[] numbers(String literal) {
		return Expression.numbers(Expression.evaluate(literal, LITERALS));
	}

	private static String list(double[] values) {
		StringBuilder result = new StringBuilder("[");
		for (double each : values) {
			result.append(result.length() > 1 ? "," : "").append(each);
		}
		return result.append("]").toString();
	}

	private static String list(List<Double> values) {
		StringBuilder result = new StringBuilder("[");
		for (double each : values) {
			result.append(result.length() > 1 ? "," : "").append(each);
		}
		return result.append("]").toString();
	}
}
