/*
 * Decodes the additional info package into three button flags on the shared RobotState that
 * initialize() supplies.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class AdditionalInfoPackageConsumer implements RobotStatePackageConsumer {

	private RobotState robotState;
	/**
	 * Three booleans, each one byte as DataInput reads them.
	 */
	private static final int SIZE_IN_BYTES = 3; 

	@Override
	public RobotStatePackageType getPackageType() {
        return RobotStatePackageType.ADDITIONAL_INFO;
	}

	/**
	 * initialize() must have been called first; messageLength is not used, and the fixed size is
	 * returned.
	 */
	public int consume(DataInput stream, int messageLength) throws IOException {
		robotState.teachButtonPressed = stream.readBoolean();
		robotState.teachButtonEnabled = stream.readBoolean();
		robotState.freedriveIOPressed = stream.readBoolean();
		return SIZE_IN_BYTES;
	}

	public void initialize(RobotState robotState) {
		this.robotState = robotState;
		
	}
	

}
