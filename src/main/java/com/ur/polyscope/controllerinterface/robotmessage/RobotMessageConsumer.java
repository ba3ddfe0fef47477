package com.ur.polyscope.controllerinterface.robotmessage;

import com.ur.monitor.RobotState;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads the body of one type of robot message, after the common header.
 */
public interface RobotMessageConsumer {

	void initialize(RobotState robotState);

	/**
	 * Whether the message goes to the listeners once read.
	 */
	boolean sendNotification();

	/**
	 * Reads the body, which is messageLength bytes long, into robotMessage.
	 *
	 * @return the number of bytes read
	 */
	int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException;
}
