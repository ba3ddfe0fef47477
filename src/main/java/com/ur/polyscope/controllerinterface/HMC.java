/*
 * Builds each request as a command word followed by blank-separated literals made by list, pose
 * and escape, and turns each answer back into numbers with toNumbers before wrapping them as
 * poses, joint vectors, points or wrenches. Geometry queries go through ask, whose answers are
 * kept in one static cache shared by every instance; answers that change over time (joint
 * positions, forces, payload) go through askUncached. The expression checks, mounting check and
 * kinematic flags call ControllerSocket.request directly, so a failed request there reaches the
 * caller.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceBlend;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfacePositionNode;
import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.vecmath.Point3d;
import javax.vecmath.Tuple3d;
import javax.vecmath.Vector3d;

/**
 * Asks the controller: each call is one "hmc" request line over the controller socket, answered
 * by an HMC_REPLY message (see ControllerSocket.request). Arguments and answers are script
 * literals without blanks: numbers, True/False, lists [a,b,...] and poses p[x,y,z,rx,ry,rz].
 * Answers about the arm's geometry are kept until clearHMC, which the installation calls when it
 * changes. When the controller gives no answer, those methods return null.
 */
public class HMC implements ControllerRPC {

	/**
	 * The key is the whole request line, so the same query with any argument printed differently
	 * is a separate entry; a ConcurrentHashMap lets ask and clearHMC run on different threads.
	 */
	private static final Map<String, String> cache = new ConcurrentHashMap<String, String>();

	/**
	 * Forgets all kept answers.
	 */
	public static void clearHMC() {
		cache.clear();
	}

	/**
	 * The payload mass in kg that the controller uses; -1 if it gives no answer.
	 */
	@Override
	public double getPayloadMass() {
		String answer = askUncached("get_payload_mass");
		// A failed request gives -1 instead of an exception, but an answer that is not a number
		// still throws NumberFormatException.
		return answer == null ? -1 : Double.parseDouble(answer);
	}

	public String parseExpressionCheck(String expression) {
		// Escaping keeps a multi-line expression on one request line; the raw answer comes back
		// unparsed.
		return ControllerSocket.request("parse_expression_check " + escape(expression));
	}

	public String parseAssignmentExpressionCheck(String expression) {
		return ControllerSocket.request("parse_assignment_expression_check " + escape(expression));
	}

	@Override
	public String analyseExpression(String expression) throws RuntimeException {
		return ControllerSocket.request("analyse_expression " + escape(expression));
	}

	public boolean isRobotMountingCorrect() {
		// Any answer other than exactly True counts as false.
		return "True".equals(ControllerSocket.request("is_robot_mounting_correct"));
	}

	@Override
	public void setRealRobotBlocking() {
		ControllerSocket.sendSetRealRobotBlocking();
	}

	public JointPositionVector getRealJointPositions() {
		return toJointPositions(askUncached("get_real_joint_positions"));
	}

	public JointPositionVector getSimJointPositions() {
		return toJointPositions(askUncached("get_sim_joint_positions"));
	}

	@Override
	public Point3d[] getJointPath(ControllerInterfacePositionNode fromNode, ControllerInterfacePositionNode toNode,
																double pointSpacing) {
		// A repeated query with the same two positions and spacing is answered from the cache
		// without a round trip.
		return toPoints(ask("get_joint_path " + list(fromNode.getJointPositionVector()) + " "
			+ list(toNode.getJointPositionVector()) + " " + pointSpacing));
	}

	/**
	 * Sends the three positions of the blend and the blend radius of the middle one.
	 */
	@Override
	public Point3d[] getBlendPath(ControllerInterfaceBlend blend, double pointSpacing) {
		// The blend sits at the end of the first motion, so that motion's target node is the via
		// point whose radius is sent.
		ControllerInterfacePositionNode via = blend.fromMotion().getToPositionNode();
		return toPoints(ask("get_blend_path " + list(blend.fromMotion().getFromPositionNode().getJointPositionVector())
			+ " " + list(via.getJointPositionVector()) + " "
			+ list(blend.toMotion().getToPositionNode().getJointPositionVector()) + " " + via.getBlendRadius() + " "
			+ pointSpacing));
	}

	@Override
	public Pose6d getTCPPose(JointPositionVector jointPositions) {
		return toPose(ask("get_tcp_pose " + list(jointPositions)));
	}

	@Override
	public Wrench getTCPForce(boolean payloadCompensated) {
		// The flag is spelled as a script boolean; no answer gives null.
		double[] values = toNumbers(askUncached("get_tcp_force " + (payloadCompensated ? "True" : "False")));
		if (values == null) {
			return null;
		}
		return new Wrench(new Vector3d(values[0], values[1], values[2]), new Vector3d(values[3], values[4], values[5]));
	}

	/**
	 * The answer is "[mass,cx,cy,cz]", or "[]" if the poses do not differ enough.
	 */
	@Override
	public PayloadEstimationResult estimatePayload(Pose6d[] poses, Wrench[] wrenches) {
		// The count comes first, then for each sample its pose literal and its wrench's text with
		// blanks removed, so each stays one token; wrenches needs at least poses.length entries.
		StringBuilder request = new StringBuilder("estimate_payload ").append(poses.length);
		for (int i = 0; i < poses.length; i++) {
			request.append(" ").append(pose(poses[i])).append(" ").append(wrenches[i].toString().replace(" ", ""));
		}
		double[] values = toNumbers(askUncached(request.toString()));
		// No answer and the empty list both end here: "[]" parses to zero numbers, giving an
		// unestimated result with mass 0 and no center of gravity.
		if (values == null || values.length < 4) {
			return new PayloadEstimationResult(false, 0, null);
		}
		return new PayloadEstimationResult(true, values[0], new Vector3d(values[1], values[2], values[3]));
	}

	public int getKinematicFlags() {
		return Integer.parseInt(ControllerSocket.request("get_kinematic_flags"));
	}

	public JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector nearJointPositions) {
		return toJointPositions(ask("get_inverse_kinematics " + pose(pose) + " " + list(nearJointPositions)));
	}

	/**
	 * @param flags kinematic flags, see getKinematicFlags
	 */
	public JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector nearJointPositions, int flags) {
		// The flags form a fourth token, so this and the two-argument form keep separate cache
		// entries.
		return toJointPositions(ask("get_inverse_kinematics " + pose(pose) + " " + list(nearJointPositions) + " " + flags));
	}

	@Override
	public JointPositionVector getInverseKinematics(Point3d position, Point3d rotationVector,
																									JointPositionVector nearJointPositions) {
		return getInverseKinematics(new Pose6d(position, rotationVector), nearJointPositions);
	}

	/**
	 * Joint positions at the end of a linear move from referenceJointPositions to the pose.
	 */
	public JointPositionVector getInverseKinematicsMoveL(Vector3d position, Vector3d rotationVector,
																											 JointPositionVector referenceJointPositions) {
		return inverseKinematicsMoveL(position, rotationVector, referenceJointPositions);
	}

	public JointPositionVector getInverseKinematicsMoveL(Point3d position, Point3d rotationVector,
																											 JointPositionVector referenceJointPositions) {
		return inverseKinematicsMoveL(position, rotationVector, referenceJointPositions);
	}

	private JointPositionVector inverseKinematicsMoveL(Tuple3d position, Tuple3d rotationVector,
																										 JointPositionVector referenceJointPositions) {
		// Both public overloads end here because the Pose6d built here accepts either kind of
		// Tuple3d.
		return toJointPositions(ask("get_inverse_kinematics_movel " + pose(new Pose6d(position, rotationVector)) + " "
			+ list(referenceJointPositions)));
	}

	public boolean canBeReachByMoveL(Pose6d targetPose, JointPositionVector referenceJointPositions,
																	 JointPositionVector targetJointPositions) {
		return "True".equals(ask("can_be_reached_by_movel " + pose(targetPose) + " " + list(referenceJointPositions)
			+ " " + list(targetJointPositions)));
	}

	private static String ask(String request) {
		// A null answer is never stored, so a failed request is sent again next time instead of
		// being remembered.
		String answer = cache.get(request);
		if (answer == null) {
			answer = askUncached(request);
			if (answer != null) {
				cache.put(request, answer);
			}
		}
		return answer;
	}

	private static String askUncached(String request) {
		try {
			return ControllerSocket.request(request);
		} catch (RuntimeException e) {
			Log.debug("HMC: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Backslashes and line breaks become \\ and \n, so that the text fits on the request line.
	 */
	static String escape(String text) {
		// Backslashes are doubled first; doing line breaks first would double the backslash each
		// break adds. Example: a\b, newline, c becomes a\\b\nc.
		return text.replace("\\", "\\\\").replace("\n", "\\n");
	}

	static String list(JointPositionVector jointPositions) {
		return list(jointPositions.getJoints());
	}

	static String pose(Pose6d pose) {
		return "p" + list(pose.toArray());
	}

	private static String list(double[] values) {
		// Example: {0.0, -1.5} gives [0.0,-1.5], with no blanks; an empty array gives [].
		StringBuilder result = new StringBuilder("[");
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				result.append(",");
			}
			result.append(values[i]);
		}
		return result.append("]").toString();
	}

	/**
	 * The numbers of a flat list or pose literal; null for null.
	 */
	static double[] toNumbers(String literal) {
		if (literal == null) {
			return null;
		}
		// One leading p and every bracket are removed, so nested lists flatten: [[1,2,3],[4,5,6]]
		// becomes 1,2,3,4,5,6.
		String inner = literal.trim().replaceFirst("^p", "").replace("[", "").replace("]", "").trim();
		if (inner.isEmpty()) {
			// An empty list gives an empty array rather than null, so callers can tell an empty
			// answer from no answer.
			return new double[0];
		}
		String[] parts = inner.split(",");
		double[] result = new double[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = Double.parseDouble(parts[i].trim());
		}
		return result;
	}

	private static Pose6d toPose(String literal) {
		double[] values = toNumbers(literal);
		return values == null ? null : new Pose6d(values);
	}

	private static JointPositionVector toJointPositions(String literal) {
		double[] values = toNumbers(literal);
		return values == null ? null : new JointPositionVector(values);
	}

	/**
	 * Points from a list of [x,y,z] lists.
	 */
	private static Point3d[] toPoints(String literal) {
		double[] values = toNumbers(literal);
		if (values == null) {
			return null;
		}
		List<Point3d> result = new ArrayList<Point3d>();
		// Numbers are taken three at a time and one or two leftovers are dropped: seven numbers
		// give two points.
		for (int i = 0; i + 2 < values.length; i += 3) {
			result.add(new Point3d(values[i], values[i + 1], values[i + 2]));
		}
		return result.toArray(new Point3d[result.size()]);
	}
}
