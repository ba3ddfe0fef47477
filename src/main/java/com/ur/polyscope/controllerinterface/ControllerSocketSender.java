package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import javax.vecmath.Vector3d;

/**
 * The commands that the program sends to the controller. A command is one text line; settings
 * that script can make (TCP, payload, tool voltage...) go as secondary programs ("sec
 * &lt;name&gt;():" ... "end"), which run beside the main program. Every send returns false if
 * there is no connection.
 */
public class ControllerSocketSender {

	static final String POWER_ON = "power on\n";
	static final String POWER_OFF = "power off\n";
	static final String BRAKE_RELEASE = "brake release\n";
	static final String UNLOCK_PROTECTIVE_STOP = "unlock protective stop\n";
	static final String RESTART_SAFETY = "restart safety\n";
	static final String SET_REAL = "set real\n";
	static final String SET_SIM = "set sim\n";
	static final String STOP = "stop\n";
	static final String PAUSE = "pause\n";
	static final String RESUME = "resume\n";
	static final String SPEED = "speed ";
	static final String SPEED_LIMIT_INCREASE = "speed limit increase\n";

	/**
	 * Told when a stop of the program has been sent.
	 */
	public interface StopRobotListener {

		void stopProgramSent();
	}

	public static void addStopRobotListener(StopRobotListener listener) {
		EventNotificationService.register(ControllerSocketSender.class, StopRobotListener.class, listener);
	}

	public static boolean sendStopProgram() {
		boolean sent = ControllerSocket.writeBytes(STOP);
		EventNotificationService.notify(StopRobotListener.class, new NotificationStrategy<StopRobotListener>() {
			@Override
			public void notify(StopRobotListener listener) {
				listener.stopProgramSent();
			}
		});
		return sent;
	}

	public static boolean sendPauseProgram() {
		return ControllerSocket.writeBytes(PAUSE);
	}

	public static boolean sendResumeProgram() {
		return ControllerSocket.writeBytes(RESUME);
	}

	/**
	 * Pauses the program if one runs and is not paused already.
	 */
	public static void pauseProgramIfRunning() {
		RobotState robotState = RobotState.getLatestRobotState();
		if (robotState.programRunning && !robotState.programPaused) {
			sendPauseProgram();
		}
	}

	/**
	 * Stops the joints with the given deceleration (rad/s²).
	 */
	public static boolean sendStopJoint(double deceleration) {
		return ControllerSocket.writeBytes("def stop_joints():\n  stopj(" + deceleration + ")\nend\n");
	}

	public static boolean sendReleaseBrakes() {
		return ControllerSocket.writeBytes(BRAKE_RELEASE);
	}

	/**
	 * Restarts the safety controller.
	 */
	public static boolean sendRestartSCB() {
		return ControllerSocket.writeBytes(RESTART_SAFETY);
	}

	public static boolean sendUnlockProtectiveStop() {
		return ControllerSocket.writeBytes(UNLOCK_PROTECTIVE_STOP);
	}

	public static boolean sendSetSimulatedRobot() {
		return ControllerSocket.writeBytes(SET_SIM);
	}

	public static boolean sendSetRealRobot() {
		return ControllerSocket.writeBytes(SET_REAL);
	}

	/**
	 * Sets the speed slider, a fraction from 0 to 1.
	 */
	public static boolean sendSetSpeed(double speedFraction) {
		return ControllerSocket.writeBytes(SPEED + speedFraction + "\n");
	}

	/**
	 * Asks the controller to raise the speed limit back to the slider's value.
	 */
	public static boolean sendIncreaseSpeedLimit() {
		return ControllerSocket.writeBytes(SPEED_LIMIT_INCREASE);
	}

	public static boolean sendSetTCPTransform(Pose6d tcp) {
		return sendAsSecondaryProgram("set_tcp(" + tcp + ")\n", "set_tcp_transform");
	}

	/**
	 * @param centerOfGravity null to keep the controller's
	 */
	public static boolean sendSetToolPayload(double mass, Vector3d centerOfGravity) {
		String call = centerOfGravity == null
			? "set_payload(" + mass + ")\n"
			: "set_payload(" + mass + ", [" + centerOfGravity.x + ", " + centerOfGravity.y + ", " + centerOfGravity.z + "])\n";
		return sendAsSecondaryProgram(call, "set_tool_payload");
	}

	public static boolean sendSetToolVoltage(int voltage) {
		return sendAsSecondaryProgram("set_tool_voltage(" + voltage + ")\n", "set_tool_voltage");
	}

	/**
	 * Runs the script lines as a secondary program beside the main program.
	 */
	public static boolean sendAsSecondaryProgram(String scriptLines) {
		return sendAsSecondaryProgram(scriptLines, "secondary_program");
	}

	private static boolean sendAsSecondaryProgram(String scriptLines, String name) {
		StringBuilder program = new StringBuilder("sec ").append(name).append("():\n");
		for (String each : scriptLines.split("\n")) {
			if (!each.trim().isEmpty()) {
				program.append("  ").append(each).append("\n");
			}
		}
		program.append("end\n");
		return ControllerSocket.writeBytes(program.toString());
	}
}
