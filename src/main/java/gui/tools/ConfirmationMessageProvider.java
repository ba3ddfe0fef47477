/*
 * Builds the ConfirmationMessage for each confirmation prompt, taking title, explanation and
 * action label from the injected TextResource and passing any names the caller supplies into those
 * lookups. Each method returns a new message on every call and keeps no state beyond the text
 * bundle, so the methods can be called in any order. Most use the three-argument constructor and
 * so get the language pack's default Cancel label, while five name their own cancel text through
 * the four-argument form. The result is the message type that DialogCreator's confirmation methods
 * accept.
 */
package gui.tools;

import com.ur.i18n.TextResource;

public class ConfirmationMessageProvider {
    /**
     * The only state: every text except the literals in two methods below is looked up here on
     * each call, never cached.
     */
    private final TextResource textBundle;

    /**
     * Only stores the bundle; no text is looked up until a confirm method runs.
     */
    public ConfirmationMessageProvider(TextResource textBundle) {
        this.textBundle = textBundle;
    }

    /**
     * Argument-free prompts like this one give the same texts every time for a given bundle.
     */
    public ConfirmationMessage confirmDeleteAdvancedSettingsOnForceCard() {
        return new ConfirmationMessage(
                textBundle.confirmDeleteAdvancedSettingsTitle(),
                textBundle.confirmDeleteAdvancedSettingsExplanation(),
                textBundle.confirmDeleteAdvancedSettingsAction()
        );
    }
    
    /**
     * The selected variable's name goes only into the explanation; title and action are fixed
     * lookups.
     */
    public ConfirmationMessage confirmDeleteVariable(final String selectedVariable) {
        return new ConfirmationMessage(
                textBundle.confirmDeleteVariableTitle(),
                textBundle.confirmDeleteVariableExplanation(selectedVariable),
                textBundle.confirmDeleteVariableAction()
        );
    }
    
    /**
     * Both the signal name and the IP address go to the explanation lookup, which decides how they
     * appear.
     */
    public ConfirmationMessage confirmDeleteModbusSignal(final String modbusName, final String ipAddress) {
        return new ConfirmationMessage(
                textBundle.confirmDeleteModbusSignalTitle(),
                textBundle.confirmDeleteModbusSignalExplanation(modbusName, ipAddress),
                textBundle.confirmDeleteModbusSignalAction()
        );
    }

    public ConfirmationMessage confirmDeleteModbusUnit(final String unitName){
        return new ConfirmationMessage(
                textBundle.confirmDeleteModbusUnitTitle(),
                textBundle.confirmDeleteModbusUnitExplanation(unitName),
                textBundle.confirmDeleteModbusUnitAction()
        );
    }

    public ConfirmationMessage confirmDeleteProgrammedPositions(final String patternName) {
        return new ConfirmationMessage(
                textBundle.confirmDeleteProgrammedPositionsTitle(),
                textBundle.confirmDeleteProgrammedPositionsExplanation(patternName),
                textBundle.confirmDeleteProgrammedPositionsAction()
        );
    }

    /**
     * The sub-program name goes into the explanation; load here and clear below use separate
     * title, explanation and action lookups.
     */
    public ConfirmationMessage confirmLoadSubProgram(final String subProgramName) {
        return new ConfirmationMessage(
                textBundle.confirmLoadSubProgramTitle(),
                textBundle.confirmLoadSubProgramExplanation(subProgramName),
                textBundle.confirmLoadSubProgramAction()
        );
    }

    public ConfirmationMessage confirmClearSubProgram(final String subProgramName) {
        return new ConfirmationMessage(
                textBundle.confirmClearSubProgramTitle(),
                textBundle.confirmClearSubProgramExplanation(subProgramName),
                textBundle.confirmClearSubProgramAction()
        );
    }

    public ConfirmationMessage confirmChangeMotionOnToolCenterPoint() {
        return new ConfirmationMessage(
                textBundle.confirmChangeMotionTitle(),
                textBundle.confirmChangeMotionExplanation(),
                textBundle.confirmChangeMotionAction()
        );
    }

    /**
     * The file name is passed as given, unlike several ErrorMessageProvider messages that shorten
     * file names first.
     */
    public ConfirmationMessage confirmDeleteFile(final String fileBeingDeleted) {
        return new ConfirmationMessage(
                textBundle.confirmDeletionOfFileTitle(),
                textBundle.confirmDeletionOfFileExplanation(fileBeingDeleted),
                textBundle.confirmDeletionOfFileAction()
        );
    }

    public ConfirmationMessage confirmOverwriteFile(final String existingFile) {
        return new ConfirmationMessage(
                textBundle.confirmOverwriteFileTitle(),
                textBundle.confirmOverwriteFileExplanation(existingFile),
                textBundle.confirmOverwriteFileAction()
        );
    }

    /**
     * The downgrade and update prompts take no arguments, so their texts depend only on the
     * bundle.
     */
    public ConfirmationMessage confirmDowngrade() {
        return new ConfirmationMessage(
                textBundle.confirmDowngradeTitle(),
                textBundle.confirmDowngradeExplanation(),
                textBundle.confirmDowngradeAction()
        );
    }

    public ConfirmationMessage confirmUpdate() {
        return new ConfirmationMessage(
                textBundle.confirmUpdateTitle(),
                textBundle.confirmUpdateExplanation(),
                textBundle.confirmUpdateAction()
        );
    }

    public ConfirmationMessage confirmFormatUsbDrive() {
        return new ConfirmationMessage(
                textBundle.confirmFormatUsbDriveTitle(),
                textBundle.confirmFormatUsbDriveExplanation(),
                textBundle.confirmFormatUsbDriveAction()
        );
    }

    /**
     * Title, explanation and action are literal English strings rather than textBundle lookups, so
     * they do not change with the bundle's language; explanation and action share one text.
     */
    public ConfirmationMessage confirmDisconnectAndFlushMeasurements() {
        return new ConfirmationMessage("Warning", "Disconnect and flush measurements", "Disconnect and flush measurements");
    }

    /**
     * Also built from literal strings with identical explanation and action, while the cancel
     * label still comes from the language pack through the three-argument constructor.
     */
    public ConfirmationMessage confirmZeroAllRobotsAtThisPosition(){
        return new ConfirmationMessage(
                "Warning",
                "Zero all robot to this position",
                "Zero all robot to this position"
        );
    }

    /**
     * Uses the four-argument constructor so the cancel button gets its own label instead of the
     * generic Cancel. The explanation lookup receives the current installation name first and the
     * program's installation name second, the reverse of this method's parameter order, so the
     * description text's placeholders decide which name appears where.
     */
    public ConfirmationMessage confirmSetDefaultInstallationOrUseItForNow(final String programInstallationFileName, final String currentInstallationFileName) {
        return new ConfirmationMessage(
                textBundle.confirmSetDefaultInstallationForProgramTitle(),
                textBundle.confirmSetDefaultInstallationOrUseItForNowDescription(currentInstallationFileName, programInstallationFileName),
                textBundle.confirmSetDefaultInstallationForProgramAction(),
                textBundle.cancelSetDefaultInstallationForProgramAction()
        );
    }

    /**
     * The feature name is fed into the title as well as the explanation, so the title differs per
     * feature.
     */
    public ConfirmationMessage confirmLinkingOfFeatures(final String featureName) {
        return new ConfirmationMessage(
                textBundle.confirmLinkFeaturesTitle(featureName),
                textBundle.confirmLinkFeaturesExplanation(featureName),
                textBundle.confirmLinkFeaturesAction()
        );
    }

    /**
     * As with features, the waypoint name shapes both title and explanation.
     */
    public ConfirmationMessage confirmLinkingOfWaypoints(final String waypointName) {
        return new ConfirmationMessage(
                textBundle.confirmLinkWaypointTitle(waypointName),
                textBundle.confirmLinkWaypointExplanation(waypointName),
                textBundle.confirmLinkWaypointAction()
        );
    }

    /**
     * The sub-program name goes into the title, while the shared variable name goes into the
     * explanation.
     */
    public ConfirmationMessage confirmRenameVariableInSubProgram(final String subProgramName, final String commonName) {
        return new ConfirmationMessage(
                textBundle.confirmMakeSubProgramsVariableUniqueTitle(subProgramName),
                textBundle.confirmMakeSubProgramsVariableUniqueExplanation(commonName),
                textBundle.confirmMakeSubProgramsVariableUniqueAction()
        );
    }

    /**
     * The five kinematic conversion prompts from here on share one title and one action label and
     * differ only in which explanation they look up.
     */
    public ConfirmationMessage confirmInversionRough() {
        return new ConfirmationMessage(
                textBundle.confirmKinemeticConversionTitle(),
                textBundle.confirmRoughKinemeticInverseConversionExplanation(),
                textBundle.confirmKinemeticConversionAction()
        );
    }

    public ConfirmationMessage confirmLinearizedKinematicsInverseConversion() {
        return new ConfirmationMessage(
                textBundle.confirmKinemeticConversionTitle(),
                textBundle.confirmLinearizedKinemeticInverseConversionExplanation(),
                textBundle.confirmKinemeticConversionAction()
        );
    }

    public ConfirmationMessage confirmForwardKinematicsConversion() {
       return new ConfirmationMessage(
                textBundle.confirmKinemeticConversionTitle(),
                textBundle.confirmForwardKinemeticConversionExplanation(),
                textBundle.confirmKinemeticConversionAction()
        );
    }

    public ConfirmationMessage confirmForwardMissingKinematicsConversion() {
        return new ConfirmationMessage(
                textBundle.confirmKinemeticConversionTitle(),
                textBundle.confirmForwardMissingKinemeticConversionExplanation(),
                textBundle.confirmKinemeticConversionAction()
        );
    }

    public ConfirmationMessage confirmForwardNotLinearizedKinematicsConversion() {
        return new ConfirmationMessage(
                textBundle.confirmKinemeticConversionTitle(),
                textBundle.confirmForwardNotLinearaizedKinemeticConversionExplanation(),
                textBundle.confirmKinemeticConversionAction()
        );
    }

    public ConfirmationMessage confirmCorrectProgramWaypoints() {
        return new ConfirmationMessage(
                textBundle.confirmCorrectProgramWaypointsTitle(),
                textBundle.confirmCorrectProgramWaypointsExplanation(),
                textBundle.confirmCorrectProgramWaypointsAction()
        );
    }

    public ConfirmationMessage confirmCustomizedSafetyLimitsWillBeLost() {
        return new ConfirmationMessage(
                textBundle.confirmCustomizedSafetyLimitsWillBeLostTitle(),
                textBundle.confirmCustomizedSafetyLimitsWillBeLostExplanation(),
                textBundle.confirmCustomizedSafetyLimitsWillBeLostAction()
        );
    }

    /**
     * This and the next method share title and explanation and differ only in the action label,
     * load here and create below.
     */
    public ConfirmationMessage confirmUnsavedInstallationChangesOnLoad() {
        return new ConfirmationMessage(
                textBundle.confirmUnsavedInstallationChangesTitle(),
                textBundle.confirmUnsavedInstallationChangesExplanation(),
                textBundle.confirmUnsavedInstallationChangesLoadAction()
        );
    }

    public ConfirmationMessage confirmUnsavedInstallationChangesOnCreate() {
        return new ConfirmationMessage(
                textBundle.confirmUnsavedInstallationChangesTitle(),
                textBundle.confirmUnsavedInstallationChangesExplanation(),
                textBundle.confirmUnsavedInstallationChangesCreateAction()
        );
    }

    /**
     * Four-argument form, so resolving safety errors shows its own cancel label from the bundle.
     */
    public ConfirmationMessage confirmResolveSafetyErrors() {
        return new ConfirmationMessage(
                textBundle.confirmResolveSafetyErrorsTitle(),
                textBundle.confirmResolveSafetyErrorsExplanation(),
                textBundle.confirmResolveSafetyErrorsAction(),
                textBundle.confirmResolveSafetyErrorsCancel()
        );
    }

    /**
     * The explanation is passed as an empty string, so the title and the action and cancel labels
     * are the only bundle texts used.
     */
    public ConfirmationMessage confirmChangesToTheSettings() {
        return new ConfirmationMessage(
                textBundle.confirmChangesToTheSettingsTitle(),
                "",
                textBundle.confirmChangesToTheSettingsAction(),
                textBundle.confirmChangesToTheSettingsCancel()
        );
    }

    /**
     * This and the next method both supply their own cancel labels and differ only in which set of
     * title, explanation and button lookups they use, cancel versus revert.
     */
    public ConfirmationMessage confirmApplySafetySettingsOrCancel() {
        return new ConfirmationMessage(
                textBundle.confirmApplySafetySettingsOrCancelTitle(),
                textBundle.confirmApplySafetySettingsOrCancelExplanation(),
                textBundle.confirmApplySafetySettingsOrCancelAction(),
                textBundle.confirmApplySafetySettingsOrCancelCancel()
        );
    }

    public ConfirmationMessage confirmApplySafetySettingsOrRevert() {
        return new ConfirmationMessage(
                textBundle.confirmApplySafetySettingsOrRevertTitle(),
                textBundle.confirmApplySafetySettingsOrRevertExplanation(),
                textBundle.confirmApplySafetySettingsOrRevertAction(),
                textBundle.confirmApplySafetySettingsOrRevertCancel()
        );
    }

    /**
     * Plain three-argument form, so the cancel button gets the language pack's default label.
     */
    public ConfirmationMessage confirmUnsavedChanges() {
        return new ConfirmationMessage(
                textBundle.confirmUnsavedChangesTitle(),
                textBundle.confirmUnsavedChangesExplanation(),
                textBundle.confirmUnsavedChangesAction()
        );
    }
}
