package gui.program.calibration;

import gui.program.KinematicsCalibration;
import gui.program.ProgramRootNode;

import javax.inject.Inject;

public class KinematicConversion {

    /**
     * Static, set only through injection; convertProgram needs it injected first or it throws a
     * NullPointerException.
     */
    private static KinematicConversionModel kinematicConversionModel;

    @Inject
    public static void setKinematicConversionModel(KinematicConversionModel kinematicConversionModel) {
        KinematicConversion.kinematicConversionModel = kinematicConversionModel;
    }

    /**
     * Lets the kinematic conversion model convert (i.e. calibrate) or correct the program.
     *
     * @param program program that is about to be loaded
     * @return the result of the kinematic conversion model
     */
    public static boolean convertProgram(ProgramRootNode program) {
        return kinematicConversionModel.convertProgram(program);
    }

    /**
     * Adds kinematics to a program. Uses the kinematics that are defined in the program and marks them valid.
     * If not defined, uses the kinematics from the controller and marks them not valid.
     *
     * @param program to get kinematics from
     */
    public static void attachKinematics(ProgramRootNode program) {
        // The result of getComponent is used directly, so every program passed in must carry a
        // KinematicDataComponent.
        KinematicsCalibration thisProgramsKinematics = program.getComponent(KinematicDataComponent.class).getKinematics();
        if (thisProgramsKinematics != null) {
            thisProgramsKinematics.setValidKinematics(true);
        } else {
            // A copy of the controller's object is stored and flagged, so the controller's own
            // object stays valid. If it is null, null is stored and no flag is set.
            thisProgramsKinematics = KinematicsCalibration.fromController == null ? null : KinematicsCalibration.fromController.clone();
            program.getComponent(KinematicDataComponent.class).setKinematics(thisProgramsKinematics);
            if (thisProgramsKinematics != null) {
                thisProgramsKinematics.setValidKinematics(false);
            }
        }
    }

}
