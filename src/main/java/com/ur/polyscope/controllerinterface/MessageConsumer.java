package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.comm.MessageType;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads the body of one type of message from the controller.
 */
public interface MessageConsumer {

	MessageType getPackageType();

	/**
	 * Reads the body, which is messageLength bytes long.
	 *
	 * @return the number of bytes read; the socket skips the rest of the body
	 */
	int consume(DataInput stream, int messageLength) throws IOException;

	/**
	 * Called once, before the first message, with the shared robot state.
	 */
	void initialize(RobotState robotState);
}
