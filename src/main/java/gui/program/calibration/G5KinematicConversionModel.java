package gui.program.calibration;

import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.polyscope.program.ProgramCorrectionService;

import gui.polyscope.CalibrationModeService;
import gui.program.KinematicsCalibration;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;
import gui.swing.taskprogress.TaskMonitor;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Kinematic conversion functionality that only tries to correct the program automatically.
 */

@Singleton
public class G5KinematicConversionModel extends KinematicConversionModel {

    /**
     * Construction is left to the injector, and the class is a singleton.
     */
    @Inject
    public G5KinematicConversionModel(CalibrationModeService calibrationModeService, TaskMonitor taskMonitor, Provider<ProgramCorrectionService> programCorrectionServiceProvider) {
        super(calibrationModeService, taskMonitor, programCorrectionServiceProvider);
    }

    @Override
    public boolean convertProgram(ProgramRootNode program) {
        // Unlike the G3 model, this never asks the user and does not check the disable-conversion
        // flag.
        if (program == null) {
            return false;
        } // Need a program to convert

        KinematicsCalibration mostRecentKinematics = mostRecentKinematics();

        //If most recent kinematics is not valid, there is nothing to work with here.
        if ((mostRecentKinematics == null) || ( ! mostRecentKinematics.isValidChecksum())) {
            return false;
        }

        //No need to get clever if there is no program kinematics.
        final KinematicsCalibration kinematics = program.getComponent(KinematicDataComponent.class).getKinematics();
        // A program without valid kinematics adopts the robot's and reports that no conversion
        // took place.
        if ((kinematics == null) || ( ! kinematics.isValidChecksum())) {
            program.getComponent(KinematicDataComponent.class).setKinematics(mostRecentKinematics);
            return false;
        }

        final boolean checksumChanged = kinematics.checksumChanged(mostRecentKinematics);
        final boolean deltaThetaChanged = kinematics.deltaThetaChanged(mostRecentKinematics);
        final boolean a_d_alphaChanged = kinematics.changedDHParameters(mostRecentKinematics);
        final boolean robotLinearized = mostRecentKinematics.getStatus() == CalibrationStatus.LINEARIZED && kinematics.getStatus() == CalibrationStatus.LINEARIZED ? true : false;

        //The time has come to decide if the program should go through a conversion.
        if (!checksumChanged && !deltaThetaChanged && !a_d_alphaChanged) {
            //We have no data that suggest the program should be altered. We will simply return.
            return false;
        }  else {
            // Calibration data and kinematics currently on the robot are different in some way
            if (checksumChanged && deltaThetaChanged && !a_d_alphaChanged){
                //The deltaTheta has changed, and checksums doesn't match.
                tryToCorrectTheProgram(program,ProgramRootNodeLoad.programLoaded);
            } else if (checksumChanged && !deltaThetaChanged && !a_d_alphaChanged) {
                //Program file not valid on this robot.
                tryToCorrectTheProgram(program,ProgramRootNodeLoad.programLoaded);
            } else if (checksumChanged && a_d_alphaChanged && !robotLinearized) {
                //All three changed: checksum, DH and not linearized. Should not happen, because
                // the robot would have to FIRST set itself not to be linearized, AND THEN acquire
                // a new calibration. A linearized robot can only be calibrated if the robot was linearized
                // to begin with.
                tryToCorrectTheProgram(program,ProgramRootNodeLoad.programLoaded);
            } else {
                return false;
            }
        }
        return true;
    }
}
