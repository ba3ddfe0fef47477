/*
 * Builds the ErrorMessage for each error case, taking title, explanation and an optional third
 * text from the injected TextResource and inserting caller-supplied names or messages. Errors the
 * controller reports as a code and argument are translated through LanguagePack instead, and are
 * cut to two or three parts depending on which friendly texts pass a check. Several file-related
 * messages pass the name through truncateFileNameIfNecessary first, so names over 70 characters
 * are shortened. Beyond the text bundle there is no state, and each call returns a new message.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.lang.StringUtils;
import com.ur.swing.dialog.ErrorMessage;

import javax.inject.Inject;

public class ErrorMessageProvider {
    /**
     * Names longer than this many characters are cut to their first 70 characters plus "...".
     */
    private static final int MAX_FILE_NAME_LENGTH = 70;
    /**
     * An extension appended after truncation is itself cut to this many characters plus "..." when
     * longer.
     */
    private static final int MAX_EXTENSION_LENGTH = 20;

    private final TextResource textBundle;

    /**
     * Constructor injection supplies the text bundle, the class's only state.
     */
    @Inject
    public ErrorMessageProvider(TextResource textBundle) {
        this.textBundle = textBundle;
    }

    /**
     * Three-part message: title, explanation and a third text about renaming.
     */
    public ErrorMessage subProgramHasSameNameAsProgram() {
        return new ErrorMessage(
                textBundle.selfReference(),
                textBundle.theNameIsTheSameAsTheCurrentProgram(),
                textBundle.chooseADifferentNameForTheSubProgram()
        );
    }

    public ErrorMessage subProgramNameIsNotUnique() {
        return new ErrorMessage(
                textBundle.illegalName(),
                textBundle.nameIsAlreadyUsed()
        );
    }

    public ErrorMessage subProgramIsAlreadyLoaded() {
        return new ErrorMessage(
                textBundle.alreadyOpen(),
                textBundle.subProgramIsAlreadyLoaded()
        );
    }

    /**
     * The sub-program name is inserted into both the explanation and the third text.
     */
    public ErrorMessage subProgramContainsSubProgram(final String subProgramName) {
        return new ErrorMessage(
                textBundle.cannotLoadSubProgram(),
                textBundle.subprogramContainsASubProgramCall(subProgramName),
                textBundle.subprogramContainsASubProgramCallSuggestion(subProgramName)
        );
    }

    /**
     * Controller errors bypass textBundle: all four texts are looked up statically in LanguagePack
     * by code and argument before any branch runs.
     */
    public ErrorMessage errorMessageFromController(final int errorCode, final int errorArgument) {
        final String title = LanguagePack.getMessageCode(errorCode, errorArgument);
        final String explanation = LanguagePack.getMessageCodeArgument(errorCode, errorArgument);
        final String causeExplanation = LanguagePack.getFriendlyMessageCodeExplanation(errorCode, errorArgument);
        final String instructionExplanation = LanguagePack.getFriendlyMessageCodeSuggestion(errorCode, errorArgument);

        // If the friendly cause text is reported as starting and ending with "!", fall back to the
        // title and the plain argument explanation; the friendly suggestion is not checked in this
        // case.
        if (StringUtils.startsAndEndsWith("!", causeExplanation)) {
            return new ErrorMessage(title, explanation);
        }

        // With a usable cause but a suggestion bounded by "!", show the cause alone; only when
        // neither is so bounded do all three friendly parts appear.
        if (StringUtils.startsAndEndsWith("!", instructionExplanation)) {
            return new ErrorMessage(title, causeExplanation);
        }

        return new ErrorMessage(title, causeExplanation, instructionExplanation);
    }

    public ErrorMessage notARecognizedInstallationFile() {
        return new ErrorMessage(
                textBundle.installationLoading(),
                textBundle.notAnInstallationFile()
        );
    }

    /**
     * The file name is shortened before insertion; the installation-variables and program save
     * messages below pass theirs unchanged.
     */
    public ErrorMessage unableToSaveInstallationFile(final String filename) {
        return new ErrorMessage(
                textBundle.installationFile(),
                textBundle.couldNotSaveFile(truncateFileNameIfNecessary(filename)),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }

    public ErrorMessage unableToSaveInstallationVariables(final String filename) {
        return new ErrorMessage(
                textBundle.installationTabInstallationVariables(),
                textBundle.couldNotSaveInstallationVariables(filename),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }


    public ErrorMessage unableToSaveProgram(final String filename) {
        return new ErrorMessage(
                textBundle.unableToSaveProgram(),
                textBundle.couldNotSaveProgramFileExplanation(filename),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }

    public ErrorMessage unableToSaveScriptFile(final String filename) {
        return new ErrorMessage(
                textBundle.unableToSaveScriptFile(),
                textBundle.couldNotSaveFile(truncateFileNameIfNecessary(filename)),
                textBundle.ensureSelectedSaveDirectoryExists()
        );
    }

    /**
     * The caller's error text becomes the title, while explanation and third text are generic
     * bundle texts.
     */
    public ErrorMessage fatalUnknownException(final String errorMessage) {
        return new ErrorMessage(
                errorMessage,
                textBundle.anUnexpectedErrorOccurredExplanation(),
                textBundle.anUnexpectedErrorOccurredSuggestion()
        );
    }

    public ErrorMessage controllerIsCurrentlyNotRunning() {
        return new ErrorMessage(
                textBundle.Error(),
                textBundle.notConnectedToControllerPleaseRestartController()
        );
    }

    /**
     * The caller's combined error text is shown verbatim as the explanation.
     */
    public ErrorMessage failuretoBackupToUsb(final String errorMessages) {
        return new ErrorMessage(
                textBundle.backupToUsbErrorTitle(),
                errorMessages
        );
    }

    public ErrorMessage usbDriveNotFound() {
        return new ErrorMessage(
                textBundle.backupToUsbErrorTitle(),
                textBundle.usbDriveNotFound(),
                textBundle.usbDriveNotFoundSuggestion()
        );
    }

    /**
     * Reuses the installation-loading title and shortens the name before it goes into the
     * not-found text.
     */
    public ErrorMessage unableToFindRobotInstallation(final String filename) {
        return new ErrorMessage(
                textBundle.installationLoading(),
                textBundle.robotFileNotFound(truncateFileNameIfNecessary(filename)),
                textBundle.ifFileWasStoredOnExternalDeviceSuggestion()
        );
    }

    /**
     * Caller text verbatim under a fixed invalid-value title.
     */
    public ErrorMessage validationError(final String errorMessage) {
        return new ErrorMessage(
                textBundle.valueIsNotValid(),
                errorMessage
        );
    }

    public ErrorMessage unableToRunIncompleteProgram() {
        return new ErrorMessage(
                textBundle.programNotCompleteTitle(),
                textBundle.programNotCompleteMessage(),
                textBundle.programNotCompleteSuggestion()
        );
    }

    public ErrorMessage undefinedExpression(final String errorMessage) {
        return new ErrorMessage(
                textBundle.undefinedexpressionTitle(),
                textBundle.undefinedexpressionMessage(errorMessage),
                textBundle.undefinedexpressionSuggestion()
        );
    }

    public ErrorMessage expressionNotWellDefined() {
        return new ErrorMessage(
                textBundle.expressionnotwelldefinedTitle(),
                textBundle.expressionnotwelldefinedMessage(),
                textBundle.expressionnotwelldefinedSuggestion()
        );
    }

    public ErrorMessage failedToFormatUsb() {
        return new ErrorMessage(
                textBundle.formatUsbTitle(),
                textBundle.formatUsbProblem()
        );

    }

    /**
     * The four program-load messages from here share the load-program title and all shorten the
     * program name first; the controller variant adds a third text.
     */
    public ErrorMessage invalidProgram(String programName) {
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.invalidProgram(truncateFileNameIfNecessary(programName))
        );
    }

    public ErrorMessage cannotLoadProgram(String programName) {
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.cannotPerformLoad(truncateFileNameIfNecessary(programName))
        );
    }

    public ErrorMessage cannotLoadProgramControllerNotConnected(String programName) {
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.cannotPerformLoad(truncateFileNameIfNecessary(programName)),
                textBundle.controllerIsNotConnected()
        );
    }

    public ErrorMessage notAProgram(String programName) {
        return new ErrorMessage(
                textBundle.loadProgram(),
                textBundle.notAProgram(truncateFileNameIfNecessary(programName))
        );
    }

    public ErrorMessage errorInSafetySetup() {
        return new ErrorMessage(
                textBundle.errorInSafetySetupTitle(),
                textBundle.errorInSafetySetupExplanation()
        );
    }

    public ErrorMessage errorInFileRename() {
        return new ErrorMessage(
                textBundle.errorInRenameFileName(),
                textBundle.errorInRenameFileNameExplanation()
        );
    }

    public ErrorMessage errorInDirectoryRename() {
        return new ErrorMessage(
                textBundle.errorInRenameDirectoryName(),
                textBundle.errorInRenameDirectoryNameExplanation()
        );
    }

    public ErrorMessage checksumFailedWhenLoadingSafetySettings() {
        return new ErrorMessage(
                textBundle.errorChecksumFailedWhenLoadingSafetySettingsTitle(),
                textBundle.errorChecksumFailedWhenLoadingSafetySettingsExplanation()
        );
    }

    /**
     * System-reported text is shown as-is under a fixed mismatch title.
     */
    public ErrorMessage guiFaultFromSystem(final String message) {
        return new ErrorMessage(
                textBundle.errorGuiFaultFromMismatch(),
                message
        );
    }

    public ErrorMessage firmwareUpdateFailed() {
        return new ErrorMessage(
                textBundle.firmwareUpdateFailureTitle(),
                textBundle.firmwareUpdateFailureExplanation(),
                textBundle.firmwareUpdateFailureSuggestion()
        );
    }

    /**
     * Each limits check has two overloads sharing a title: one with a generic explanation, one
     * that names the parameter and tool weight files in the explanation.
     */
    public ErrorMessage jointPositionLimitsIncompatibleWithRobotType() {
        return new ErrorMessage(
                textBundle.jointPositionLimitsIncompatibleWithRobotTypeTitle(),
                textBundle.jointPositionLimitsIncompatibleWithRobotTypeExplanation()
        );
    }

    public ErrorMessage jointPositionLimitsIncompatibleWithRobotType(final String parameterFileName, final String toolWeightFileName) {
        return new ErrorMessage(
                textBundle.jointPositionLimitsIncompatibleWithRobotTypeTitle(),
                textBundle.jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(parameterFileName, toolWeightFileName)
        );
    }

    public ErrorMessage weightLimitsIncompatibleWithRobotType(final String parameterFileName, final String toolWeightFileName) {
        return new ErrorMessage(
                textBundle.weightLimitsIncompatibleWithRobotTypeTitle(),
                textBundle.weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(parameterFileName, toolWeightFileName)
        );
    }

    public ErrorMessage weightLimitsIncompatibleWithRobotType() {
        return new ErrorMessage(
                textBundle.weightLimitsIncompatibleWithRobotTypeTitle(),
                textBundle.weightLimitsIncompatibleWithRobotTypeExplanation()
        );
    }

    /**
     * Static, so it can be used without an instance. Names of 70 characters or fewer come back
     * unchanged, and a null name throws NullPointerException at the length check. A longer name
     * keeps its first 70 characters plus "...", then the text from its last "." is appended,
     * itself cut to 20 characters plus "..." if longer. Example: an 80-character name ending
     * ".urp" becomes 70 characters, "..." and ".urp", 77 in all.
     */
    public static String truncateFileNameIfNecessary(final String filename) {
        if (filename.length() > MAX_FILE_NAME_LENGTH) {
            String truncatedFileName = filename.substring(0, MAX_FILE_NAME_LENGTH) + "...";
            if (filename.contains(".")) {
                // The extension is taken from the last dot in the full name, so if that dot lies
                // within the first 70 characters the appended part repeats prefix text; for
                // example, a 100-character name whose only dot is at index 5 yields a 95-character
                // tail, cut to its first 20 plus "...", 96 characters in all.
                final String possibleFileExtension = filename.substring(filename.lastIndexOf("."));
                if (possibleFileExtension.length() > MAX_EXTENSION_LENGTH) {
                    return truncatedFileName + possibleFileExtension.substring(0, MAX_EXTENSION_LENGTH) + "...";
                }
                return truncatedFileName + possibleFileExtension;
            }
            // With no dot anywhere the result is just the 70-character prefix plus "...", 73
            // characters.
            return truncatedFileName;
        }
        return filename;
    }

    public ErrorMessage reportNotAvailable() {
        return new ErrorMessage(
                textBundle.errorReportExportTitle(),
                textBundle.reportNotAvailable()
        );
    }

    /**
     * The report path is passed unshortened, unlike the file names above.
     */
    public ErrorMessage cantSaveReportFile(String filePath){
        return new ErrorMessage(
        textBundle.errorReportExportTitle(),
        textBundle.cantSaveReportFile(filePath)
        );
    }
}
