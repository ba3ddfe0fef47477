/*
 * Decodes the joint data package, one fixed block per JointType, into the shared RobotState's
 * position, target, current, voltage, temperature and mode arrays, then replaces the joint speed
 * vector as a whole.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointSpeedVector;
import com.ur.monitor.model.JointType;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class JointPackageConsumer implements RobotStatePackageConsumer {
	private RobotState robotState;
	/**
	 * Bytes per joint block: three doubles (24), four floats (16) and one mode byte (1), which
	 * gives 41.
	 */
	private static final int SIZE_IN_BYTES = 41;

	@Override
	public RobotStatePackageType getPackageType() {
		return RobotStatePackageType.JOINT_DATA;
	}

	public int consume(DataInput stream, int messageLength) throws IOException {
		// Position data counts as received only when the state already says power is on; this
		// method never clears the flag.
		if(robotState.robotPowerOn) {
            robotState.hasReceivedPositionData = true;
        }

		int messageOffset = 0;
		int jointNumber;


		// Speeds are gathered here and published as one new JointSpeedVector after the loop, so
		// the state's speed field is replaced, not written in place.
		double[] jointSpeedValues = new double[6];

        JointType jointTypeName;

		JointType[] values = JointType.values();
		for (JointType value : values) {
			jointTypeName = value;
			jointNumber = jointTypeName.getJointNumber();
            robotState.jointPosition.setJoint(jointNumber, stream.readDouble());
            robotState.targetJointPosition.setJoint(jointNumber, stream.readDouble());
            jointSpeedValues[jointNumber] = stream.readDouble();
            robotState.jointCurrent[jointNumber] = stream.readFloat();
            robotState.jointVoltage[jointNumber] = stream.readFloat();
            robotState.jointMotorTemperature[jointNumber] = stream.readFloat();
            robotState.jointMicroTemperature[jointNumber] = stream.readFloat();
			// the mode byte is unsigned
			int mode = stream.readByte();
			// readByte is signed, so a wire value of 0xFF arrives as -1 and becomes 255.
			if (mode < 0) {
				mode += 256;
			}
            robotState.jointMode[jointNumber] = mode;
			messageOffset += SIZE_IN_BYTES;
		}

        robotState.jointSpeed = new JointSpeedVector(jointSpeedValues);

		// Returns 41 bytes per JointType read; for example, six joint types give 246.
		return messageOffset;
	}

	public void initialize(RobotState robotState) {
		this.robotState = robotState;
	}

}
