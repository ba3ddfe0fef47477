package com.ur.polyscope.controllerinterface;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.configuration.ConfigurationSettings;

/**
 * Moves the arm on the controller's own.
 */
public class MoveRobotControllerRPC {

	private final ConfigurationSettings configurationSettings;

	public MoveRobotControllerRPC(ConfigurationSettings configurationSettings) {
		this.configurationSettings = configurationSettings;
	}

	/**
	 * Sends a program that moves the joints to the given positions at the default joint speed and
	 * acceleration of the configuration.
	 */
	public boolean sendMoveJProgram(JointPositionVector target) {
		ScriptWriter writer = new ScriptWriter();
		writer.defineFunction("move_to_start");
		writer.appendLine("movej(" + target + ", a=" + configurationSettings.getAJointDefault() + ", v="
			+ configurationSettings.getVJointDefault() + ")");
		writer.end();
		ControllerSocket.setUserProgramOnRobot(false);
		return ControllerSocket.writeBytes(writer.generateScript());
	}
}
