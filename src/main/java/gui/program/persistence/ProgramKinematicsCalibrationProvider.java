/*
 * Supplies a program's kinematics calibration through one get call.
 */
package gui.program.persistence;

import gui.program.KinematicsCalibration;

public interface ProgramKinematicsCalibrationProvider {
    KinematicsCalibration get();
}
