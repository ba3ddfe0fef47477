package gui.program.calibration;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.polyscope.program.ProgramCorrectionService;

import gui.installation.services.LookupServiceFacade;
import gui.polyscope.CalibrationModeService;
import gui.polyscope.ProgramModeHolder;
import gui.program.KinematicsCalibration;
import gui.program.ProgramMetaDataComponent;
import gui.program.ProgramRootNode;
import gui.swing.taskprogress.TaskMonitor;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import javax.inject.Provider;

/**
 * Base for strategies run when a program is loaded. It caches the last accepted controller
 * kinematics so that a changed robot can be detected.
 */
public abstract class KinematicConversionModel {

    private CalibrationModeService calibrationModeService;
    /**
     * Clone of the last accepted controller kinematics, null until the first valid reading. It
     * changes only in mostRecentKinematics.
     */
    private KinematicsCalibration kinematics;
    protected TaskMonitor taskMonitor;
    private Provider<ProgramCorrectionService> programCorrectionServiceProvider;

    public KinematicConversionModel(CalibrationModeService calibrationModeService, TaskMonitor taskMonitor,
                                    Provider<ProgramCorrectionService> programCorrectionServiceProvider) {
        this.calibrationModeService = calibrationModeService;
        this.taskMonitor = taskMonitor;
        this.programCorrectionServiceProvider = programCorrectionServiceProvider;
    }

    /**
     * Possibly converts (i.e. calibrates) or corrects the program.
     *
     * @param program about to be loaded program
     * @return true if program is loaded
     */
    public abstract boolean convertProgram(ProgramRootNode program);

    /**
     * Try to correct the program. First, we check if the program can be corrected.
     * Secondly, we ask the user if the program should really be corrected.
     * If we can and he wants to, we apply the program correction.
     *
     * @param _old                     currently loaded program
     * @param _new                     program about to be loaded
     * @return the result of applying the program correction, false if it was not applied
     */
    protected boolean tryToCorrectTheProgram(ProgramRootNode _old, ProgramRootNode _new) {
        // correct only if in calibration mode
        ProgramModeHolder modeHolder = LookupServiceFacade.get(ProgramModeHolder.class);
        // Correction is offered only in the program's Calibration mode. Any other mode returns
        // false with no dialog.
        ProgramModeHolder.ProgramMode mode = modeHolder.getMode();
        if (mode != ProgramModeHolder.ProgramMode.Calibration) {
            return false;
        }

        // check if program can be corrected and user consents
        ProgramCorrectionService programCorrectionService = programCorrectionServiceProvider.get();
        // Whether correction applies is judged from the currently loaded program's installation,
        // kinematics and robot identification, but the correction is applied to the new program.
        if (programCorrectionService.isProgramCorrectionApplicable(_old.getInstallationFileName(),
                _old.getComponent(KinematicDataComponent.class).getKinematics(),
                _old.getComponent(ProgramMetaDataComponent.class).getRobotIdentification())) {

            DialogReturnValue confirmation = URDialogCreator.confirmMessageDialog(LanguagePack
                    .getConfirmationMessages()
                    .confirmCorrectProgramWaypoints());
            if (confirmation == DialogReturnValue.OK) {
                // The returned flag says whether a reload is needed and becomes the result.
                boolean reloadNeeded = programCorrectionServiceProvider.get()
                        .applyProgramCorrection(_old.getInstallationFileName(), _new);
                return reloadNeeded;
            }
        }

        return false;
    }

    /**
     * The kinematics most recent received from the UR Controller
     *
     * @return KinematicsCalibration or null
     */
    protected KinematicsCalibration mostRecentKinematics() {
        RobotState robotState = RobotState.getLatestRobotState();
        KinematicsCalibration latestKinematics = KinematicsCalibration.fromController;
        // The robot counts as powered only in these four modes. Every other mode is treated like
        // invalid data below.
        boolean isRobotPowerOn = EqualsUtil.equalsOneOf(robotState.robotMode, RobotMode.POWER_ON,
                RobotMode.IDLE, RobotMode.BACKDRIVE, RobotMode.RUNNING);

        // Missing, invalid or checksum-failing controller data, or an unpowered robot, returns the
        // cached value, possibly null, without updating the cache.
        if ((latestKinematics == null)
                || !latestKinematics.isValidKinematics()
                || !latestKinematics.isValidChecksum()
                || !isRobotPowerOn) {
            return kinematics;
        }

        // Don't provide a pop-up, if calibration mode is on
        boolean showPopUp = (calibrationModeService.getMode() != CalibrationModeService.CalibrationMode.CALIBRATION_MODE);

        // The first valid reading is cached silently. The warning needs an earlier cached value
        // with a different checksum.
        if (kinematics != null && latestKinematics.checksumChanged(kinematics) && showPopUp) {
            ErrorMessage popup = new ErrorMessage(
                    LanguagePack.getTextResource().kinematicsHasChanged(),
                    LanguagePack.getTextResource().robotIsReplaced(),
                    LanguagePack.getTextResource().reloadProgramSuggestion());
            URDialogCreator.showErrorDialog(popup);
        }
        // The cache is refreshed whether or not the pop-up appeared, so one change is reported
        // only once.
        kinematics = latestKinematics.clone();
        return kinematics;
    }
}
