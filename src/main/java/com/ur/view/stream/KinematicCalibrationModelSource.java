package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;

import gui.program.KinematicsCalibration;

@Source(KinematicsCalibration.class)
public class KinematicCalibrationModelSource extends ModelSource<KinematicsCalibration> {

    /**
     * Receives each calibration parsed by KinematicsInfoPackageConsumer.
     */
    public void emit(KinematicsCalibration kinematicsCalibration) {
        broadcaster.next(kinematicsCalibration);
    }

}
