/*
 * Decides whether a stored program needs correcting for a controller's kinematics calibration and
 * robot identity, and applies that correction. The nested dummy never reports a correction as
 * applicable, and it reports that applying one succeeded without touching the program.
 */
package com.ur.view.polyscope.program;

import com.ur.monitor.model.RobotIdentification;

import gui.program.KinematicsCalibration;
import gui.program.ProgramRootNode;

public interface ProgramCorrectionService {
    boolean isProgramCorrectionApplicable(String programName, KinematicsCalibration controllerCalibration,
            RobotIdentification robotSerialNumber);

    boolean applyProgramCorrection(String programName, ProgramRootNode program);

    public final static class DummyProgramCorrectionService implements ProgramCorrectionService {
        @Override
        public boolean isProgramCorrectionApplicable(String programName,
                KinematicsCalibration controllerCalibration, RobotIdentification robotSerialNumber) {
            return false;
        }

        @Override
        public boolean applyProgramCorrection(String programName, ProgramRootNode program) {
            return true;
        }
    }
}
