/*
 * Decodes the kinematics info package into a KinematicsCalibration, stores it in the static
 * KinematicsCalibration.fromController and emits it through the injected calibration source. The
 * robot mode attached to the calibration is whatever the shared RobotState holds when this package
 * is consumed.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.CalibrationStatus;

import gui.program.KinematicsCalibration;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class KinematicsInfoPackageConsumer implements RobotStatePackageConsumer {

	/**
	 * Six ints (24), four groups of six doubles (192) and the status int (4) add up to 220.
	 */
	private static final int SIZE_IN_BYTES = 220;
	private RobotState robotState;

	private final KinematicCalibrationModelSource kinematicCalibrationModelSource;

	@Inject
	public KinematicsInfoPackageConsumer(KinematicCalibrationModelSource kinematicCalibrationModelSource) {
		this.kinematicCalibrationModelSource = kinematicCalibrationModelSource;
	}

	@Override
	public RobotStatePackageType getPackageType() {
		return RobotStatePackageType.KINEMATICS_INFO;
	}

	public int consume(DataInput stream, int messageLength) throws IOException {

		int[] jointChecksum = new int[6];
		double[] deltaTheta = new double[6];
		double[] a = new double[6];
		double[] d = new double[6];
		double[] alpha = new double[6];

		// Values arrive grouped by field: all six checksums first, then six of each parameter, not
		// one block per joint.
		for (int x = 0; x < 6; x++) {
			jointChecksum[x] = stream.readInt();
		}
		for (int x = 0; x < 6; x++) {
			deltaTheta[x] = stream.readDouble();
		}
		for (int x = 0; x < 6; x++) {
			a[x] = stream.readDouble();
		}
		for (int x = 0; x < 6; x++) {
			d[x] = stream.readDouble();
		}
		for (int x = 0; x < 6; x++) {
			alpha[x] = stream.readDouble();
		}

		final int calibrationStatus = stream.readInt();

        // The static instance is replaced before the emit, so code that reads fromController
        // during the emit sees the new value.
        KinematicsCalibration.fromController = new KinematicsCalibration(deltaTheta, a, d, alpha, jointChecksum, CalibrationStatus.byId(calibrationStatus), robotState.robotMode);
        kinematicCalibrationModelSource.emit(KinematicsCalibration.fromController);

        return SIZE_IN_BYTES;
	}

	public void initialize(RobotState robotState) {
		this.robotState = robotState;
	}

}
