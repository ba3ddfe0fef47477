package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads the body of one type of sub-package of a robot state message into the robot state.
 */
public interface RobotStatePackageConsumer {

	RobotStatePackageType getPackageType();

	/**
	 * Reads the body, which is messageLength bytes long.
	 *
	 * @return the number of bytes read; the socket skips the rest of the body
	 */
	int consume(DataInput stream, int messageLength) throws IOException;

	/**
	 * Called once, before the first package, with the shared robot state to write into.
	 */
	void initialize(RobotState robotState);
}
