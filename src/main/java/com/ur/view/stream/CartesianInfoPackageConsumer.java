/*
 * Decodes the cartesian info package into two poses on the shared RobotState, the tool pose first
 * and then the TCP offset.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class CartesianInfoPackageConsumer implements RobotStatePackageConsumer {

    private RobotState robotState;
	/**
	 * This constant is returned whatever Pose6d.from consumed, so it has to equal the two poses'
	 * length on the wire.
	 */
	public static final int SIZE_IN_BYTES = 96;

	@Override
	public RobotStatePackageType getPackageType() {
		return RobotStatePackageType.CARTESIAN_INFO;
	}

    public int consume(DataInput stream, int messageLength) throws IOException {
        robotState.tool = Pose6d.from(stream);
        robotState.tcpOffset = Pose6d.from(stream);
		return SIZE_IN_BYTES;
	}

    public void initialize(RobotState robotState) {
        this.robotState = robotState;
    }

}
