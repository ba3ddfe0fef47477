/*
 * Decodes the force mode package into the shared RobotState: six doubles for the force mode frame,
 * then one for dexterity.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class ForceModeDataPackageConsumer implements RobotStatePackageConsumer {

	private RobotState robotState;
	/**
	 * Seven doubles of eight bytes each: 6 × 8 + 8 = 56.
	 */
	private static final int SIZE_IN_BYTES = 56;

	@Override
	public RobotStatePackageType getPackageType() {
		return RobotStatePackageType.FORCE_MODE_DATA;
	}

	public int consume(DataInput stream, int messageLength) throws IOException {

		for (int i = 0; i < 6; ++i) {
			robotState.force_mode_frame[i] = stream.readDouble();
		}
		robotState.robot_dexterity = stream.readDouble();
		return SIZE_IN_BYTES;
	}

	public void initialize(RobotState robotState) {
		this.robotState = robotState;
	}

}
