package com.ur.polyscope.controllerinterface.robotmessage;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.ProgramInfo;

import java.io.DataInput;
import java.io.IOException;

/**
 * KEY body: u8 program state (STOPPED 0, PLAYING 1, PAUSED 2), then the program's script name
 * (the rest of the body). The name of a playing or paused program becomes the robot state's
 * current program name.
 */
public class KeyMessageConsumer implements RobotMessageConsumer {

	private static final ProgramInfo.ProgramState[] STATES = {
		ProgramInfo.ProgramState.STOPPED, ProgramInfo.ProgramState.PLAYING, ProgramInfo.ProgramState.PAUSED
	};

	private RobotState robotState;

	@Override
	public void initialize(RobotState robotState) {
		this.robotState = robotState;
	}

	@Override
	public boolean sendNotification() {
		return true;
	}

	@Override
	public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
		int state = stream.readUnsignedByte();
		robotMessage.programState = state < STATES.length ? STATES[state] : ProgramInfo.ProgramState.STOPPED;
		byte[] name = new byte[messageLength - 1];
		stream.readFully(name);
		robotMessage.message = new String(name);
		robotState.setCurrentProgramName(
			robotMessage.programState == ProgramInfo.ProgramState.STOPPED ? "" : robotMessage.message);
		return messageLength;
	}
}
