package gui.program.calibration;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.concurrent.ParallelTask;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.polyscope.program.ProgramCorrectionService;

import gui.polyscope.CalibrationModeService;
import gui.program.KinematicsCalibration;
import gui.program.PositionNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;
import gui.swing.taskprogress.TaskMonitor;
import gui.tools.ConfirmationMessage;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.Enumeration;
import java.util.Vector;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.vecmath.Point3d;

/**
 * Kinematic conversion functionality that asks the user before converting a program.
 */
@Singleton
public class G3KinematicConversionModel extends KinematicConversionModel {
    // Set when the last recalculation left the program's nodes unconverted.
    private volatile boolean recalculationAborted;
    /**
     * Construction is left to the injector, and the class is a singleton.
     */
    @Inject
    public G3KinematicConversionModel(CalibrationModeService calibrationModeService,
                                      TaskMonitor taskMonitor, Provider<ProgramCorrectionService> programCorrectionServiceProvider) {
        super(calibrationModeService, taskMonitor, programCorrectionServiceProvider);
    }

    @Override
    public boolean convertProgram(ProgramRootNode program) {
        // Returns true only when the program's kinematics differ from the robot's, whatever the
        // user answers.
        if (program == null) {
            return false;
        } // Need a program to convert

        KinematicsCalibration mostRecentKinematics = mostRecentKinematics();

        //If most recent kinematics is not valid, there is nothing to work with here.
        if ((mostRecentKinematics == null) || ( ! mostRecentKinematics.isValidChecksum())) {
            return false;
        }

        //Don't try to convert the program if conversion has been disabled for it
        if (program.getComponent(KinematicDataComponent.class).isDisableKinematicsConversion()) {
            return false;
        }

        //No need to get clever if there is no program kinematics.
        final KinematicsCalibration kinematics = program.getComponent(KinematicDataComponent.class).getKinematics();
        // If the program has no valid kinematics, it simply adopts the robot's. Nothing is
        // converted and false is returned.
        if ((kinematics == null) || ( ! kinematics.isValidChecksum())) {
            program.getComponent(KinematicDataComponent.class).setKinematics(mostRecentKinematics);
            return false;
        }

        final boolean checksumChanged = kinematics.checksumChanged(mostRecentKinematics);
        final boolean deltaThetaChanged = kinematics.deltaThetaChanged(mostRecentKinematics);
        final boolean a_d_alphaChanged = kinematics.changedDHParameters(mostRecentKinematics);
        // Counts as linearized only if both calibrations report LINEARIZED.
        final boolean robotLinearized = mostRecentKinematics.getStatus() == CalibrationStatus.LINEARIZED && kinematics.getStatus() == CalibrationStatus.LINEARIZED ? true : false;


        // Both answers start as CANCEL. A path that shows no dialog, such as a successful
        // correction, ends in the last branch below.
        DialogReturnValue forwardVal = DialogReturnValue.CANCEL;
        DialogReturnValue inverseVal = DialogReturnValue.CANCEL;

        //The time has come to decide if the program should go through a conversion.
        if (!checksumChanged && !deltaThetaChanged && !a_d_alphaChanged) {
            //We have no data that suggest the program should be altered. We will simply return.
            return false;
        } else {
            boolean programIsCorrected = false;
            // Calibration data and kinematics currently on the robot are different in some way
            if (checksumChanged && deltaThetaChanged && !a_d_alphaChanged){
                //Out of options. The deltaTheta has changed, and checksums doesn't match.
                // Hence we are stuck converting the program using the inverse motions

                //Try using the correction service to resolve conflicts between robot versions
                programIsCorrected = tryToCorrectTheProgram(program,ProgramRootNodeLoad.programLoaded);

                // The inverse dialog appears only if the correction service could not fix the
                // program.
                if (!programIsCorrected) {
                    inverseVal = confirmMessage(LanguagePack.getConfirmationMessages().confirmInversionRough());
                }

            } else if (checksumChanged && a_d_alphaChanged && robotLinearized) {
                //D-H changed -> try inverse
                inverseVal = confirmMessage(LanguagePack.getConfirmationMessages().confirmLinearizedKinematicsInverseConversion());
            } else if (!checksumChanged && (deltaThetaChanged || a_d_alphaChanged)) {
                //Calibration parameters changed -> try forward
                forwardVal = confirmMessage(LanguagePack.getConfirmationMessages().confirmForwardKinematicsConversion());
            } else if (checksumChanged && !deltaThetaChanged && !a_d_alphaChanged) {
                //Program file not valid on this robot.


                //Try using the correction service to resolve conflicts between robot versions
                programIsCorrected = tryToCorrectTheProgram(program,ProgramRootNodeLoad.programLoaded);

                if (!programIsCorrected) {
                    forwardVal = confirmMessage(LanguagePack.getConfirmationMessages().confirmForwardMissingKinematicsConversion());
                }

            } else if (checksumChanged && a_d_alphaChanged && !robotLinearized) {
                //All three changed: checksum, DH and not linearized. Should not happen, because
                // the robot would have to FIRST set itself not to be linearized, AND THEN acquire
                // a new calibration. A linearized robot can only be calibrated if the robot was linearized
                // to begin with.

                //Try using the correction service to resolve conflicts between robot versions
                programIsCorrected = tryToCorrectTheProgram(program,ProgramRootNodeLoad.programLoaded);

                if (!programIsCorrected) {
                    forwardVal = confirmMessage(LanguagePack.getConfirmationMessages().confirmForwardNotLinearizedKinematicsConversion());
                }

            }

            // Forward conversion keeps the joint values and recomputes tool poses. The program's
            // kinematics are replaced only after the recalculation has finished successfully.
            if (forwardVal == DialogReturnValue.YES) {
                recalculateGraphics(program);
                if (!recalculationAborted) {
                    program.getComponent(KinematicDataComponent.class).setKinematics(mostRecentKinematics);
                    showMessageWithTitle();
                }
            } else if (inverseVal == DialogReturnValue.YES) {
                recalculateMotions(program);
                if (!recalculationAborted) {
                    program.getComponent(KinematicDataComponent.class).setKinematics(mostRecentKinematics);
                    showMessageWithTitle();
                }
            } else if ((forwardVal == DialogReturnValue.NO) || (inverseVal == DialogReturnValue.NO)) {
                program.getComponent(KinematicDataComponent.class).setKinematics(mostRecentKinematics);
                URDialogCreator.showTitledMessageDialog(LanguagePack.getTextResource().programKinematicsConversion(), LanguagePack.getTextResource().programKinematicsConversionNotDone());
            } else if ((forwardVal == DialogReturnValue.CANCEL) || (inverseVal == DialogReturnValue.CANCEL) || programIsCorrected ) {
                //Track what the user chooses to do. We do not want to ask again if the user chose no or cancel earlier.
                program.getComponent(KinematicDataComponent.class).setDisableKinematicsConversion(true);
            }
        }
        return true;
    }

    private void recalculateMotions(final ProgramRootNode program) {
        if (program == null) {
            return;
        } // Need a program to recalculate motions
        recalculationAborted = false;


        Vector<PositionNode> posvec = new Vector<>();
        Vector<JointPositionVector> jpvvec = new Vector<>();

        int totalNumber = 0;
        // This counting pass sets the maximum progress to one step per tree node.
        for (Enumeration<?> e = program.breadthFirstEnumeration(); e.hasMoreElements(); ) {
            totalNumber++;
            e.nextElement();
        }

        ParallelTask recalculateMotionsTask = new ParallelTask(LanguagePack.getTextResource().inProgress(), totalNumber, true) {

            @Override
            public void run() {
                boolean allAreOK = true;
                // First pass: compute every inverse solution without changing any node, so a
                // CANCEL below leaves the program untouched.
                for (Enumeration<?> e = program.breadthFirstEnumeration(); e.hasMoreElements() && !isCancelled(); ) {
                    taskMonitor.increaseProgress();


                    Object o = e.nextElement();

                    if (o instanceof PositionNode) {
                        PositionNode pn = (PositionNode) o;

                        // Nodes with missing tool data or undefined joints are skipped and keep
                        // their positions.
                        if ((pn.getJointPositionVector() != null) && (pn.getToolPosition() != null) && (pn.getToolAxisAngle() != null) && (!pn.getJointPositionVector().isUndefined())) {
                            ControllerRPC hmc = new HMC();
                            JointPositionVector jpv = hmc.getInverseKinematics(pn.getToolPosition(), pn.getToolAxisAngle(), pn.getJointPositionVector());
                            // A failed solution is recorded as a default JointPositionVector, and
                            // the user is warned before it is applied.
                            if (jpv == null) {
                                allAreOK = false;
                                jpv = new JointPositionVector();
                            }
                            posvec.add(pn);
                            jpvvec.add(jpv);
                        }

                    }
                }
                if (!allAreOK) {
                    ConfirmationMessage message = LanguagePack.getConfirmationMessages().confirmChangeMotionOnToolCenterPoint();

                    DialogReturnValue res = URDialogCreator.confirmMessageDialog(message);

                    if (res == DialogReturnValue.CANCEL) {
                        recalculationAborted = true;
                        return;
                    }
                }
                // The second pass adds one progress step per node that is about to be updated.
                taskMonitor.addMaxProgress(posvec.size());
                for (int i = 0; i < posvec.size(); i++) {
                    taskMonitor.increaseProgress();
                    PositionNode pn = posvec.elementAt(i);
                    pn.setPosition(jpvvec.elementAt(i),pn.getToolPosition(),pn.getToolAxisAngle());
                }
            }

        };

        runRecalculation(recalculateMotionsTask);
    }

    private void recalculateGraphics(final ProgramRootNode program) {
        if (program == null) {
            return;
        } // Need a program to recalculate graphics
        recalculationAborted = false;

        int totalNumber = 0;
        for (Enumeration<?> e = program.breadthFirstEnumeration(); e.hasMoreElements(); ) {
            totalNumber++;
            e.nextElement();
        }

        ParallelTask recalculateGraphicsTask = new ParallelTask(LanguagePack.getTextResource().inProgress(), totalNumber, true) {
            @Override
            public void run() {
                try {
                    // Traversed in preorder. The counting pass was breadth-first, but both passes
                    // visit the same number of nodes.
                    for (Enumeration<?> e = program.preorderEnumeration(); e.hasMoreElements() && !isCancelled(); ) {
                        taskMonitor.increaseProgress();
                        Object o = e.nextElement();

                        if (o instanceof PositionNode) {
                            PositionNode pn = (PositionNode) o;
                            if (!pn.getJointPositionVector().isUndefined()) {
                                ControllerRPC hmc = new HMC();

                                // Six values: indices 0 to 2 are the position and 3 to 5 the
                                // axis-angle rotation.
                                double[] res = hmc.getTCPPose(pn.getJointPositionVector()).toArray();
                                if (res != null) {
                                    pn.setPosition(pn.getJointPositionVector(), new Point3d(res[0], res[1], res[2]), new Point3d(res[3], res[4], res[5]));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Nodes updated before an exception keep their new poses, and the rest stay
                    // unchanged.
                    Log.error("TCPPositionsTab.recalculate graphics: exception: ", e); // Catching this exception, so a robot monitor failure will not be the end.
                    recalculationAborted = true;
                }
            }
        };

        runRecalculation(recalculateGraphicsTask);
    }

    private void runRecalculation(ParallelTask task) {
        // Blocks until the task ends, so callers can set kinematics afterwards.
        taskMonitor.runAndWait(task);
    }

    private void showMessageWithTitle() {
        URDialogCreator.showTitledMessageDialog(LanguagePack.getTextResource().programKinematicsConversion(), LanguagePack.getTextResource().programKinematicsConversionDone());
    }

    private DialogReturnValue confirmMessage(ConfirmationMessage message) {
        // Offers three answers: YES converts, NO skips, CANCEL is the third option.
        return URDialogCreator.popupYesNoCancelDialog(message.getTitle(), message.getMessage(), LanguagePack.getTextResource().YesConvertProgram(), LanguagePack.getTextResource().NoDoNotConvertProgram(), LanguagePack.getTextResource().CancelKeepAsking());
    }

}
