/*
 * Declares a typed catalogue of user-interface texts. Each abstract method carries a @Key
 * annotation whose string names one text. Methods with parameters also take arguments such as
 * names, counts, limits and units. The last three members work with raw key strings instead,
 * letting callers look up, test and enumerate texts without a typed method. The interface holds no
 * state and requires no call order; any implementing class must supply every string.
 */
package com.ur.i18n;

import com.ur.lang.resources.Key;
import com.ur.monitor.model.JointType;

public interface TextResource {
	@Key("activePayloadExplanation") String activePayloadExplanation();
	@Key("activePayload") String activePayload();
	@Key("installationPayload") String installationPayload();

	/**
	 * The method name here is a camel-cased form of the key with underscores dropped:
	 * "Action_card_Increment_installation_variable_with_one" becomes
	 * actionCardIncrementInstallationVariableWithOne. Renaming the method leaves the looked-up
	 * text unchanged; editing the annotation changes which text is returned.
	 */
	@Key("Action_card_Increment_installation_variable_with_one") String actionCardIncrementInstallationVariableWithOne();
	@Key("AUTOMOVE_Explanation") String automoveExplanation();
	@Key("A_list_of_positions") String aListOfPositions();
	/**
	 * Methods such as About, Action and Add keep the key's leading capital, so a call like
	 * text.About() starts with an upper-case letter yet is an ordinary instance method call. Java
	 * allows this because method names follow no case rule.
	 */
	@Key("About") String About();
	@Key("Action") String Action();
	@Key("ActionInProgram") String ActionInProgram();
	@Key("Add") String Add();
	/**
	 * addNode, removeNode and noSuchChild are the first entries that take an argument. A caller
	 * cannot obtain these texts without supplying a name, while the key itself stays fixed
	 * whatever name is passed.
	 */
	@Key("addNode") String addNode(String nodeName);
	@Key("removeNode") String removeNode(String nodeName);
	@Key("noSuchChild") String noSuchChild(String childName);
	@Key("Add_Before_Start_Sequence") String addBeforeStartSequence();
	@Key("Add_Waypoint") String addWaypoint();
	@Key("Add_new_point") String addNewPoint();
	@Key("Add_waypoint_after") String addWaypointAfter();
	@Key("Add_waypoint_before") String addWaypointBefore();
	@Key("Advanced_tab") String advancedTab();
	@Key("After_Program_Loaded_Error") String afterProgramLoadedError();
	@Key("All_Files") String allFiles();
	@Key("Already_open") String alreadyOpen();
	@Key("Alternative_DNS_server") String alternativeDnsServer();
	@Key("Analog") String Analog();
	@Key("Anchor_position") String anchorPosition();
	@Key("Angle") String Angle();
	@Key("Apply_settings") String applySettings();
	/**
	 * resetSettings uses a lower-camel key while the Apply_settings entry just above uses
	 * underscores. Both styles appear side by side across the interface, so a key's spelling
	 * cannot be inferred from its neighbours.
	 */
	@Key("resetSettings") String resetSettings();
	@Key("noSelection") String noSelection();
	@Key("explanation") String explanation();
	@Key("suggestion") String suggestion();
	@Key("details") String details();
	@Key("pleaseSelectEntry") String pleaseSelectEntry();
	/**
	 * dateLog takes no argument, so any date shown alongside this text is not passed through this
	 * method.
	 */
	@Key("dateLog") String dateLog();

	/**
	 * The two tab-title keys differ only in "Installation" versus "Configuration". The interface
	 * does not link them, so a caller picks one by calling the matching method.
	 */
	@Key("urcapsInstallationTabTitle") String urcapsInstallationTabTitle();
	@Key("urcapsConfigurationTabTitle") String urcapsConfigurationTabTitle();

	@Key("activeURCaps") String activeURCaps();
	@Key("installURCap") String installURCap();
	@Key("uninstallURCap") String uninstallURCap();
	/**
	 * URCap and URCapColon are separate keys for the plain label and the label with a colon. The
	 * interface offers both forms rather than expecting callers to append punctuation. URCap_Name
	 * and URCap_Name_Colon follow the same split.
	 */
	@Key("URCap") String URCap();
	@Key("URCapColon") String URCapColon();
	@Key("URCap_Files") String urcapFiles();
	@Key("URCap_Information") String urcapInformation();
	@Key("URCap_Name") String urcapName();
	@Key("URCap_Name_Colon") String urcapNameColon();
	@Key("URCap_Version") String urcapVersion();
	@Key("URCap_Developer") String urcapDeveloper();
	@Key("URCap_ContactInfo") String urcapContactinfo();
	@Key("URCap_LicenseType") String urcapLicensetype();
	@Key("URCap_License") String urcapLicense();
	@Key("URCap_Copyright") String urcapCopyright();
	@Key("URCap_Description") String urcapDescription();
	/**
	 * The URCap_* keys from here down map to method names that lower-case everything after the
	 * first word, for example "URCap_RestartRequired" to urcapRestartrequired. A search by method
	 * name will not match the key's inner capitals.
	 */
	@Key("URCap_RestartRequired") String urcapRestartrequired();
	@Key("URCap_ErrorHeader") String urcapErrorheader();
	@Key("URCap_ErrorContact") String urcapErrorcontact();
	@Key("URCap_UnhandledException") String urcapUnhandledexception();
	@Key("Clear_name") String clearName();
	/**
	 * The confirm... entries form families sharing a prefix and differing by the Title,
	 * Explanation, Action and Cancel suffixes. Not every family has all four:
	 * confirmChangesToTheSettings has no Explanation, and confirmUnsavedChanges has no Cancel.
	 */
	@Key("confirmResolveSafetyErrorsTitle") String confirmResolveSafetyErrorsTitle();
	@Key("errorsInSafetySetup") String errorsInSafetySetup();
	@Key("confirmResolveSafetyErrorsExplanation") String confirmResolveSafetyErrorsExplanation();
	@Key("confirmResolveSafetyErrorsAction") String confirmResolveSafetyErrorsAction();
	@Key("confirmResolveSafetyErrorsCancel") String confirmResolveSafetyErrorsCancel();
	@Key("confirmChangesToTheSettingsTitle") String confirmChangesToTheSettingsTitle();
	@Key("confirmChangesToTheSettingsAction") String confirmChangesToTheSettingsAction();
	@Key("confirmChangesToTheSettingsCancel") String confirmChangesToTheSettingsCancel();
	@Key("confirmUnsavedChangesTitle") String confirmUnsavedChangesTitle();
	@Key("confirmUnsavedChangesExplanation") String confirmUnsavedChangesExplanation();
	@Key("confirmUnsavedChangesAction") String confirmUnsavedChangesAction();
	/**
	 * The G5 conversion family has all four suffixes and takes no arguments. A dialog built from
	 * it cannot name the installation or program being converted through these methods.
	 */
	@Key("confirmConvertSafetyToG5Title") String confirmConvertSafetyToG5Title();
	@Key("confirmConvertSafetyToG5Explanation") String confirmConvertSafetyToG5Explanation();
	@Key("confirmConvertSafetyToG5Action") String confirmConvertSafetyToG5Action();
	@Key("confirmConvertSafetyToG5Cancel") String confirmConvertSafetyToG5Cancel();
	/**
	 * errorInSafetySetup, errorInRenameFileName and errorInRenameDirectoryName each pair a short
	 * text with an Explanation text, and none takes a file or directory name as an argument.
	 */
	@Key("errorInSafetySetupTitle") String errorInSafetySetupTitle();
	@Key("errorInSafetySetupExplanation") String errorInSafetySetupExplanation();
	@Key("errorInRenameFileName") String errorInRenameFileName();
	@Key("errorInRenameFileNameExplanation") String errorInRenameFileNameExplanation();
	@Key("errorInRenameDirectoryName") String errorInRenameDirectoryName();
	@Key("errorInRenameDirectoryNameExplanation") String errorInRenameDirectoryNameExplanation();
	/**
	 * The checksum-failure keys are the longest in this block. Both take no argument, so the
	 * failing checksum value is not passed through this method.
	 */
	@Key("errorChecksumFailedWhenLoadingSafetySettingsTitle") String errorChecksumFailedWhenLoadingSafetySettingsTitle();
	@Key("errorChecksumFailedWhenLoadingSafetySettingsExplanation") String errorChecksumFailedWhenLoadingSafetySettingsExplanation();
	@Key("firmwareUpdateFailureTitle") String firmwareUpdateFailureTitle();
	@Key("firmwareUpdateFailureExplanation") String firmwareUpdateFailureExplanation();
	@Key("firmwareUpdateFailureSuggestion") String firmwareUpdateFailureSuggestion();
	@Key("firmwareUpdateSuccessMessage") String firmwareUpdateSuccessMessage();
	/**
	 * errorGuiFaultFromMismatch takes no argument. Whatever mismatch it reports must be described
	 * elsewhere if the details are to be shown.
	 */
	@Key("errorGuiFaultFromMismatch") String errorGuiFaultFromMismatch();
	@Key("applyingSafetySettingsToController") String applyingSafetySettingsToController();
	@Key("infoInConfirmationDialogOfBoundaries") String infoInConfirmationDialogOfBoundaries();
	@Key("infoInConfirmationDialogOfToolBoundaries") String infoInConfirmationDialogOfToolBoundaries();
	@Key("infoInConfirmationDialogOfIOs") String infoInConfirmationDialogOfIOs();
	/**
	 * The robotPositionVerified Cancel/Action pair and the robotPositionVerificationTitle key use
	 * different stems ("Verified" versus "Verification"). A search on one stem will miss the
	 * other.
	 */
	@Key("robotPositionVerifiedCancel") String robotPositionVerifiedCancel();
	@Key("robotPositionVerifiedAction") String robotPositionVerifiedAction();
	@Key("robotPositionVerificationTitle") String robotPositionVerificationTitle();
	@Key("jointPositionsVerifedFromGraphics") String jointPositionsVerifedFromGraphics();

	@Key("Approach") String Approach();
	@Key("Are_you_sure") String areYouSure();
	/**
	 * The Assignment_Operator_* keys cover three value kinds (decimal number, text string, whole
	 * number) plus a yes/no choice. Selecting the kind is done by calling the matching method;
	 * there is no kind parameter.
	 */
	@Key("Assignment_Operator_A_decimal_number") String assignmentOperatorADecimalNumber();
	@Key("Assignment_Operator_A_text_string") String assignmentOperatorATextString();
	@Key("Assignment_Operator_A_whole_number") String assignmentOperatorAWholeNumber();
	@Key("Assignment_Operator_Operator_message") String assignmentOperatorOperatorMessage();
	@Key("Assignment_Operator_Request_the_operator_for") String assignmentOperatorRequestTheOperatorFor();
	@Key("Assignment_Operator_Yes_or_No") String assignmentOperatorYesOrNo();
	@Key("Assignment_valueFrom") String assignmentValuefrom();
	@Key("Auto") String Auto();
	@Key("Avg_Robot_Power") String avgRobotPower();
	@Key("Axis_angles") String axisAngles();
	/**
	 * BACK keeps an all-capitals key and method name. Like CANCEL and the other upper-case
	 * entries, it is a separate key from any mixed-case word with the same letters.
	 */
	@Key("BACK") String BACK();
	@Key("Backdrive_vertical_html") String backdriveVerticalHtml();
	@Key("Backup_Files") String backupFiles();
	@Key("Basic_tab") String basicTab();
	/**
	 * beforeSelected and afterSelected take no node argument. They supply only the placement
	 * words, and setPlacementOfNode supplies a separate heading.
	 */
	@Key("beforeSelected") String beforeSelected();
	@Key("afterSelected") String afterSelected();
	@Key("setPlacementOfNode") String setPlacementOfNode();
	@Key("Blend_with_radius") String blendWithRadius();
	@Key("Box") String Box();
	/**
	 * Enabled and Disabled differ in key and method from Enable and Disable, declared much later.
	 * The past-tense and imperative forms are distinct entries.
	 */
	@Key("Enabled") String Enabled();
	@Key("Disabled") String Disabled();
	@Key("operationalModeManualOnly") String operationalModeManualOnly();

	@Key("CALIBRATE_screen") String calibrateScreen();
	/**
	 * CANCEL here and Cancel further down are two methods whose names differ only in case. Java
	 * treats them as distinct identifiers, so a rename that normalises case would make their
	 * signatures collide.
	 */
	@Key("CANCEL") String CANCEL();
	@Key("emptyNodeTitle") String emptyNodeTitle();
	@Key("programNodesFromFarLeftColumn") String programNodesFromFarLeftColumn();
	@Key("insertProgramLinesHere") String insertProgramLinesHere();

	/**
	 * The COMMAND_* keys name program commands. Each method drops the prefix's underscores and
	 * camel-cases the rest, so "COMMAND_CALL_SUBROUTINE" maps to commandCallSubroutine.
	 */
	@Key("COMMAND_ACTION") String commandAction();
	@Key("COMMAND_ASSIGNMENT") String commandAssignment();
	@Key("COMMAND_ASSIGNMENT_OPERATOR") String commandAssignmentOperator();
	@Key("COMMAND_CALL_SUBROUTINE") String commandCallSubroutine();
	@Key("COMMAND_DESTACKING") String commandDestacking();
	@Key("COMMAND_DIRECTION") String commandDirection();
	@Key("COMMAND_ELSE") String commandElse();
	@Key("COMMAND_ELSE_IF") String commandElseIf();
	@Key("COMMAND_EMPTY") String commandEmpty();
	/**
	 * The seven COMMAND_EUROMAP67_* entries keep the digits in the method name
	 * (commandEuromap67CorePullersIn). Java allows digits after the first character of an
	 * identifier.
	 */
	@Key("COMMAND_EUROMAP67_Core_Pullers_In") String commandEuromap67CorePullersIn();
	@Key("COMMAND_EUROMAP67_Core_Pullers_Out") String commandEuromap67CorePullersOut();
	@Key("COMMAND_EUROMAP67_Ejector_Back") String commandEuromap67EjectorBack();
	@Key("COMMAND_EUROMAP67_Ejector_Forward") String commandEuromap67EjectorForward();
	@Key("COMMAND_EUROMAP67_Free_to_mold") String commandEuromap67FreeToMold();
	@Key("COMMAND_EUROMAP67_Startup_Check") String commandEuromap67StartupCheck();
	@Key("COMMAND_EUROMAP67_Wait_for_Item") String commandEuromap67WaitForItem();
	@Key("COMMAND_EVENT") String commandEvent();
	@Key("COMMAND_FOLDER") String commandFolder();
	@Key("COMMAND_HALT") String commandHalt();
	@Key("COMMAND_SWITCH") String commandSwitch();
	/**
	 * The method name mirrors the key letter for letter. A lookup must use the exact annotation
	 * string shown here, not a corrected spelling.
	 */
	@Key("COMMAND_IF_STATEMEN") String commandIfStatemen();
	@Key("COMMAND_INITIAL_VARIABLE_VALUES") String commandInitialVariableValues();
	@Key("COMMAND_LIST_OF_POSITIONS") String commandListOfPositions();
	@Key("COMMAND_LOOP") String commandLoop();
	@Key("COMMAND_MOVE") String commandMove();
	@Key("COMMAND_PALLET") String commandPallet();
	@Key("COMMAND_PATTERN") String commandPattern();
	@Key("COMMAND_POPUP") String commandPopup();
	@Key("COMMAND_POSITION_SEQUENCE") String commandPositionSequence();
	@Key("COMMAND_PROGRAM") String commandProgram();
	@Key("COMMAND_SCRIPT") String commandScript();
	@Key("COMMAND_SCRIPT_LOAD") String commandScriptLoad();
	/**
	 * commandSequenceAfterEnd and commandSequenceBeforeFirstPoint take a sequence name, while
	 * commandSequenceBeforeStart and commandSequenceBeforeProgramStart take none. The four cannot
	 * be called interchangeably: passing a name to the no-argument ones does not compile.
	 */
	@Key("COMMAND_SEQUENCE_AFTER_END") String commandSequenceAfterEnd(String sequenceName);
	@Key("COMMAND_SEQUENCE_BEFORE_START") String commandSequenceBeforeStart();
	@Key("COMMAND_SEQUENCE_BEFORE_PROGRAM_START") String commandSequenceBeforeProgramStart();
	@Key("COMMAND_SEQUENCE_BEFORE_FIRST_POINT") String commandSequenceBeforeFirstPoint(String sequenceName);
	@Key("COMMAND_STACKING") String commandStacking();
	@Key("COMMAND_STACK_TYPE_SELECT") String commandStackTypeSelect();
	@Key("COMMAND_SUBPROGRAM") String commandSubprogram();
	@Key("COMMAND_THREAD") String commandThread();
	@Key("COMMAND_WAIT") String commandWait();
	/**
	 * The simple-force command has its own description and test-button texts in the two entries
	 * below. Neither takes an argument.
	 */
	@Key("COMMAND_SIMPLE_FORCE") String commandSimpleForce();
	@Key("simpleForceDescription") String simpleForceDescription();
	@Key("forceTestButtonDescription") String forceTestButtonDescription();

	@Key("CONTINUE_BUTTON") String continueButton();
	@Key("CREATEDIR") String CREATEDIR();
	@Key("Cancel") String Cancel();
	@Key("Cannot_Proceed") String cannotProceed();
	@Key("Cannot_delete_selected_node") String cannotDeleteSelectedNode();
	@Key("Cannot_insert_ancestor_node") String cannotInsertAncestorNode();
	/**
	 * The key ends in "_xx" and the method in "Xx", but the method takes no argument. Nothing in
	 * the signature supplies a value for that part.
	 */
	@Key("Cannot_insert_xx") String cannotInsertXx();

	/**
	 * scriptFile and scriptLine take no arguments. A line number shown next to scriptLine is not
	 * passed through this method; linePosition, further down, is the entry that accepts one.
	 */
	@Key("Script_File") String scriptFile();
	@Key("Script_Line") String scriptLine();

	@Key("Remove_this_switch_case") String removeThisSwitchCase();


	@Key("cannotLoadSubProgram") String cannotLoadSubProgram();
	@Key("cannotLoadSubProgramThreads") String cannotLoadSubProgramThreads();
	/**
	 * subprogramContainsThreads needs the subprogram's name, while cannotLoadSubProgramThreads
	 * just above takes none. A caller needing the named form must use this method.
	 */
	@Key("subprogramContainsThreads") String subprogramContainsThreads(String subprogramName);
	/**
	 * In this family the Title and the Explanation both take the variable name and the Action
	 * takes none. The same variableName must be passed to both so that title and body refer to one
	 * variable.
	 */
	@Key("confirmMakeSubProgramsVariableUniqueTitle") String confirmMakeSubProgramsVariableUniqueTitle(String variableName);
	@Key("confirmMakeSubProgramsVariableUniqueExplanation") String confirmMakeSubProgramsVariableUniqueExplanation(String variableName);
	@Key("confirmMakeSubProgramsVariableUniqueAction") String confirmMakeSubProgramsVariableUniqueAction();
	@Key("subProgramIsAlreadyLoaded") String subProgramIsAlreadyLoaded();

	/**
	 * cannotPerformLoad takes the file name as its only argument. The name is passed as a separate
	 * value rather than appended to a returned sentence.
	 */
	@Key("Cannot_perform_load") String cannotPerformLoad(String fileName);
	@Key("Cannot_step") String cannotStep();
	/**
	 * There are two automove failure texts. Call this one when a position name exists; call
	 * cannotAutomoveToUndefinedPosition, which takes no name, when it does not.
	 */
	@Key("cannotAutomoveToPosition") String cannotAutomoveToPosition(String positionName);
	@Key("cannotAutomoveToUndefinedPosition") String cannotAutomoveToUndefinedPosition();
	@Key("Caugt_unhandled_exception") String caugtUnhandledException();
	@Key("confirmChangeInstallationTitle") String confirmChangeInstallationTitle();
	/**
	 * Of the three confirmChangeInstallation entries only the Explanation takes an argument, the
	 * installation's name. Title and Action stay the same whichever installation is involved.
	 */
	@Key("confirmChangeInstallationExplanation") String confirmChangeInstallationExplanation(String installationName);
	@Key("confirmChangeInstallationAction") String confirmChangeInstallationAction();
	/**
	 * The installationNotFound header pairs with one of two descriptions, for automatic or manual
	 * mode. The mode is chosen by which description method is called, not by an argument.
	 */
	@Key("installationNotFoundPopupHeader") String installationNotFoundPopupHeader();
	@Key("installationNotFoundAutomaticModePopupDescription") String installationNotFoundAutomaticModePopupDescription();
	@Key("installationNotFoundManualModePopupDescription") String installationNotFoundManualModePopupDescription();
	/**
	 * confirmCustomizedSafetyLimitsWillBeLost has Title, Explanation and Action but no Cancel. Any
	 * cancel button must take its text from another entry.
	 */
	@Key("confirmCustomizedSafetyLimitsWillBeLostTitle") String confirmCustomizedSafetyLimitsWillBeLostTitle();
	@Key("confirmCustomizedSafetyLimitsWillBeLostExplanation") String confirmCustomizedSafetyLimitsWillBeLostExplanation();
	@Key("confirmCustomizedSafetyLimitsWillBeLostAction") String confirmCustomizedSafetyLimitsWillBeLostAction();
	@Key("warningSafetyLimitsCannotBeChangedTitle") String warningSafetyLimitsCannotBeChangedTitle();
	@Key("warningSafetyLimitsCannotBeChangedExplanation") String warningSafetyLimitsCannotBeChangedExplanation();
	/**
	 * The case number is an int, so the caller passes the raw number rather than a formatted
	 * string. caseIsAlreadyTaken, further down, also takes an int case number under a separate
	 * key.
	 */
	@Key("theCaseGivenHasAlreadyBeenDefined") String theCaseGivenHasAlreadyBeenDefined(int caseNumber);
	/**
	 * caseNumber takes no argument even though the method above has a parameter of the same name.
	 * This entry supplies only the label text.
	 */
	@Key("caseNumber") String caseNumber();

	@Key("Change_graphics") String changeGraphics();
	@Key("Change_motions") String changeMotions();
	@Key("Change_this_Position") String changeThisPosition();
	@Key("Change_this_point") String changeThisPoint();
	@Key("Change_this_waypoint") String changeThisWaypoint();
	@Key("Edit_waypoint") String editWaypoint();
	@Key("Change_this_feature") String changeThisFeature();
	@Key("Change_type") String changeType();
	@Key("Changed_installation") String changedInstallation();
	@Key("Check_expression_continuously") String checkExpressionContinuously();
	@Key("Check_for_Collisions") String checkForCollisions();
	@Key("Clear") String Clear();
	/**
	 * The clear-log family has Title, Explanation and Action and takes no arguments.
	 */
	@Key("confirmClearLogTitle") String confirmClearLogTitle();
	@Key("confirmClearLogExplanation") String confirmClearLogExplanation();
	@Key("confirmClearLogAction") String confirmClearLogAction();

	/**
	 * TITLE_ExportErrorReport and errorReportExportTitle are separate keys with similar wording.
	 * Both exist, so a change to one title does not affect the other.
	 */
	@Key("TITLE_ExportErrorReport") String titleExporterrorreport();
	@Key("errorReportExportTitle") String errorReportExportTitle();
	@Key("Report_not_available") String reportNotAvailable();
	/**
	 * cantSaveReportFile and reportGeneratedInfoLine each take a single file name. A caller
	 * holding a full path decides what string to pass, since the signature accepts any String.
	 */
	@Key("Cant_save_report_file") String cantSaveReportFile(String fileName);
	@Key("Export_report") String exportReport();
	@Key("Zip_file_filter") String zipFileFilter();
	@Key("Report_generated_info_line") String reportGeneratedInfoLine(String fileName);

	/**
	 * In the load and clear subprogram families below, only the Explanation method takes the
	 * subprogram name.
	 */
	@Key("confirmLoadSubProgramTitle") String confirmLoadSubProgramTitle();
	@Key("confirmLoadSubProgramExplanation") String confirmLoadSubProgramExplanation(String subprogramName);
	@Key("confirmLoadSubProgramAction") String confirmLoadSubProgramAction();

	@Key("confirmClearSubProgramTitle") String confirmClearSubProgramTitle();
	@Key("confirmClearSubProgramExplanation") String confirmClearSubProgramExplanation(String subprogramName);
	@Key("confirmClearSubProgramAction") String confirmClearSubProgramAction();

	@Key("Clear_Expression") String clearExpression();
	@Key("Clear_SubProgram") String clearSubprogram();
	@Key("Close") String Close();
	@Key("Comment_on_this_suppressed_node") String commentOnThisSuppressedNode();
	@Key("Controller") String Controller();
	@Key("Controller_Temp") String controllerTemp();
	@Key("Controller_is_not_connected") String controllerIsNotConnected();
	@Key("Copy") String Copy();

	/**
	 * Unlike most confirm families, here the Title also takes an argument. The same waypoint name
	 * goes to confirmLinkWaypointTitle and confirmLinkWaypointExplanation.
	 */
	@Key("confirmLinkWaypointTitle") String confirmLinkWaypointTitle(String waypointName);
	@Key("confirmLinkWaypointExplanation") String confirmLinkWaypointExplanation(String waypointName);
	@Key("confirmLinkWaypointAction") String confirmLinkWaypointAction();
	@Key("confirmLinkWaypointCancel") String confirmLinkWaypointCancel();

	/**
	 * The shutdown-request family has Title, Explanation and Action without arguments. It is
	 * separate from the confirmShutdownRobot family declared further down.
	 */
	@Key("confirmRequestShutdownTitle") String confirmRequestShutdownTitle();
	@Key("confirmRequestShutdownExplanation") String confirmRequestShutdownExplanation();
	@Key("confirmRequestShutdownAction") String confirmRequestShutdownAction();

	/**
	 * This entry and the unable-to-save entries below take no arguments. couldNotSaveFile,
	 * couldNotSaveProgramFileExplanation and couldNotSaveInstallationVariables each need a file
	 * name.
	 */
	@Key("Could_not_check_expression__Controller_not_responding") String couldNotCheckExpressionControllerNotResponding();
	@Key("unableToSaveProgram") String unableToSaveProgram();
	@Key("unableToSaveScriptFile") String unableToSaveScriptFile();
	/**
	 * Three save-failure texts take a file name, and each is a separate key. The caller selects
	 * the variant (generic file, program file, installation variables) by method, not by a flag.
	 */
	@Key("Could_not_save_file") String couldNotSaveFile(String fileName);
	@Key("couldNotSaveProgramFileExplanation") String couldNotSaveProgramFileExplanation(String fileName);
	@Key("couldNotSaveInstallationVariables") String couldNotSaveInstallationVariables(String fileName);
	@Key("ensureSelectedSaveDirectoryExists") String ensureSelectedSaveDirectoryExists();
	@Key("Create_New") String createNew();
	@Key("Current") String Current();
	@Key("Current_directory_") String currentDirectory();
	@Key("Cut") String Cut();
	@Key("DELETEFILE") String DELETEFILE();
	@Key("DHCP") String DHCP();
	@Key("Default_gateway") String defaultGateway();
	@Key("Delete") String Delete();
	/**
	 * backspace, tab, submit and enter are lower-case single-word keys that match their method
	 * names.
	 */
	@Key("backspace") String backspace();
	@Key("tab") String tab();
	@Key("submit") String submit();
	@Key("enter") String enter();
	@Key("Delete_file_error") String deleteFileError();
	@Key("confirmDeleteVariableTitle") String confirmDeleteVariableTitle();
	/**
	 * Only the Explanation of the delete-variable family takes the variable name. Title and Action
	 * are fixed texts.
	 */
	@Key("confirmDeleteVariableExplanation") String confirmDeleteVariableExplanation(String variableName);
	@Key("confirmDeleteVariableAction") String confirmDeleteVariableAction();
	@Key("Description") String Description();
	@Key("Destacking") String Destacking();
	@Key("Developer") String Developer();
	@Key("Digital") String Digital();
	@Key("Digital_Input") String digitalInput();
	@Key("Digital_Output") String digitalOutput();
	/**
	 * Digital_Input and Digital_Output use underscored keys, while configurableInput and
	 * configurableOutput use camel-case keys. Register_Input and Register_Output return to
	 * underscores, so each needs its exact key.
	 */
	@Key("configurableInput") String configurableInput();
	@Key("configurableOutput") String configurableOutput();
	@Key("Register_Input") String registerInput();
	@Key("Register_Output") String registerOutput();
	/**
	 * directoyIsNotEmpty and directoryIsNotEmptySuggestion are spelled differently in both key and
	 * method. A search on either spelling finds only one of the pair.
	 */
	@Key("Directoy_is_not_empty") String directoyIsNotEmpty();
	@Key("directoryIsNotEmptySuggestion") String directoryIsNotEmptySuggestion();
	@Key("Disabled_network") String disabledNetwork();
	@Key("networkConnected") String networkConnected();
	@Key("networkNotConnected") String networkNotConnected();
	@Key("Distance") String Distance();
	@Key("distanceIsUndefined") String distanceIsUndefined();
	/**
	 * Both the value and its unit are Strings, so any number formatting happens before the call.
	 * The order is value then unit: measuredDistance("12.5", "mm") passes "12.5" as value and "mm"
	 * as unit, and swapping them still compiles because the types are equal.
	 */
	@Key("measuredDistance") String measuredDistance(String value, String unit);
	/**
	 * angleIsUndefined is the no-argument counterpart of measuredAngle, just as
	 * distanceIsUndefined is for measuredDistance.
	 */
	@Key("angleIsUndefined") String angleIsUndefined();
	/**
	 * measuredAngle has the same (value, unit) String order as measuredDistance. Both arguments
	 * share a type, so reversing them compiles and only the wrong text reveals the mistake.
	 */
	@Key("measuredAngle") String measuredAngle(String value, String unit);
	@Key("Done") String Done();
	/**
	 * Three emergency-stop labels exist: EMERGENCY_STOPPED, RobotEmergencyStop and
	 * SystemEmergencyStop. Each has its own key, so the choice among them is made by method.
	 */
	@Key("EMERGENCY_STOPPED") String emergencyStopped();
	@Key("RobotEmergencyStop") String RobotEmergencyStop();
	/**
	 * SystemEmergencyStop differs only in case from systemEmergencyStop further down. Java keeps
	 * the two methods distinct, but lower-casing both names would produce a duplicate signature.
	 */
	@Key("SystemEmergencyStop") String SystemEmergencyStop();
	@Key("ENTER_PASSWORD") String enterPassword();

	@Key("EUROMAP67_tab") String euromap67Tab();
	/**
	 * The two IP-mask texts cover a non-numeric class and a class outside 0 to 255. The range
	 * appears only in the key and method name; no bounds are passed as arguments.
	 */
	@Key("Each_class_in_the_ip_mask_must_be_a_number") String eachClassInTheIpMaskMustBeANumber();
	@Key("Each_class_in_the_ip_mask_must_be_between_0_to_255") String eachClassInTheIpMaskMustBeBetween0To255();
	@Key("Edit") String Edit();
	@Key("Empty_Program") String emptyProgram();
	@Key("Enable_Robot") String enableRobot();
	@Key("End_of_program") String endOfProgram();
	/**
	 * none here and None further down differ only in case. Both key and method are distinct, so
	 * merging them would need a change to every caller.
	 */
	@Key("none") String none();
	@Key("CHANGE_PASSWORD_TITLE") String changePasswordTitle();
	@Key("operationalModePasswordTitle") String operationalModePasswordTitle();
	@Key("operationalModePasswordDescription") String operationalModePasswordDescription();
	@Key("Enter_new_password") String enterNewPassword();
	@Key("Confirm_new_password") String confirmNewPassword();
	@Key("Enter_old_password") String enterOldPassword();
	@Key("Enter_current_password") String enterCurrentPassword();
	@Key("safetyPasswordSet") String safetyPasswordSet();
	@Key("safetyPasswordDescription") String safetyPasswordDescription();
	@Key("Enter_the_name_of_the_new_directory") String enterTheNameOfTheNewDirectory();
	@Key("Error") String Error();
	/**
	 * The lower bound appears only in the key and method name; no argument carries it.
	 */
	@Key("Error_Count_value_must_be_an_integer_above_2") String errorCountValueMustBeAnIntegerAbove2();
	/**
	 * The bounds are ints followed by the unit, in (min, max, unit) order:
	 * errorDistanceValueRange(0, 100, "mm") passes 0 as min and 100 as max. Passing them reversed
	 * still compiles.
	 */
	@Key("Error_Distance_Value_Range") String errorDistanceValueRange(int min, int max, String unit);
	@Key("Error_ParseError") String errorParseerror();
	@Key("Error_Please_enter_a_positive_integer") String errorPleaseEnterAPositiveInteger();
	/**
	 * Both blend values are Strings, current blend first and previous blend second. Swapping them
	 * compiles, so the caller must keep this order.
	 */
	@Key("previousBlendIsTooNearForBlendValue") String previousBlendIsTooNearForBlendValue(String blendValue, String previousBlendValue);
	/**
	 * The call-inside-subprogram text and its suggestion both take the subprogram name. The same
	 * name should be passed to each so that message and suggestion agree.
	 */
	@Key("subprogramContainsASubProgramCall") String subprogramContainsASubProgramCall(String subprogramName);
	@Key("subprogramContainsASubProgramCallSuggestion") String subprogramContainsASubProgramCallSuggestion(String subprogramName);
	@Key("Error_Time_Not_Positive") String errorTimeNotPositive();
	/**
	 * The order here is (min, unit, max), unlike errorBlendRange's (min, max, unit).
	 * valueOutOfRange(0.0, "mm", 100.0) compiles as intended, while valueOutOfRange(0.0, 100.0,
	 * "mm") does not compile because the second argument must be a String.
	 */
	@Key("valueOutOfRange") String valueOutOfRange(double min, String unit, double max);
	/**
	 * wholeNumberOutOfRange mirrors valueOutOfRange's (min, unit, max) order but takes longs. An
	 * int bound widens to long automatically, so both int and long callers compile.
	 */
	@Key("wholeNumberOutOfRange") String wholeNumberOutOfRange(long min, String unit, long max);
	/**
	 * The four analog-range texts are split by input versus output and amps versus volts. None
	 * takes the limits as arguments.
	 */
	@Key("Error_analog_output_range_amps") String errorAnalogOutputRangeAmps();
	@Key("Error_analog_output_range_volts") String errorAnalogOutputRangeVolts();
	@Key("Error_analog_input_range_amps") String errorAnalogInputRangeAmps();
	@Key("Error_analog_input_range_volts") String errorAnalogInputRangeVolts();
	/**
	 * The order is (min, max, unit): errorBlendRange(0.0, 50.0, "mm") passes 0.0 as min and 50.0
	 * as max. Both bounds are doubles, so reversing them still compiles.
	 */
	@Key("Error_blend_range") String errorBlendRange(double min, double max, String unit);
	@Key("Error_loading") String errorLoading();
	@Key("Euler_angles") String eulerAngles();
	/**
	 * Both coordinate methods take three doubles in x, y, z order. Nothing in the signature marks
	 * the unit, so calling the radians or the degrees variant is the only place the unit is
	 * expressed. A caller holding degrees must call coordinatesAsDegreesXYZ.
	 */
	@Key("coordinatesAsRadiansXYZ") String coordinatesAsRadiansXYZ(double x, double y, double z);
	@Key("coordinatesAsDegreesXYZ") String coordinatesAsDegreesXYZ(double x, double y, double z);
	@Key("Edit_Pose") String editPose();
	@Key("Exit") String Exit();
	@Key("ExpertPanel_editFile") String expertpanelEditfile();
	@Key("Expert_Mode") String expertMode();
	@Key("Expression") String Expression();
	@Key("Failed_to_activate_real_robot") String failedToActivateRealRobot();
	@Key("Failed_to_activate_simulated_robot") String failedToActivateSimulatedRobot();
	@Key("Failed_to_load_installation") String failedToLoadInstallation();

	/**
	 * Program_node, Installation_node, Installation_node_type, Script_node_line and Error_position
	 * take no arguments. linePosition below is the one entry here that takes a line number.
	 */
	@Key("Program_node") String programNode();
	@Key("Installation_node") String installationNode();
	@Key("Installation_node_type") String installationNodeType();
	@Key("Script_node_line") String scriptNodeLine();
	@Key("Error_position") String errorPosition();
	/**
	 * The line number is passed as a String, not an int, so the caller formats it before the call.
	 */
	@Key("Line_position") String linePosition(String lineNumber);

	/**
	 * Both analog-range texts take the input's name followed by its number as an int. The shared
	 * title, AnalogInputRangeRemovedTitle, takes no argument.
	 */
	@Key("AnalogInputRangeRemoved") String AnalogInputRangeRemoved(String inputName, int inputNumber);
	@Key("AnalogInputRangeRemovedTitle") String AnalogInputRangeRemovedTitle();
	@Key("AnalogInputRangeNowMapsToOther") String AnalogInputRangeNowMapsToOther(String inputName, int inputNumber);

	@Key("failedToSaveInstallation") String failedToSaveInstallation();
	@Key("Feature") String Feature();
	@Key("Features") String Features();

	/**
	 * The plane-teach entries run in wizard order: overall title, intro title and description, a
	 * title and description for each of three points, then a finalise text. None takes an
	 * argument.
	 */
	@Key("planeTeachTitle") String planeTeachTitle();
	@Key("planeTeachIntroTitle") String planeTeachIntroTitle();
	@Key("planeTeachIntroDescription") String planeTeachIntroDescription();
	@Key("planeTeachFirstPointTitle") String planeTeachFirstPointTitle();
	@Key("planeTeachFirstPointDescription") String planeTeachFirstPointDescription();
	@Key("planeTeachSecondPointTitle") String planeTeachSecondPointTitle();
	@Key("planeTeachSecondPointDescription") String planeTeachSecondPointDescription();
	@Key("planeTeachThirdPointTitle") String planeTeachThirdPointTitle();
	@Key("planeTeachThirdPointDescription") String planeTeachThirdPointDescription();
	@Key("planeTeachFinalise") String planeTeachFinalise();

	/**
	 * A method named File does not clash with the java.io.File type, which is not imported here.
	 * Java also keeps method and type names in separate namespaces.
	 */
	@Key("File") String File();
	@Key("File_not_found") String fileNotFound();
	/**
	 * robotFileNotFound takes the file name, while File_not_found just above takes none. The
	 * caller selects the form by whether a name is available.
	 */
	@Key("robotFileNotFound") String robotFileNotFound(String fileName);
	@Key("ifFileWasStoredOnExternalDeviceSuggestion") String ifFileWasStoredOnExternalDeviceSuggestion();
	@Key("Filename_") String filename();
	@Key("Filter_") String filter();
	@Key("Fit_program_to_new_TCP") String fitProgramToNewTcp();
	/**
	 * The TCP entries from here to PointNotSet mostly use keys identical to their method names,
	 * including the capitalised first letter.
	 */
	@Key("RecalculateMotions") String RecalculateMotions();
	@Key("UseToolFlange") String UseToolFlange();
	@Key("UseActiveTCP") String UseActiveTCP();
	@Key("SetTCP") String SetTCP();
	@Key("AvailableTCPs") String AvailableTCPs();
	@Key("SetAsDefault") String SetAsDefault();
	@Key("Position") String Position();
	@Key("Orientation") String Orientation();
	@Key("CenterOfGravity") String CenterOfGravity();
	@Key("TeachTCPPositionTitle") String TeachTCPPositionTitle();
	@Key("TeachTCPPositionDescription") String TeachTCPPositionDescription();
	@Key("TeachTCPOrientationTitle") String TeachTCPOrientationTitle();
	@Key("TeachTCPOrientationDescription") String TeachTCPOrientationDescription();
	@Key("CalculatedPosition") String CalculatedPosition();
	@Key("CalculatedOrientation") String CalculatedOrientation();
	@Key("SetPoint") String SetPoint();
	@Key("ModifyPoint") String ModifyPoint();
	/**
	 * The numbered forms take the point number as an int, while SetPoint and ModifyPoint just
	 * above take nothing. SetPointNumber(2) and SetPoint() are separate keys.
	 */
	@Key("SetPointNumber") String SetPointNumber(int pointNumber);
	@Key("ModifyPointNumber") String ModifyPointNumber(int pointNumber);
	@Key("MorePointsNeeded") String MorePointsNeeded();
	@Key("PointsNotSufficientlyDiverse") String PointsNotSufficientlyDiverse();
	@Key("FeatureNotSelected") String FeatureNotSelected();
	@Key("PointNotSet") String PointNotSet();
	@Key("Finish") String Finish();

	@Key("Found_index_data_on_USB_device") String foundIndexDataOnUsbDevice();
	/**
	 * The key and the method spell the number out in words, "Fourtyfive", and take no argument.
	 */
	@Key("Fourtyfive_degrees") String fourtyfiveDegrees();
	@Key("Frequency") String Frequency();
	@Key("From_") String from();
	@Key("From_point") String fromPoint();
	@Key("GUI_MAIN_WINDOW_TITLE") String guiMainWindowTitle();
	@Key("Go_to_initialization_screen") String goToInitializationScreen();
	@Key("Go_to_problem") String goToProblem();
	/**
	 * NotNow matches its key exactly, unlike the underscored keys around it.
	 */
	@Key("NotNow") String NotNow();
	@Key("HI") String HI();
	@Key("Hide_details") String hideDetails();
	@Key("Halt_program_execution_at_this_popup") String haltProgramExecutionAtThisPopup();
	@Key("Hide_Folder_Program_Tree") String hideFolderProgramTree();
	@Key("Home") String Home();
	@Key("Hostname_") String hostname();
	/**
	 * INITIALIZE_EXPLANATION, INITIALIZE_ROBOT_TITLE and INITIALIZE_robot are distinct keys. The
	 * last mixes case inside the key string, and the method initializeRobot hides that difference.
	 */
	@Key("INITIALIZE_EXPLANATION") String initializeExplanation();
	@Key("INITIALIZE_ROBOT_TITLE") String initializeRobotTitle();
	@Key("INITIALIZE_robot") String initializeRobot();
	@Key("UpdatingJointFirmware") String UpdatingJointFirmware();
	/**
	 * Both counters are ints in (attempt, maxAttempts) order: UpdatingJointFirmwareWithAttempt(2,
	 * 5) passes 2 as attempt and 5 as maximum. Reversed arguments compile.
	 */
	@Key("UpdatingJointFirmwareWithAttempt") String UpdatingJointFirmwareWithAttempt(int attempt, int maxAttempts);
	@Key("INSTALLATION_DEFAULT_PROGRAM") String installationDefaultProgram();
	@Key("INSTALLATION_LOAD_SAVE_TITLE") String installationLoadSaveTitle();
	@Key("INSTALLATION_LOAD_SAVE_EXPLANATION") String installationLoadSaveExplanation();
	@Key("INSTALLATION_ROBOT_MOUNTING") String installationRobotMounting();
	@Key("INSTALLATION_ROBOT_MOUNTING_Tilt") String installationRobotMountingTilt();
	@Key("INSTALLATION_SETUP_TCP") String installationSetupTcp();
	@Key("INSTALLATION_SAFETY_TITLE_PLAIN") String installationSafetyTitlePlain();
	@Key("INSTALLATION_TAB_GENERAL") String installationTabGeneral();
	/**
	 * preferencesHeader, passwordHeader and systemHeader take no arguments.
	 */
	@Key("preferencesHeader") String preferencesHeader();
	@Key("passwordHeader") String passwordHeader();
	@Key("systemHeader") String systemHeader();
	/**
	 * The INSTALLATION_TAB_* keys map to methods that lower-case the suffix's inner capitals, for
	 * example "INSTALLATION_TAB_AutoInitialize" to installationTabAutoinitialize.
	 */
	@Key("INSTALLATION_TAB_AutoInitialize") String installationTabAutoinitialize();
	@Key("INSTALLATION_TAB_Def_Program") String installationTabDefProgram();
	@Key("INSTALLATION_TAB_IO_Setup") String installationTabIoSetup();
	@Key("INSTALLATION_TAB_Load_Save") String installationTabLoadSave();
	@Key("INSTALLATION_TAB_Mounting") String installationTabMounting();
	@Key("INSTALLATION_TAB_Safety") String installationTabSafety();
	@Key("INSTALLATION_TAB_Installation_Variables") String installationTabInstallationVariables();
	@Key("INSTALLATION_TAB_Variables") String installationTabVariables();
	@Key("INSTALLATION_TAB_Settings") String installationTabSettings();
	@Key("INSTALLATION_TAB_TCP_Position") String installationTabTcpPosition();
	@Key("tcp") String tcp();
	@Key("startup") String startup();
	@Key("IO_Controller_Input") String ioControllerInput();
	@Key("IO_Controller_Output") String ioControllerOutput();
	@Key("IO_Current") String ioCurrent();
	@Key("IO_Tool_Input") String ioToolInput();
	@Key("IO_Tool_Output") String ioToolOutput();
	/**
	 * IOFilter is the filter label itself. The eight IOFilter_* entries below name its choices,
	 * and each choice is selected by method, not by an argument.
	 */
	@Key("IOFilter") String IOFilter();
	@Key("IOFilter_All") String iofilterAll();
	@Key("IOFilter_Digital") String iofilterDigital();
	@Key("IOFilter_Analog") String iofilterAnalog();
	@Key("IOFilter_Tool") String iofilterTool();
	@Key("IOFilter_Configurable") String iofilterConfigurable();
	@Key("IOFilter_Boolean") String iofilterBoolean();
	@Key("IOFilter_Integer") String iofilterInteger();
	@Key("IOFilter_Float") String iofilterFloat();
	@Key("IP_address") String ipAddress();
	@Key("Illegal_Name") String illegalName();
	@Key("Illegal_Value") String illegalValue();
	@Key("Illegal_variable_name") String illegalVariableName();
	/**
	 * The key keeps two trailing underscores, "In_Progress__", while the method is simply
	 * inProgress.
	 */
	@Key("In_Progress__") String inProgress();
	@Key("Init_Variables_has_to_be_the_top_line") String initVariablesHasToBeTheTopLine();
	@Key("initVariableCannotHaveChildNodes") String initVariableCannotHaveChildNodes();
	@Key("Initialize") String Initialize();
	@Key("Input_Names") String inputNames();
	@Key("Insert") String Insert();
	/**
	 * insertNode takes the node name like addNode and removeNode.
	 */
	@Key("insertNode") String insertNode(String nodeName);
	@Key("Installation_Saved") String installationSaved();
	@Key("Installation_file") String installationFile();
	@Key("Installation_loading") String installationLoading();
	/**
	 * The version is passed as a String, so any version formatting or comparison happens before
	 * the call.
	 */
	@Key("invalidProgramFileVersion") String invalidProgramFileVersion(String version);
	/**
	 * Despite its parameter, invalidProgram receives a program name, under the key
	 * "Invalid_program".
	 */
	@Key("Invalid_program") String invalidProgram(String programName);
	@Key("Item_thikness") String itemThikness();
	@Key("is") String is();
	/**
	 * The JOINT_*_MODE keys form a set of mode labels. JOINT_MODE_UNKNOWN reorders the words but
	 * belongs to the same set, and no method takes a mode value.
	 */
	@Key("JOINT_BOOTING_MODE") String jointBootingMode();
	@Key("JOINT_BACKDRIVE_MODE") String jointBackdriveMode();
	@Key("JOINT_BOOTLOADER_MODE") String jointBootloaderMode();
	@Key("JOINT_CALIBRATION_MODE") String jointCalibrationMode();
	@Key("JOINT_PART_D_CALIBRATION_ERROR_MODE") String jointPartDCalibrationErrorMode();
	@Key("JOINT_FAULT_MODE") String jointFaultMode();
	@Key("JOINT_IDLE_MODE") String jointIdleMode();
	@Key("JOINT_INITIALIZATION_MODE") String jointInitializationMode();
	@Key("JOINT_MODE_UNKNOWN") String jointModeUnknown();
	@Key("JOINT_MOTOR_INITIALISATION_MODE") String jointMotorInitialisationMode();
	@Key("JOINT_NOT_RESPONDING_MODE") String jointNotRespondingMode();
	@Key("JOINT_POWER_OFF_MODE") String jointPowerOffMode();
	@Key("JOINT_RUNNING_MODE") String jointRunningMode();
	/**
	 * Seven numbered joint-name entries run from Joint_0_name to Joint_6_name, while only six
	 * named joints (BASE to WRIST3) are declared below. The numbered and named sets are
	 * independent keys.
	 */
	@Key("Joint_0_name") String joint0Name();
	@Key("Joint_1_name") String joint1Name();
	@Key("Joint_2_name") String joint2Name();
	@Key("Joint_3_name") String joint3Name();
	@Key("Joint_4_name") String joint4Name();
	@Key("Joint_5_name") String joint5Name();
	@Key("Joint_6_name") String joint6Name();
	/**
	 * The parameter type is Enum<JointType> rather than a String or int index. A caller must pass
	 * an enum constant whose Enum type argument is JointType, and a string name will not compile.
	 */
	@Key("joint") String joint(Enum<JointType> jointType);
	@Key("BASE") String BASE();
	@Key("SHOULDER") String SHOULDER();
	@Key("ELBOW") String ELBOW();
	@Key("WRIST1") String WRIST1();
	@Key("WRIST2") String WRIST2();
	@Key("WRIST3") String WRIST3();

	/**
	 * The safety mode arrives as a String, not as an enum, so any enum-to-text conversion happens
	 * before this call.
	 */
	@Key("switchedSafetyMode") String switchedSafetyMode(String safetyMode);
	@Key("safetySummaryExplanation") String safetySummaryExplanation();
	@Key("Euromap") String Euromap();
	@Key("SafetySys") String SafetySys();
	@Key("Undefined") String Undefined();
	@Key("TeachPendant") String TeachPendant();

	@Key("Joint_Acceleration") String jointAcceleration();
	@Key("Joint_Load") String jointLoad();
	@Key("Joint_Speed") String jointSpeed();
	@Key("Keep_SubProgram_File_Updated_with_this_Program") String keepSubprogramFileUpdatedWithThisProgram();
	/**
	 * Metric_Units and US_Units differ from metric and imperial just below. Four keys cover two
	 * unit systems in two wordings.
	 */
	@Key("Metric_Units") String metricUnits();
	@Key("US_Units") String usUnits();
	@Key("metric") String metric();
	@Key("imperial") String imperial();
	/**
	 * LANGUAGE_Select, systemLanguage and keyboardLanguage are distinct keys. Only the first uses
	 * the upper-case prefix style.
	 */
	@Key("LANGUAGE_Select") String languageSelect();
	@Key("systemLanguage") String systemLanguage();
	@Key("keyboardLanguage") String keyboardLanguage();
	@Key("LO") String LO();
	@Key("Legal_tab") String legalTab();
	@Key("Line") String Line();
	@Key("List") String List();
	@Key("Load") String Load();
	@Key("loadConfigurationFile") String loadConfigurationFile();
	@Key("Load_Failed") String loadFailed();
	@Key("Load_File") String loadFile();
	@Key("Load_From_File") String loadFromFile();
	@Key("Load_Installation_") String loadInstallation();
	@Key("Load_Program") String loadProgram();
	@Key("Load_Program_to_Run") String loadProgramToRun();
	@Key("Load_a_different_installation_file") String loadADifferentInstallationFile();
	@Key("Load_robot_installation") String loadRobotInstallation();
	@Key("saveRobotInstallationTitle") String saveRobotInstallationTitle();
	/**
	 * Loop_always, the while-expression text and Loop_xxx sit beside four camel-case loop keys
	 * (loopCount, loopVariable, loopForCount, loopWhileTrue). The two groups are separate entries
	 * with no shared argument.
	 */
	@Key("Loop_always") String loopAlways();
	@Key("Loop_as_long_as_the_following_expression_is_true") String loopAsLongAsTheFollowingExpressionIsTrue();
	@Key("Loop_xxx") String loopXxx();
	@Key("loopCount") String loopCount();
	@Key("loopVariable") String loopVariable();
	@Key("loopForCount") String loopForCount();
	@Key("loopWhileTrue") String loopWhileTrue();
	@Key("Loops") String Loops();
	@Key("MachineOperator") String MachineOperator();
	@Key("Manual") String Manual();
	@Key("Maximun_two_positions") String maximunTwoPositions();
	@Key("Message") String Message();
	/**
	 * The singular and plural missing-URCap texts are separate keys with no count parameter.
	 * Choosing between Missing_Urcap and Missing_Urcaps, or the two Colon forms, is left to the
	 * caller.
	 */
	@Key("Missing_Urcap") String missingUrcap();
	@Key("Missing_Urcaps") String missingUrcaps();
	@Key("Urcap_not_installed_Colon") String urcapNotInstalledColon();
	@Key("Urcaps_not_installed_Colon") String urcapsNotInstalledColon();
	/**
	 * missingUrcapName is the only entry in this group that takes the URCap name.
	 */
	@Key("Missing_Urcap_Name") String missingUrcapName(String urcapName);
	/**
	 * The four Modbus field labels take no arguments.
	 */
	@Key("Modbus_Unit_IP_Address") String modbusUnitIpAddress();
	@Key("Modbus_Slave_Address") String modbusSlaveAddress();
	@Key("Modbus_Signal_Address") String modbusSignalAddress();
	@Key("Modbus_Signal_Name") String modbusSignalName();
	@Key("Move") String Move();
	/**
	 * The three jumpTo... keys name tabs and take no arguments.
	 */
	@Key("jumpToMountingTab") String jumpToMountingTab();
	@Key("jumpToTcpTab") String jumpToTcpTab();
	@Key("jumpToSafetyTab") String jumpToSafetyTab();
	@Key("Move_Joints") String moveJoints();
	@Key("Move_Tool") String moveTool();
	@Key("Move_robot_here") String moveRobotHere();
	@Key("Move_the_robot_to_a_variable_position") String moveTheRobotToAVariablePosition();
	@Key("Move_to_this_position") String moveToThisPosition();
	@Key("moveRobotOutOfRestrictionZone") String moveRobotOutOfRestrictionZone();
	@Key("NO_CONTROLLER") String noController();
	@Key("NO_FILE_SELECTED") String noFileSelected();
	@Key("Name_is_already_used") String nameIsAlreadyUsed();
	/**
	 * Both arguments are Strings, the blend value first and the neighbour's name second. Reversed,
	 * the call still compiles.
	 */
	@Key("nearestNeighborBlend") String nearestNeighborBlend(String blendValue, String neighborName);
	@Key("Network_detailed_settings") String networkDetailedSettings();
	@Key("New") String New();
	@Key("New_Name") String newName();
	@Key("New_program_heading") String newProgramHeading();
	@Key("Next") String Next();
	@Key("No") String No();
	@Key("No_Action") String noAction();
	@Key("No_Wait") String noWait();
	@Key("No_node_selected") String noNodeSelected();
	@Key("No_run_from_here") String noRunFromHere();
	@Key("No_valid_updates_found") String noValidUpdatesFound();
	@Key("None") String None();
	@Key("Not_Connected_to_Controller_Please_Restart_Controller") String notConnectedToControllerPleaseRestartController();
	@Key("Not_a_Number") String notANumber();
	/**
	 * notAProgram and fileIsNotAValidRobotProgram both take the file name under different keys.
	 * unknownLoadProgramError takes none.
	 */
	@Key("Not_a_program") String notAProgram(String fileName);
	@Key("fileIsNotAValidRobotProgram") String fileIsNotAValidRobotProgram(String fileName);
	@Key("unknownLoadProgramError") String unknownLoadProgramError();
	@Key("Not_a_whole_Number") String notAWholeNumber();
	@Key("Not_an_Installation_File") String notAnInstallationFile();
	/**
	 * notAnInstallation takes the file name, while Not_an_Installation_File just above takes none.
	 */
	@Key("Not_an_installation") String notAnInstallation(String fileName);
	@Key("Number_has_to_be_2_or_above") String numberHasToBe2OrAbove();
	@Key("errorMountingDoesNotMatchAccelerometerData") String errorMountingDoesNotMatchAccelerometerData();
	@Key("warningStayClearOfRobotWhenStarting") String warningStayClearOfRobotWhenStarting();
	/**
	 * OFF/Off, ON/On and START/Start are three pairs whose keys and method names differ only in
	 * case. Each pair is two distinct methods, so a case-normalising rename would produce
	 * duplicate signatures.
	 */
	@Key("OFF") String OFF();
	@Key("OK") String OK();
	@Key("ON") String ON();
	@Key("START") String START();
	@Key("Off") String Off();
	@Key("On") String On();
	@Key("Start") String Start();
	@Key("Starting_Program") String startingProgram();
	@Key("Correcting_Program") String correctingProgram();
	@Key("Only_position_nodes_allowed_here") String onlyPositionNodesAllowedHere();
	@Key("Open") String Open();
	@Key("Optional_program_sequences") String optionalProgramSequences();
	@Key("Output_Names") String outputNames();
	/**
	 * The four PLACEHOLDER_* entries take no arguments.
	 */
	@Key("PLACEHOLDER_FUNCTION") String placeholderFunction();
	@Key("PLACEHOLDER_POSE") String placeholderPose();
	@Key("PLACEHOLDER_UNNAMED") String placeholderUnnamed();
	@Key("PLACEHOLDER_VARIABLE") String placeholderVariable();
	@Key("POPUP_Emergency_Stopped") String popupEmergencyStopped();
	/**
	 * The action name is passed separately; POPUP_Emergency_Stopped just above is the no-argument
	 * form.
	 */
	@Key("POPUP_Emergency_Stopped_ToProceed") String popupEmergencyStoppedToproceed(String actionName);
	@Key("Password_has_been_changed") String passwordHasBeenChanged();
	@Key("Passwords_do_not_match_") String passwordsDoNotMatch();
	@Key("PASSWORD_CANNOT_BE_EMPTY") String passwordCannotBeEmpty();
	@Key("Paste") String Paste();
	@Key("Payload") String Payload();
	@Key("analogInput") String analogInput();
	@Key("analogOutput") String analogOutput();
	@Key("pleaseCheckIOConfigurationInControlBox") String pleaseCheckIOConfigurationInControlBox();
	/**
	 * The five IOAction* keys name input actions and match their method names exactly.
	 */
	@Key("IOActionNone") String IOActionNone();
	@Key("IOActionStart") String IOActionStart();
	@Key("IOActionStop") String IOActionStop();
	@Key("IOActionPause") String IOActionPause();
	@Key("IOActionFreedrive") String IOActionFreedrive();
	/**
	 * payloadValueRange takes only the maximum and payloadMinimumValue only the minimum, each
	 * followed by the unit. There is no entry here that takes both bounds.
	 */
	@Key("Payload_value_range") String payloadValueRange(double max, String unit);
	@Key("Payload_minimum_value") String payloadMinimumValue(double min, String unit);
	@Key("Perform_action_now") String performActionNow();
	@Key("PickSequence") String PickSequence();
	@Key("Pick_and_Place") String pickAndPlace();
	@Key("PlaceSequence") String PlaceSequence();
	@Key("Please_Select_an_Input_or_Output") String pleaseSelectAnInputOrOutput();
	@Key("Please_enter_comment") String pleaseEnterComment();
	@Key("Please_select_the_time") String pleaseSelectTheTime();
	@Key("SelectCurrentTime") String SelectCurrentTime();
	@Key("Please_select_todays_date") String pleaseSelectTodaysDate();
	@Key("SelectCurrentDate") String SelectCurrentDate();
	@Key("Time_format") String timeFormat();
	@Key("Date_format") String dateFormat();
	/**
	 * The key starts with a digit, "12_hour", which a Java method name cannot, so the method is
	 * _12Hour. _24Hour follows the same rule.
	 */
	@Key("12_hour") String _12Hour();
	@Key("24_hour") String _24Hour();
	@Key("Please_enter_text_to_be_displayed_in_the_program_tree") String pleaseEnterTextToBeDisplayedInTheProgramTree();
	@Key("Please_select") String pleaseSelect();
	@Key("Please_select_between_stacking_and_destacking") String pleaseSelectBetweenStackingAndDestacking();
	@Key("Please_select_language") String pleaseSelectLanguage();
	@Key("Please_select_units") String pleaseSelectUnits();
	@Key("selectYourNetworkMethod") String selectYourNetworkMethod();
	@Key("Please_specifiy_the_robot_position_for_this_waypoint") String pleaseSpecifiyTheRobotPositionForThisWaypoint();
	@Key("Please_specifiy_the_robot_position_for_this_feature") String pleaseSpecifiyTheRobotPositionForThisFeature();
	@Key("Please_wait") String pleaseWait();
	@Key("Point_1_to_2_interval_count") String point1To2IntervalCount();
	@Key("Point_2_to_3_interval_count") String point2To3IntervalCount();
	@Key("Point_3_to_4_interval_count") String point3To4IntervalCount();
	@Key("PolyScope_Robot_User_Interface") String polyscopeRobotUserInterface();
	@Key("Popup_type") String popupType();
	/**
	 * Line and column are both Strings in (line, column) order: positionInScript("14", "3") passes
	 * 14 as the line. Swapping them compiles.
	 */
	@Key("Position_in_script") String positionInScript(String lineNumber, String columnNumber);
	@Key("Positions_in_a_box") String positionsInABox();
	@Key("Positions_in_a_square") String positionsInASquare();
	@Key("Positions_on_a_line") String positionsOnALine();
	@Key("Preferred_DNS_server") String preferredDnsServer();
	@Key("Preview_Popup") String previewPopup();
	@Key("Previous") String Previous();
	@Key("Program") String Program();
	/**
	 * The parameter is the program's name, and programName is also used as a parameter name in
	 * other methods. This method is the one keyed "programName".
	 */
	@Key("programName") String programName(String name);
	@Key("Program_Loaded_Error") String programLoadedError();
	@Key("Program_Loops_Forever") String programLoopsForever();
	@Key("Program_Robot") String programRobot();
	@Key("Program_Structure_Editor_Title") String programStructureEditorTitle();
	@Key("Program_large_label") String programLargeLabel();
	/**
	 * programNodeType takes the node type as a String, while programNodeTypeRaw takes none. They
	 * are separate keys.
	 */
	@Key("Program_node_type") String programNodeType(String nodeType);
	@Key("Program_node_type_raw") String programNodeTypeRaw();
	@Key("Unsaved") String Unsaved();
	/**
	 * The order is program name then file name, both Strings, so reversing them compiles.
	 */
	@Key("Starting_program_log_message") String startingProgramLogMessage(String programName, String fileName);
	@Key("Last_saved") String lastSaved();
	/**
	 * The DefaultProgramFile_* and AutostartDefaultProgram_* keys map to methods that lower-case
	 * the part before the underscore, for example "DefaultProgramFile_title" to
	 * defaultprogramfileTitle.
	 */
	@Key("DefaultProgramFile_title") String defaultprogramfileTitle();
	@Key("DefaultProgramFile_explanation") String defaultprogramfileExplanation();
	@Key("DefaultProgramFile_checkbox") String defaultprogramfileCheckbox();
	@Key("AutostartDefaultProgram_warning") String autostartdefaultprogramWarning();
	@Key("DefaultProgramFile_select") String defaultprogramfileSelect();
	@Key("AutostartDefaultProgram_start_checkbox") String autostartdefaultprogramStartCheckbox();
	@Key("edge_to") String edgeTo();
	@Key("AutoInitialize_title") String autoinitializeTitle();
	@Key("AutoInitialize_explanation") String autoinitializeExplanation();
	@Key("AutoInitialize_warning") String autoinitializeWarning();
	@Key("Only_Remote_Control_Mode_Warning") String onlyRemoteControlModeWarning();
	@Key("AutoInitialize_checkbox") String autoinitializeCheckbox();
	@Key("when") String when();
	@Key("autoinitializeFailed") String autoinitializeFailed();
	/**
	 * The program-not-complete texts mix camel-case and underscore keys in one family:
	 * programNotCompleteTitle, Program_not_complete_message, programNotCompleteSuggestion. Each
	 * needs its exact key.
	 */
	@Key("programNotCompleteTitle") String programNotCompleteTitle();
	@Key("Program_not_complete_message") String programNotCompleteMessage();
	@Key("programNotCompleteSuggestion") String programNotCompleteSuggestion();
	/**
	 * Two expression families follow, each with Title, Message and Suggestion. In the second, only
	 * the Message takes the expression name.
	 */
	@Key("ExpressionNotWellDefined_Title") String expressionnotwelldefinedTitle();
	@Key("ExpressionNotWellDefined_Message") String expressionnotwelldefinedMessage();
	@Key("ExpressionNotWellDefined_Suggestion") String expressionnotwelldefinedSuggestion();
	@Key("UndefinedExpression_Title") String undefinedexpressionTitle();
	@Key("UndefinedExpression_Message") String undefinedexpressionMessage(String expressionName);
	@Key("UndefinedExpression_Suggestion") String undefinedexpressionSuggestion();
	@Key("Program_status_running") String programStatusRunning();
	@Key("Program_status_paused") String programStatusPaused();
	@Key("Program_status_stopped") String programStatusStopped();
	@Key("Program_time_large") String programTimeLarge();
	@Key("Running") String Running();
	@Key("Paused") String Paused();
	@Key("Stopped") String Stopped();
	@Key("AutoStartWillBeEnabled") String AutoStartWillBeEnabled();
	@Key("AutoStartIsDisabled") String AutoStartIsDisabled();
	/**
	 * AutoProgramStart takes the program name, while AutoStartProgram just below takes none. The
	 * two have similar names but different keys and arity.
	 */
	@Key("AutoProgramStart") String AutoProgramStart(String programName);
	@Key("AutoStartProgram") String AutoStartProgram();
	@Key("NoVariables") String NoVariables();
	@Key("Installation_Variables") String installationVariables();
	@Key("Variable_name_already_exists") String variableNameAlreadyExists();
	@Key("Edit_Value") String editValue();
	@Key("Value_is_not_valid") String valueIsNotValid();
	@Key("Duplicate_variable_found") String duplicateVariableFound();
	@Key("One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables") String oneOrMoreOfTheProgramVariablesHaveTheSameNameAsTheInstallationVariables();
	@Key("Please_choose_an_option_to_resolve_the_issue") String pleaseChooseAnOptionToResolveTheIssue();
	@Key("Use_installation_variables") String useInstallationVariables();
	@Key("Rename_program_variables") String renameProgramVariables();
	@Key("Create_new_installation_variable") String createNewInstallationVariable();
	@Key("Value") String Value();
	@Key("New_value") String newValue();
	@Key("Name") String Name();
	/**
	 * The method nameName takes the name under the key "Name_name", separate from the no-argument
	 * Name just above.
	 */
	@Key("Name_name") String nameName(String name);
	@Key("RENAMEFILE") String RENAMEFILE();
	@Key("calibrateRobot") String calibrateRobot();
	@Key("confirmDeleteModbusUnitTitle") String confirmDeleteModbusUnitTitle();
	/**
	 * The Modbus unit family's Explanation takes the unit name. The signal family's Explanation
	 * takes the signal name first and then the unit name, both Strings, so the order matters but
	 * the compiler does not check it.
	 */
	@Key("confirmDeleteModbusUnitExplanation") String confirmDeleteModbusUnitExplanation(String unitName);
	@Key("confirmDeleteModbusUnitAction") String confirmDeleteModbusUnitAction();
	@Key("confirmDeleteModbusSignalTitle") String confirmDeleteModbusSignalTitle();
	@Key("confirmDeleteModbusSignalExplanation") String confirmDeleteModbusSignalExplanation(String signalName, String unitName);
	@Key("confirmDeleteModbusSignalAction") String confirmDeleteModbusSignalAction();

	@Key("REQUEST_Support") String requestSupport();
	@Key("maxSpeed") String maxSpeed();
	@Key("position") String position();
	@Key("advancedSettings") String advancedSettings();
	@Key("advancedOptions") String advancedOptions();
	@Key("basicSettings") String basicSettings();
	@Key("selectSafetyLimitsMode") String selectSafetyLimitsMode();
	/**
	 * The four general-limit presets each have a ...GeneralLimits entry and a ...Label entry:
	 * fullSpeed, default, lowSpeed and verySafe. Neither form takes an argument.
	 */
	@Key("fullSpeedGeneralLimits") String fullSpeedGeneralLimits();
	@Key("defaultGeneralLimits") String defaultGeneralLimits();
	@Key("lowSpeedGeneralLimits") String lowSpeedGeneralLimits();
	@Key("verySafeGeneralLimits") String verySafeGeneralLimits();
	@Key("fullSpeedLabel") String fullSpeedLabel();
	@Key("defaultLabel") String defaultLabel();
	@Key("lowSpeedLabel") String lowSpeedLabel();
	@Key("verySafeLabel") String verySafeLabel();
	/**
	 * The safety-input labels from unassigned to threePositionEnablingInput take no arguments.
	 */
	@Key("unassigned") String unassigned();
	@Key("emergencyStop") String emergencyStop();
	@Key("reducedMode") String reducedMode();
	@Key("notReducedMode") String notReducedMode();
	@Key("safeGuardReset") String safeGuardReset();
	@Key("operationalModeInput") String operationalModeInput();
	@Key("threePositionEnablingInput") String threePositionEnablingInput();
	@Key("ModeSelectorWithout3PositionEnablingInputError") String ModeSelectorWithout3PositionEnablingInputError();
	@Key("SafeguardResetDisabledWarning") String SafeguardResetDisabledWarning();
	@Key("robotNotStopping") String robotNotStopping();
	@Key("robotMoving") String robotMoving();
	@Key("safeguardStop") String safeguardStop();
	/**
	 * systemEmergencyStop differs only in case from SystemEmergencyStop declared earlier. Both
	 * must stay distinct methods.
	 */
	@Key("systemEmergencyStop") String systemEmergencyStop();
	/**
	 * The safetyMode* labels each name one mode and none takes an argument. switchedSafetyMode is
	 * the entry that accepts a mode string.
	 */
	@Key("safetyModeDisabled") String safetyModeDisabled();
	@Key("safetyModeNormal") String safetyModeNormal();
	@Key("safetyModeReduced") String safetyModeReduced();
	@Key("safetyModeBoth") String safetyModeBoth();
	@Key("safetyModeSafeguardStop") String safetyModeSafeguardStop();
	@Key("safetyModeProtectiveStop") String safetyModeProtectiveStop();
	@Key("safetyModeSystemEmergencyStop") String safetyModeSystemEmergencyStop();
	@Key("safetyModeRobotEmergencyStop") String safetyModeRobotEmergencyStop();
	@Key("safetyModeViolation") String safetyModeViolation();
	@Key("safetyModeFault") String safetyModeFault();
	@Key("safetyModeRecovery") String safetyModeRecovery();
	/**
	 * The plane number is an int, so safetyPlaneDefaultName(3) passes the raw number 3 to the
	 * text.
	 */
	@Key("safetyPlaneDefaultName") String safetyPlaneDefaultName(int planeNumber);
	@Key("selectSafetyMode") String selectSafetyMode();
	@Key("safetyModeHasChangedTo") String safetyModeHasChangedTo();
	@Key("normalModeColumnHeader") String normalModeColumnHeader();
	@Key("faultMode") String faultMode();
	@Key("violationMode") String violationMode();
	@Key("recoveryMode") String recoveryMode();
	@Key("SafetyMessage") String SafetyMessage();
	/**
	 * The G5 variant of the must-be-set password text is a separate key, chosen by calling the G5
	 * method rather than through a parameter.
	 */
	@Key("SAFETY_PASSWORD_MUST_BE_SET") String safetyPasswordMustBeSet();
	@Key("SAFETY_PASSWORD_MUST_BE_SET_G5") String safetyPasswordMustBeSetG5();
	@Key("confirmDeleteAdvancedSettingsTitle") String confirmDeleteAdvancedSettingsTitle();
	@Key("confirmDeleteAdvancedSettingsExplanation") String confirmDeleteAdvancedSettingsExplanation();
	@Key("confirmDeleteAdvancedSettingsAction") String confirmDeleteAdvancedSettingsAction();
	/**
	 * Two apply-safety families differ in their second choice, Revert versus Cancel. Each has all
	 * four suffixes and takes no arguments.
	 */
	@Key("confirmApplySafetySettingsOrRevertTitle") String confirmApplySafetySettingsOrRevertTitle();
	@Key("confirmApplySafetySettingsOrRevertExplanation") String confirmApplySafetySettingsOrRevertExplanation();
	@Key("confirmApplySafetySettingsOrRevertAction") String confirmApplySafetySettingsOrRevertAction();
	@Key("confirmApplySafetySettingsOrRevertCancel") String confirmApplySafetySettingsOrRevertCancel();
	@Key("confirmApplySafetySettingsOrCancelTitle") String confirmApplySafetySettingsOrCancelTitle();
	@Key("confirmApplySafetySettingsOrCancelExplanation") String confirmApplySafetySettingsOrCancelExplanation();
	@Key("confirmApplySafetySettingsOrCancelAction") String confirmApplySafetySettingsOrCancelAction();
	@Key("confirmApplySafetySettingsOrCancelCancel") String confirmApplySafetySettingsOrCancelCancel();
	@Key("jointPositionLimitsIncompatibleWithRobotTypeTitle") String jointPositionLimitsIncompatibleWithRobotTypeTitle();
	@Key("jointPositionLimitsIncompatibleWithRobotTypeExplanation") String jointPositionLimitsIncompatibleWithRobotTypeExplanation();
	/**
	 * The default-installation variants take the robot type and then the installation name, both
	 * Strings. The non-default Explanation variants take none. The weight-limits pair below uses
	 * the same order.
	 */
	@Key("jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation") String jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(String robotType, String installationName);
	@Key("jointsVerification") String jointsVerification();
	@Key("weightLimitsIncompatibleWithRobotTypeTitle") String weightLimitsIncompatibleWithRobotTypeTitle();
	@Key("weightLimitsIncompatibleWithRobotTypeExplanation") String weightLimitsIncompatibleWithRobotTypeExplanation();
	@Key("weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation") String weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(String robotType, String installationName);

	@Key("Readings") String Readings();
	@Key("Real_Robot") String realRobot();
	@Key("Relative_Motion_given_by_the_difference_between_from_and_to_positions") String relativeMotionGivenByTheDifferenceBetweenFromAndToPositions();
	@Key("Remember_pattern_position_between_program_runs") String rememberPatternPositionBetweenProgramRuns();
	@Key("Remove") String Remove();
	@Key("Remove_point") String removePoint();
	@Key("Remove_this_waypoint") String removeThisWaypoint();
	/**
	 * The command name is the only argument; the key "confirmRemoveThisCommand" has no Title or
	 * Action companions.
	 */
	@Key("confirmRemoveThisCommand") String confirmRemoveThisCommand(String commandName);
	@Key("Rename") String Rename();
	@Key("Reset_to_defaults") String resetToDefaults();
	@Key("Restart_now") String restartNow();
	@Key("Restart_the_gui_for_language_settings_to_take_effect") String restartTheGuiForLanguageSettingsToTakeEffect();
	@Key("internal") String internal();
	@Key("external") String external();
	/**
	 * Robot takes no argument and is keyed "Robot", while robot just below takes a name and is
	 * keyed "Robot_". The two keys differ by a trailing underscore and the methods by case and
	 * arity.
	 */
	@Key("Robot") String Robot();
	@Key("robotConfiguration") String robotConfiguration();
	@Key("Robot_") String robot(String robotName);
	@Key("Robot_Controller_") String robotController();
	@Key("Robot_Current") String robotCurrent();
	@Key("Robot_Health") String robotHealth();
	@Key("Robot_Power") String robotPower();
	@Key("Robot_View") String robotView();
	/**
	 * View and World_feature follow Robot_View but are independent keys.
	 */
	@Key("View") String View();
	@Key("World_feature") String worldFeature();
	@Key("Robot_Voltage") String robotVoltage();
	@Key("undefinedPosition") String undefinedPosition();
	@Key("Robot_is_alread_at_this_waypoint") String robotIsAlreadAtThisWaypoint();
	@Key("Rotate_Robot_Base_Mounting") String rotateRobotBaseMounting();
	@Key("Run_program_from_start_") String runProgramFromStart();
	@Key("SAFETY_STOPPED") String safetyStopped();
	/**
	 * The SETUP_* keys map to methods that lower-case their inner capitals, for example
	 * "SETUP_LanguageSelectTitle" to setupLanguageselecttitle. setupUnitsTitle is a separate
	 * camel-case key next to SETUP_UnitsSelectTitle.
	 */
	@Key("SETUP_LanguageSelectTitle") String setupLanguageselecttitle();
	@Key("SETUP_UnitsSelectTitle") String setupUnitsselecttitle();
	@Key("setupUnitsTitle") String setupUnitsTitle();
	@Key("SETUP_SetTimeTitle") String setupSettimetitle();
	@Key("SETUP_SetDateTitle") String setupSetdatetitle();
	/**
	 * SHIFT and SHIFT_KEY are separate keys for similar wording.
	 */
	@Key("SHIFT") String SHIFT();
	@Key("SHIFT_KEY") String shiftKey();
	@Key("SIM_SECURITY_STOP") String simSecurityStop();
	@Key("SPLASH_LOADING") String splashLoading();
	@Key("START_CONTROLLER") String startController();
	@Key("RESTART_CONTROLLER") String restartController();
	@Key("UNLOCK_PROTECTIVE_STOP") String unlockProtectiveStop();
	@Key("GO_TO_RECOVERY_MODE") String goToRecoveryMode();
	@Key("SUPPRESS_EXPLANATION") String suppressExplanation();
	@Key("Save") String Save();
	@Key("Save_As") String saveAs();
	@Key("Save_Error") String saveError();
	@Key("Save_SubProgram") String saveSubprogram();
	@Key("Save_program_") String saveProgram();
	/**
	 * saveProgramChanges takes the program name, while Save_program_question below takes none.
	 */
	@Key("Save_program_changes_") String saveProgramChanges(String programName);
	@Key("Save_program_question") String saveProgramQuestion();
	@Key("Save_the_current_installation") String saveTheCurrentInstallation();
	@Key("safetyCheck") String safetyCheck();
	@Key("releaseProtectiveStop") String releaseProtectiveStop();

	/**
	 * The SAFETY_TAB_* keys sit beside the camel-case safetyTabPlanes, safetyTabToolPosition and
	 * safetyTabToolDirection. Both styles name tabs in the same set.
	 */
	@Key("SAFETY_TAB_LIMITS_BUBBLE_TITLE") String safetyTabLimitsBubbleTitle();
	@Key("SAFETY_TAB_JOINT_LIMITS") String safetyTabJointLimits();
	@Key("SAFETY_TAB_GENERAL_LIMITS") String safetyTabGeneralLimits();
	@Key("SAFETY_TAB_IO_SETUP") String safetyTabIoSetup();
	@Key("SAFETY_TAB_PASSWORD") String safetyTabPassword();
	@Key("SAFETY_TAB_BOUNDARIES") String safetyTabBoundaries();
	@Key("safetyTabPlanes") String safetyTabPlanes();
	@Key("safetyTabToolPosition") String safetyTabToolPosition();
	@Key("SAFETY_TAB_TOOL_ORIENTATION") String safetyTabToolOrientation();
	@Key("safetyTabToolDirection") String safetyTabToolDirection();
	@Key("SAFETY_TAB_MISC_SETUP") String safetyTabMiscSetup();
	@Key("SAFETY_PW_Set_safety_password") String safetyPwSetSafetyPassword();
	@Key("SAFETY_infinite_revolute_wrist3") String safetyInfiniteRevoluteWrist3();

	@Key("safetyPassword") String safetyPassword();
	/**
	 * incorrectSafetyPassword and incorrectPassword are separate texts. The wrong-password entry
	 * keyed "Wrong_password_" further down is a third.
	 */
	@Key("incorrectSafetyPassword") String incorrectSafetyPassword();
	@Key("incorrectPassword") String incorrectPassword();
	@Key("SAFETY_limits_max_joint_speed") String safetyLimitsMaxJointSpeed();
	@Key("SAFETY_limits_range_joint_pos") String safetyLimitsRangeJointPos();
	@Key("SAFETY_limits_explain_joint_limits") String safetyLimitsExplainJointLimits();
	@Key("SAFETY_limits_explain_general_limits") String safetyLimitsExplainGeneralLimits();
	/**
	 * The maximum number of decimals is an int: decimalPrecisionIsTooHigh(2) passes 2.
	 * decimalPrecisionGreaterThanOne takes no argument.
	 */
	@Key("decimalPrecisionIsTooHigh") String decimalPrecisionIsTooHigh(int maxDecimals);
	@Key("decimalPrecisionGreaterThanOne") String decimalPrecisionGreaterThanOne();
	@Key("Script_Code") String scriptCode();
	@Key("fileEditor") String fileEditor();
	@Key("performSearch") String performSearch();
	@Key("search") String search();
	@Key("Searching_for_index_data_on_USB_device") String searchingForIndexDataOnUsbDevice();
	@Key("Protective_Stopped") String protectiveStopped();
	@Key("Select_IO") String selectIo();
	@Key("Self_Reference") String selfReference();
	@Key("sequenceBeforeStart") String sequenceBeforeStart();
	@Key("sequenceAfterEnd") String sequenceAfterEnd();
	@Key("Set_Analog_Output") String setAnalogOutput();
	@Key("Set_Digital_Output") String setDigitalOutput();
	@Key("Set_initial_variable_values") String setInitialVariableValues();
	@Key("Set_PASSWORD") String setPassword();
	/**
	 * setOperationalModePassword and Set_SAFETY_PASSWORD sit beside Set_PASSWORD as three separate
	 * set-password labels.
	 */
	@Key("setOperationalModePassword") String setOperationalModePassword();
	@Key("Set_SAFETY_PASSWORD") String setSafetyPassword();
	@Key("applyPassword") String applyPassword();
	@Key("clearPassword") String clearPassword();
	@Key("passwordCleared") String passwordCleared();
	@Key("Set_this_point") String setThisPoint();
	@Key("Set_this_feature") String setThisFeature();
	@Key("Set_this_waypoint") String setThisWaypoint();
	@Key("Set_TIME") String setTime();
	@Key("Set_DATE") String setDate();
	@Key("ApplyAndRestart") String ApplyAndRestart();
	@Key("Set_to_value_from_previous_run") String setToValueFromPreviousRun();
	@Key("Set_total_payload_to") String setTotalPayloadTo();
	@Key("Use_active_tcp_as_cog") String useActiveTcpAsCog();
	@Key("Setting_the_Tool_Center_Point") String settingTheToolCenterPoint();
	@Key("Setup_NETWORK") String setupNetwork();
	@Key("Setup_Robot") String setupRobot();
	@Key("Shut_Down_Robot") String shutDownRobot();
	@Key("Shared_Parameters") String sharedParameters();
	@Key("Show_SubProgram_Tree") String showSubprogramTree();
	@Key("Show_advanced_options") String showAdvancedOptions();
	/**
	 * The confirmShutdownRobot family and the optionPowerOff, optionShutdown and optionRestart
	 * entries take no arguments.
	 */
	@Key("confirmShutdownRobotTitle") String confirmShutdownRobotTitle();
	@Key("confirmShutdownRobotExplanation") String confirmShutdownRobotExplanation();
	@Key("confirmShutdownRobotAction") String confirmShutdownRobotAction();
	@Key("optionPowerOffTitle") String optionPowerOffTitle();
	@Key("optionPowerOffExplanation") String optionPowerOffExplanation();
	@Key("optionShutdown") String optionShutdown();
	@Key("optionRestart") String optionRestart();
	@Key("AdvancedViewScript") String AdvancedViewScript();
	@Key("AdvancedViewStackTrace") String AdvancedViewStackTrace();
	@Key("Simulated") String Simulated();
	@Key("SimulatedRobot") String SimulatedRobot();
	@Key("Simulation") String Simulation();
	/**
	 * singleStepNotPossibleUntilProgramIsFullyDefined takes the program name.
	 */
	@Key("singleStepNotPossibleUntilProgramIsFullyDefined") String singleStepNotPossibleUntilProgramIsFullyDefined(String programName);
	@Key("confirmChangeMotionTitle") String confirmChangeMotionTitle();
	@Key("confirmChangeMotionExplanation") String confirmChangeMotionExplanation();
	@Key("confirmChangeMotionAction") String confirmChangeMotionAction();
	@Key("Special_Sequence") String specialSequence();
	@Key("Special_program_sequence_after_the_last_point") String specialProgramSequenceAfterTheLastPoint();
	@Key("Special_program_sequence_before_the_first_point") String specialProgramSequenceBeforeTheFirstPoint();
	@Key("Specify_the_Position") String specifyThePosition();
	@Key("Specify_the_new_name_for_the_file") String specifyTheNewNameForTheFile();
	@Key("Speed") String Speed();
	@Key("Square") String Square();
	@Key("Stacking") String Stacking();
	@Key("Static_Address") String staticAddress();
	@Key("Stop_Program") String stopProgram();
	@Key("Stop_after_xxx") String stopAfterXxx();
	@Key("Stop_at_this_point") String stopAtThisPoint();
	@Key("Stop_when_xxx") String stopWhenXxx();
	@Key("Structure") String Structure();
	@Key("SubProgram_file") String subprogramFile();
	@Key("Subnet_mask") String subnetMask();
	@Key("Suppress") String Suppress();
	@Key("CannotSuppressNode") String CannotSuppressNode();
	/**
	 * The TAB_* keys map to camel-case methods. fieldbus and tabCalibration sit among them with
	 * keys already in lower camel case.
	 */
	@Key("TAB_AUTOMOVE") String tabAutomove();
	@Key("TAB_AUTOMOVE_TITLE") String tabAutomoveTitle();
	@Key("TAB_COMMAND") String tabCommand();
	@Key("TAB_GRAPHICS") String tabGraphics();
	@Key("TAB_INSTALLATION") String tabInstallation();
	@Key("fieldbus") String fieldbus();
	@Key("TAB_IO") String tabIo();
	@Key("TAB_LOG") String tabLog();
	@Key("TAB_MOVE") String tabMove();
	@Key("TAB_SETUP") String tabSetup();
	@Key("TAB_PROGRAM_CORRECTION") String tabProgramCorrection();
	@Key("TAB_PROGRAM_CORRECTION_EXIT") String tabProgramCorrectionExit();
	@Key("Exit_Program_Correction") String exitProgramCorrection();
	@Key("Exit_Program_Correction_Description") String exitProgramCorrectionDescription();
	@Key("TAB_PROGRAM") String tabProgram();
	@Key("tabCalibration") String tabCalibration();
	@Key("TAB_RUN") String tabRun();
	@Key("TAB_STRUCTURE") String tabStructure();
	@Key("TAB_VARIABLES") String tabVariables();
	@Key("TAB_HELP") String tabHelp();
	@Key("TCP_Coordinates") String tcpCoordinates();
	@Key("TestJoints") String TestJoints();
	@Key("ActiveTCP") String ActiveTCP();
	@Key("TITLE_SaveProgramAs") String titleSaveprogramas();

	/**
	 * The TOKEN_* keys supply short I/O labels. TOKEN_ON_0V maps to tokenOn0v, keeping the digit
	 * and lower-casing the V.
	 */
	@Key("TOKEN_ANALOG_INPUT_ABBREV") String tokenAnalogInputAbbrev();
	@Key("TOKEN_ANALOG_OUTPUT_ABBREV") String tokenAnalogOutputAbbrev();
	@Key("TOKEN_DIGITAL_HI") String tokenDigitalHi();
	@Key("TOKEN_DIGITAL_INPUT_ABBREV") String tokenDigitalInputAbbrev();
	@Key("TOKEN_DIGITAL_LO") String tokenDigitalLo();
	@Key("TOKEN_DIGITAL_OUTPUT_ABBREV") String tokenDigitalOutputAbbrev();
	@Key("TOKEN_INPUT_ABBREV") String tokenInputAbbrev();
	@Key("TOKEN_OFF_OPEN") String tokenOffOpen();
	@Key("TOKEN_ON_0V") String tokenOn0v();
	@Key("TOKEN_OUTPUT_ABBREV") String tokenOutputAbbrev();
	@Key("to_use_in_programs") String toUseInPrograms();
	/**
	 * The four TOUCH_CALIBRATE_* keys take no arguments.
	 */
	@Key("TOUCH_CALIBRATE_OK_AND_RESTART") String touchCalibrateOkAndRestart();
	@Key("TOUCH_CALIBRATE_POINT_PRECISELY") String touchCalibratePointPrecisely();
	@Key("TOUCH_CALIBRATE_STEADY_MESSAGE") String touchCalibrateSteadyMessage();
	@Key("TOUCH_CALIBRATE_TOO_FAR_AWAY") String touchCalibrateTooFarAway();

	@Key("The_Main_Program_cannot_be_removed") String theMainProgramCannotBeRemoved();
	@Key("The_Robot_Cannot_Proceed_with_Normal_Operation_") String theRobotCannotProceedWithNormalOperation();
	@Key("The_Robot_has_Changed_Mode") String theRobotHasChangedMode();
	@Key("The_name_Waypoint_is_reserved_for_undefined_positions") String theNameWaypointIsReservedForUndefinedPositions();
	@Key("The_name_is_the_same_as_the_current_program") String theNameIsTheSameAsTheCurrentProgram();
	@Key("chooseADifferentNameForTheSubProgram") String chooseADifferentNameForTheSubProgram();
	@Key("moveRobot") String moveRobot();
	@Key("robotInRecoveryMode") String robotInRecoveryMode();
	@Key("specifyWhenTheNextStackPositionIsReached") String specifyWhenTheNextStackPositionIsReached();
	@Key("The_payload_at_the_TCP_is") String thePayloadAtTheTcpIs();
	/**
	 * The mass is a double followed by its unit: tcpPayload(1.5, "kg") passes 1.5 as mass. Unlike
	 * measuredDistance, the number stays unformatted when passed.
	 */
	@Key("tcpPayload") String tcpPayload(double mass, String unit);
	/**
	 * The variable name is the only argument.
	 */
	@Key("countingVariableUsedToTraverse") String countingVariableUsedToTraverse(String variableName);
	@Key("There_can_be_only_one_Init_Variables_node") String thereCanBeOnlyOneInitVariablesNode();
	@Key("thereCanBeOnlyOneBeforeStartNode") String thereCanBeOnlyOneBeforeStartNode();
	@Key("There_can_be_only_one_main_robot_program") String thereCanBeOnlyOneMainRobotProgram();
	/**
	 * programUsesInstallation takes the installation name. The confirmLoadProgramsInstallation and
	 * confirmDeleteProgrammedPositions families below each pass an argument only to their
	 * Explanation.
	 */
	@Key("programUsesInstallation") String programUsesInstallation(String installationName);
	@Key("confirmUnsavedInstallationChangesTitle") String confirmUnsavedInstallationChangesTitle();
	@Key("confirmUnsavedInstallationChangesExplanation") String confirmUnsavedInstallationChangesExplanation();
	@Key("confirmUnsavedInstallationChangesLoadAction") String confirmUnsavedInstallationChangesLoadAction();
	@Key("confirmUnsavedInstallationChangesCreateAction") String confirmUnsavedInstallationChangesCreateAction();
	@Key("confirmLoadProgramsInstallationTitle") String confirmLoadProgramsInstallationTitle();
	@Key("confirmLoadProgramsInstallationExplanation") String confirmLoadProgramsInstallationExplanation(String installationName);
	@Key("confirmLoadProgramsInstallationAction") String confirmLoadProgramsInstallationAction();
	@Key("confirmDeleteProgrammedPositionsTitle") String confirmDeleteProgrammedPositionsTitle();
	@Key("confirmDeleteProgrammedPositionsExplanation") String confirmDeleteProgrammedPositionsExplanation(String positionName);
	@Key("confirmDeleteProgrammedPositionsAction") String confirmDeleteProgrammedPositionsAction();
	@Key("This_section_cannot_be_altered") String thisSectionCannotBeAltered();
	@Key("This_node_cannot_be_pasted") String thisNodeCannotBePasted();
	@Key("This_node_sequence_is_locked_and_cannot_be_altered") String thisNodeSequenceIsLockedAndCannotBeAltered();
	@Key("Thread_Loops_Until_Stopped") String threadLoopsUntilStopped();
	@Key("Time") String Time();
	@Key("robotAge") String robotAge();
	/**
	 * Days, Hours, Minutes and Seconds are separate unit words. runningTime, by contrast, takes
	 * the whole duration as one String.
	 */
	@Key("Days") String Days();
	@Key("Hours") String Hours();
	@Key("Minutes") String Minutes();
	@Key("Seconds") String Seconds();
	/**
	 * The duration is a single String, so the caller builds it before the call, perhaps with the
	 * unit words just above.
	 */
	@Key("runningTime") String runningTime(String duration);
	@Key("To_") String to();
	@Key("To_Initalization_Screen") String toInitalizationScreen();
	@Key("To_point") String toPoint();
	@Key("Toggle_Auto_Initialization") String toggleAutoInitialization();
	@Key("Tool") String Tool();
	@Key("Tool_Acceleration") String toolAcceleration();
	@Key("Tool_Current") String toolCurrent();
	@Key("Tool_Position") String toolPosition();
	@Key("Tool_Speed") String toolSpeed();
	@Key("Joint_Position") String jointPosition();
	/**
	 * Both limits are Strings rather than doubles, so the number and any unit arrive already
	 * formatted.
	 */
	@Key("maximumToolSpeed") String maximumToolSpeed(String speed);
	@Key("maximumDeviationBeforeRobotSecurityStop") String maximumDeviationBeforeRobotSecurityStop(String deviation);
	@Key("UNDEFINED_IN_BRACKETS") String undefinedInBrackets();
	/**
	 * The key's "x_x_x_x" becomes XXXX in the method name, and the method takes no argument.
	 */
	@Key("UNIT_IP_x_x_x_x") String unitIpXXXX();
	@Key("Unknown") String Unknown();
	@Key("UNKNOWN_JOINT_STATE") String unknownJointState();
	@Key("UPDATE_Robot") String updateRobot();
	@Key("Undo") String Undo();
	@Key("Universal_Robots_Program_files") String universalRobotsProgramFiles();
	@Key("PolyScope_Installation_Files") String polyscopeInstallationFiles();
	@Key("Unsuppress") String Unsuppress();
	@Key("Update") String Update();
	@Key("UpdateRobotSoftwareExplanation") String UpdateRobotSoftwareExplanation();
	@Key("performUpdate") String performUpdate();
	@Key("Update_robot_software") String updateRobotSoftware();
	@Key("Updating_data") String updatingData();
	/**
	 * The URCap missing/broken statements and suggestions come in singular and plural keys with no
	 * count parameter. The caller picks the form by calling the matching method.
	 */
	@Key("URCap_missing_statement") String urcapMissingStatement();
	@Key("URCap_missing_installation_statement") String urcapMissingInstallationStatement();
	@Key("URCap_missing_installation_suggestion") String urcapMissingInstallationSuggestion();
	@Key("URCaps_missing_installation_suggestion") String urcapsMissingInstallationSuggestion();
	@Key("URCaps_missing_installation_statement") String urcapsMissingInstallationStatement();
	@Key("URCaps_missing_popup_suggestion") String urcapsMissingPopupSuggestion();
	/**
	 * Install_Colon, Remove_Colon and Ignore_Colon each pair with a URCap_missing_* text just
	 * after it.
	 */
	@Key("Install_Colon") String installColon();
	@Key("URCap_missing_install") String urcapMissingInstall();
	@Key("Remove_Colon") String removeColon();
	@Key("URCap_missing_remove") String urcapMissingRemove();
	@Key("Ignore_Colon") String ignoreColon();
	@Key("URCap_missing_ignore") String urcapMissingIgnore();
	@Key("Remove_from_Installation") String removeFromInstallation();
	@Key("Remove_from_Installation_Question") String removeFromInstallationQuestion();
	@Key("Has_been_removed_from_Installation") String hasBeenRemovedFromInstallation();
	@Key("URCap_missing_suggestion") String urcapMissingSuggestion();
	@Key("URCap_broken_statement") String urcapBrokenStatement();
	@Key("URCap_broken_suggestion") String urcapBrokenSuggestion();
	@Key("Use_Template") String useTemplate();
	@Key("Use_shared_parameters") String useSharedParameters();
	@Key("confirmSetDefaultInstallationForProgramTitle") String confirmSetDefaultInstallationForProgramTitle();
	/**
	 * The order is installation name then program name, both Strings, so reversing them compiles.
	 */
	@Key("confirmSetDefaultInstallationOrUseItForNowDescription") String confirmSetDefaultInstallationOrUseItForNowDescription(String installationName, String programName);
	@Key("confirmSetDefaultInstallationForProgramAction") String confirmSetDefaultInstallationForProgramAction();
	@Key("cancelSetDefaultInstallationForProgramAction") String cancelSetDefaultInstallationForProgramAction();
	@Key("confirmLoadInstallationForProgramTitle") String confirmLoadInstallationForProgramTitle();
	@Key("confirmLoadInstallationForProgramExplanation") String confirmLoadInstallationForProgramExplanation();
	@Key("confirmLoadInstallationForProgramAction") String confirmLoadInstallationForProgramAction();
	@Key("Use_variable") String useVariable();
	@Key("UR_SoftwareVersion") String urSoftwareversion();
	@Key("User_Interface_") String userInterface();
	@Key("Variable") String Variable();
	@Key("Variables") String Variables();
	@Key("Version") String Version();
	@Key("Voltage") String Voltage();
	@Key("Volts") String Volts();
	@Key("Wait_for_Analog_Input") String waitForAnalogInput();
	@Key("Wait_for_Digital_Input") String waitForDigitalInput();
	@Key("Wait_for_ejector_to_stop_moving") String waitForEjectorToStopMoving();
	@Key("Wait_xxx") String waitXxx();
	@Key("Warning") String Warning();
	@Key("Info") String Info();
	@Key("Warning_singlestep_failed") String warningSinglestepFailed();
	@Key("WelcomePanel_runProgram") String welcomepanelRunprogram();
	@Key("Wizards_tab") String wizardsTab();
	@Key("Templates_tab") String templatesTab();
	/**
	 * The key keeps a trailing underscore, "Wrong_password_", while the method is wrongPassword.
	 */
	@Key("Wrong_password_") String wrongPassword();
	@Key("Yes") String Yes();
	@Key("Yes_Save") String yesSave();
	@Key("saveChanges") String saveChanges();
	@Key("continueWithoutSaving") String continueWithoutSaving();
	@Key("Yes_run_from_start") String yesRunFromStart();

	@Key("confirmDeletionOfFileTitle") String confirmDeletionOfFileTitle();
	/**
	 * In the deletion and overwrite families only the Explanation takes the file name.
	 * failedToOpenDirectory takes a directory name instead.
	 */
	@Key("confirmDeletionOfFileExplanation") String confirmDeletionOfFileExplanation(String fileName);
	@Key("confirmDeletionOfFileAction") String confirmDeletionOfFileAction();
	@Key("confirmOverwriteFileTitle") String confirmOverwriteFileTitle();
	@Key("confirmOverwriteFileExplanation") String confirmOverwriteFileExplanation(String fileName);
	@Key("confirmOverwriteFileAction") String confirmOverwriteFileAction();
	@Key("failedToOpenDirectory") String failedToOpenDirectory(String directoryName);

	@Key("You_cannot_copy_the_Main_Program") String youCannotCopyTheMainProgram();
	@Key("You_cannot_delete_the_Main_Program") String youCannotDeleteTheMainProgram();
	/**
	 * provideAValidIpAddressOfTheForm and invalidIpAddress take no arguments, so no address value
	 * reaches these texts through the method.
	 */
	@Key("provideAValidIpAddressOfTheForm") String provideAValidIpAddressOfTheForm();
	@Key("invalidIpAddress") String invalidIpAddress();

	/**
	 * The key is "_No_Program_Selected_" with leading and trailing underscores, while the method
	 * is noProgramSelected.
	 */
	@Key("_No_Program_Selected_") String noProgramSelected();
	@Key("legal_notice") String legalNotice();
	@Key("loading...") String loading();

	@Key("splashScreenLoading") String splashScreenLoading();
	@Key("theWorldsFirstInCollaborativeRobots") String theWorldsFirstInCollaborativeRobots();
	@Key("designedAndBuiltInDenmark") String designedAndBuiltInDenmark();
	@Key("new_dir") String newDir();
	@Key("selected") String selected();

	/**
	 * The node and file validation texts below each take names as Strings.
	 * mustBeAChildNodeOfMoveCommand takes the node name first and the command name second.
	 */
	@Key("nodeMustBeAtTheTopLevel") String nodeMustBeAtTheTopLevel(String nodeName);
	@Key("fileDoesNotExist") String fileDoesNotExist(String fileName);
	@Key("unexpectedlyFailedOnOpenFile") String unexpectedlyFailedOnOpenFile(String fileName);
	@Key("variableHasNoInitialValue") String variableHasNoInitialValue(String variableName);
	@Key("mustBeAChildNodeOfMoveCommand") String mustBeAChildNodeOfMoveCommand(String nodeName, String commandName);
	@Key("mustBeAChildNode") String mustBeAChildNode(String nodeName);
	@Key("nodeIsNotAllowedHere") String nodeIsNotAllowedHere(String nodeName);
	@Key("canOnlyAddCasesToSwitchNode") String canOnlyAddCasesToSwitchNode();
	/**
	 * caseIsAlreadyTaken takes an int like theCaseGivenHasAlreadyBeenDefined but is a separate
	 * key.
	 */
	@Key("caseIsAlreadyTaken") String caseIsAlreadyTaken(int caseNumber);
	@Key("subprogramsMayNotCallOtherSubprograms") String subprogramsMayNotCallOtherSubprograms();
	@Key("variablePrefersToKeepValueFromLastRun") String variablePrefersToKeepValueFromLastRun(String variableName);

	@Key("xxx_times_using_variable") String xxxTimesUsingVariable();
	/**
	 * The USB backup texts take no arguments.
	 */
	@Key("backupToUsbErrorTitle") String backupToUsbErrorTitle();
	@Key("USB_drive_not_found") String usbDriveNotFound();
	@Key("usbDriveNotFoundSuggestion") String usbDriveNotFoundSuggestion();
	@Key("BACKUP_TO_USB") String backupToUsb();

	@Key("Request_value_") String requestValue();
	@Key("Modbus") String Modbus();
	@Key("Modbus_client") String modbusClient();
	@Key("Inputs") String Inputs();
	@Key("Outputs") String Outputs();
	/**
	 * The key "MODUBUS_IO_SETUP_TITLE" and the method modubusIoSetupTitle share one spelling,
	 * which differs from the Modbus entries just above.
	 */
	@Key("MODUBUS_IO_SETUP_TITLE") String modubusIoSetupTitle();
	@Key("Set") String Set();
	@Key("Signal_options") String signalOptions();
	@Key("You_cannot_move_before_start") String youCannotMoveBeforeStart();

	/**
	 * The kinematic-conversion keys and methods keep the spelling "Kinemetic". YesConvertProgram,
	 * NoDoNotConvertProgram and CancelKeepAsking offer three choices, none with arguments.
	 */
	@Key("confirmKinemeticConversionTitle") String confirmKinemeticConversionTitle();
	@Key("confirmKinemeticConversionAction") String confirmKinemeticConversionAction();
	@Key("confirmLinearizedKinemeticInverseConversionExplanation") String confirmLinearizedKinemeticInverseConversionExplanation();
	@Key("confirmRoughKinemeticInverseConversionExplanation") String confirmRoughKinemeticInverseConversionExplanation();
	@Key("confirmForwardKinemeticConversionExplanation") String confirmForwardKinemeticConversionExplanation();
	@Key("confirmForwardMissingKinemeticConversionExplanation") String confirmForwardMissingKinemeticConversionExplanation();
	@Key("confirmForwardNotLinearaizedKinemeticConversionExplanation") String confirmForwardNotLinearaizedKinemeticConversionExplanation();
	@Key("Program_kinematics_conversion") String programKinematicsConversion();
	@Key("Program_kinematics_conversion_done") String programKinematicsConversionDone();
	@Key("Program_kinematics_conversion_not_done") String programKinematicsConversionNotDone();
	@Key("YesConvertProgram") String YesConvertProgram();
	@Key("NoDoNotConvertProgram") String NoDoNotConvertProgram();
	@Key("CancelKeepAsking") String CancelKeepAsking();

	@Key("Program_correction") String programCorrection();
	@Key("Program_correction_done") String programCorrectionDone();
	@Key("Program_correction_failed") String programCorrectionFailed();
	/**
	 * The singular and plural waypoints-skipped texts take no count, so the caller chooses between
	 * them.
	 */
	@Key("Program_correction_waypoints_skipped") String programCorrectionWaypointsSkipped();
	@Key("Program_correction_waypoints_skipped_plural") String programCorrectionWaypointsSkippedPlural();
	@Key("confirmCorrectProgramWaypointsTitle") String confirmCorrectProgramWaypointsTitle();
	@Key("confirmCorrectProgramWaypointsExplanation") String confirmCorrectProgramWaypointsExplanation();
	@Key("confirmCorrectProgramWaypointsAction") String confirmCorrectProgramWaypointsAction();
	@Key("kinematicsHasChanged") String kinematicsHasChanged();
	@Key("robotIsReplaced") String robotIsReplaced();
	@Key("reloadProgramSuggestion") String reloadProgramSuggestion();

	/**
	 * The I/O state labels from Set_to to IOProgramRunning take no arguments. The
	 * *WhenProgramNotRunning keys combine a level with a condition in one text.
	 */
	@Key("Set_to") String setTo();
	@Key("at_Program_Stop") String atProgramStop();
	@Key("Max") String Max();
	@Key("Min") String Min();
	@Key("High") String High();
	@Key("Low") String Low();
	@Key("IONone") String IONone();
	@Key("IOMaxWhenProgramNotRunning") String IOMaxWhenProgramNotRunning();
	@Key("IOMinWhenProgramNotRunning") String IOMinWhenProgramNotRunning();
	@Key("IOHighWhenProgramNotRunning") String IOHighWhenProgramNotRunning();
	@Key("IOLowWhenProgramNotRunning") String IOLowWhenProgramNotRunning();
	@Key("IOProgramRunning") String IOProgramRunning();

	/**
	 * As with the waypoint family, Title and Explanation both take the feature name, and the same
	 * value should go to each.
	 */
	@Key("confirmLinkFeaturesTitle") String confirmLinkFeaturesTitle(String featureName);
	@Key("confirmLinkFeaturesExplanation") String confirmLinkFeaturesExplanation(String featureName);
	@Key("confirmLinkFeaturesAction") String confirmLinkFeaturesAction();
	@Key("confirmLinkFeaturesCancel") String confirmLinkFeaturesCancel();

	@Key("Steps") String Steps();
	@Key("step") String step();

	/**
	 * The EUROMAP67_OUTPUT_* keys keep signal letters and digits in the method names, for example
	 * "..._RESERVED_A8" to euromap67OutputFutureUseReservedA8.
	 */
	@Key("EUROMAP67_OUTPUT_MOULD_AREA_FREE") String euromap67OutputMouldAreaFree();
	@Key("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_A8") String euromap67OutputFutureUseReservedA8();
	@Key("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_A5") String euromap67OutputManufacturerDependentA5();
	@Key("EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE") String euromap67OutputEnableMouldClosure();
	@Key("EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING") String euromap67OutputEnableFullMouldOpening();
	@Key("EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE") String euromap67OutputRobotOperationMode();
	@Key("EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK") String euromap67OutputEnableEjectorBack();
	@Key("EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD") String euromap67OutputEnableEjectorForward();
	@Key("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1") String euromap67OutputEnableMoveCorePullers1ToPos1();
	@Key("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2") String euromap67OutputEnableMoveCorePullers1ToPos2();
	@Key("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1") String euromap67OutputEnableMoveCorePullers2ToPos1();
	@Key("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2") String euromap67OutputEnableMoveCorePullers2ToPos2();
	@Key("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5") String euromap67OutputManufacturerDependentC5();
	@Key("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6") String euromap67OutputFutureUseReservedC6();
	@Key("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7") String euromap67OutputFutureUseReservedC7();
	@Key("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8") String euromap67OutputManufacturerDependentC8();

	/**
	 * The EUROMAP67_INPUT_* keys follow the same mapping. "MOULDING_MACHINE_24V_PRESENT" becomes
	 * euromap67InputMouldingMachine24vPresent.
	 */
	@Key("EUROMAP67_INPUT_REJECT") String euromap67InputReject();
	@Key("EUROMAP67_INPUT_MOULD_CLOSED") String euromap67InputMouldClosed();
	@Key("EUROMAP67_INPUT_MOULD_OPEN_POSITION") String euromap67InputMouldOpenPosition();
	@Key("EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSISTION") String euromap67InputIntermediateMouldOpeningPosistion();
	@Key("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5") String euromap67InputFutureUseReservedZc5();
	@Key("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6") String euromap67InputFutureUseReservedZc6();
	@Key("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7") String euromap67InputFutureUseReservedZc7();
	@Key("EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8") String euromap67InputManufacturerDependentZc8();
	@Key("EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT") String euromap67InputEnableOperationWithRobot();
	@Key("EUROMAP67_INPUT_EJECTOR_BACK_POSITION") String euromap67InputEjectorBackPosition();
	@Key("EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION") String euromap67InputEjectorForwardPosition();
	@Key("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1") String euromap67InputCorePullers1InPos1();
	@Key("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2") String euromap67InputCorePullers1InPos2();
	@Key("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1") String euromap67InputCorePullers2InPos1();
	@Key("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2") String euromap67InputCorePullers2InPos2();
	@Key("EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED") String euromap67InputMouldingAreaFreeSignalActivated();
	@Key("EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED") String euromap67InputRobotEmergencyStopped();
	@Key("EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE") String euromap67InputEmergencyStopMachine();
	@Key("EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE") String euromap67InputSafetyDevicesOfMachine();
	@Key("EUROMAP67_INPUT_SUPPLY_FROM_ROBOT") String euromap67InputSupplyFromRobot();
	@Key("EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT") String euromap67InputMouldingMachine24vPresent();

	/**
	 * The set.../test... entries come mostly in True/False pairs, but the test group is not
	 * complete, for example testMAFOutputTrue has no False entry. The boolean is chosen by method,
	 * not by argument.
	 */
	@Key("setRobotOperationModeOutputTrue") String setRobotOperationModeOutputTrue();
	@Key("setRobotOperationModeOutputFalse") String setRobotOperationModeOutputFalse();
	@Key("setMouldAreaFreeOutputTrue") String setMouldAreaFreeOutputTrue();
	@Key("setMouldAreaFreeOutputFalse") String setMouldAreaFreeOutputFalse();
	@Key("setMouldClosureOutputTrue") String setMouldClosureOutputTrue();
	@Key("setMouldClosureOutputfalse") String setMouldClosureOutputfalse();
	@Key("setEnableFullMouldOpeningOutputTrue") String setEnableFullMouldOpeningOutputTrue();
	@Key("setEnableFullMouldOpeningOutputFalse") String setEnableFullMouldOpeningOutputFalse();
	@Key("setEnableEjectorBackOutputTrue") String setEnableEjectorBackOutputTrue();
	/**
	 * Here the key and method begin "setenable" with a lower-case e, unlike the "setEnable"
	 * neighbours. The exact spelling must be used when calling.
	 */
	@Key("setenableEjectorForwardOutputTrue") String setenableEjectorForwardOutputTrue();
	@Key("setEnableEjectorBackOutputFalse") String setEnableEjectorBackOutputFalse();
	@Key("setEnableEjectorForwardOutputFalse") String setEnableEjectorForwardOutputFalse();
	@Key("setEnableMoveCorePullers1to1False") String setEnableMoveCorePullers1to1False();
	@Key("setEnableMoveCorePullers1to2False") String setEnableMoveCorePullers1to2False();
	@Key("setEnableMoveCorePullers2to1False") String setEnableMoveCorePullers2to1False();
	@Key("setEnableMoveCorePullers2to2False") String setEnableMoveCorePullers2to2False();
	@Key("setEnableMoveCorePullers1to1True") String setEnableMoveCorePullers1to1True();
	@Key("setEnableMoveCorePullers1to2True") String setEnableMoveCorePullers1to2True();
	@Key("setEnableMoveCorePullers2to1True") String setEnableMoveCorePullers2to1True();
	@Key("setEnableMoveCorePullers2to2True") String setEnableMoveCorePullers2to2True();
	@Key("testOutputEnableMouldClosureTrue") String testOutputEnableMouldClosureTrue();
	@Key("testOutputEnableMouldClosureFalse") String testOutputEnableMouldClosureFalse();
	@Key("testRobotOperationModeOutputFalse") String testRobotOperationModeOutputFalse();
	@Key("testEnableEjectorBackOutputFalse") String testEnableEjectorBackOutputFalse();
	@Key("testEnableEjectorForwardOutputFalse") String testEnableEjectorForwardOutputFalse();
	@Key("testMAFOutputTrue") String testMAFOutputTrue();
	@Key("TestEjectorForwardPositionInputTrue") String TestEjectorForwardPositionInputTrue();
	@Key("TestEjectorForwardPositionInputFalse") String TestEjectorForwardPositionInputFalse();
	@Key("TestEjectorBackPositionInputTrue") String TestEjectorBackPositionInputTrue();
	@Key("TestEjectorBackPositionInputFalse") String TestEjectorBackPositionInputFalse();
	@Key("testEnableOperationWithRobotInputTrue") String testEnableOperationWithRobotInputTrue();
	@Key("testMouldOpenPositionInputTrue") String testMouldOpenPositionInputTrue();

	/**
	 * Euromap67 and the earlier Euromap are separate keys.
	 */
	@Key("Euromap67") String Euromap67();
	@Key("makePopupAndPauseUntilContinue") String makePopupAndPauseUntilContinue();
	@Key("waitUntilMouldClosedInputTrue") String waitUntilMouldClosedInputTrue();
	@Key("waitUntilMouldOpenPositionInputTrue") String waitUntilMouldOpenPositionInputTrue();
	@Key("waitUntilEjectorBackPositionInputTrue") String waitUntilEjectorBackPositionInputTrue();
	@Key("waitUntilEjectorForwardPositionInputTrue") String waitUntilEjectorForwardPositionInputTrue();

	@Key("Status") String Status();
	@Key("Machine") String Machine();
	@Key("Control") String Control();
	@Key("Safety") String Safety();
	/**
	 * These keys contain spaces, such as "Mould Closing". The method name drops the spaces and
	 * camel-cases, giving mouldClosing.
	 */
	@Key("Mould Closing") String mouldClosing();
	@Key("Mould Opening") String mouldOpening();
	@Key("Ejector Backward") String ejectorBackward();
	@Key("Ejector Forward") String ejectorForward();
	@Key("Core Pullers 1 in") String corePullers1In();
	@Key("Core Pullers 1 out") String corePullers1Out();
	@Key("Core Pullers 2 in") String corePullers2In();
	@Key("Core Pullers 2 out") String corePullers2Out();
	@Key("manufacturerDependent") String manufacturerDependent();
	/**
	 * The Euromap67_DI_* and Euromap67_DO_* keys name individual signals by letter and digit.
	 */
	@Key("Euromap67_DI_ZC8") String euromap67DiZc8();
	@Key("Euromap67_DO_A5") String euromap67DoA5();
	@Key("Euromap67_DO_C5") String euromap67DoC5();
	@Key("Euromap67_DO_C8") String euromap67DoC8();
	@Key("Automatic") String Automatic();
	@Key("Reject") String Reject();
	@Key("Intermediate Mould Position") String intermediateMouldPosition();
	/**
	 * The key "24V Power" starts with a digit, which a method name cannot, so the method is
	 * _24vPower.
	 */
	@Key("24V Power") String _24vPower();
	@Key("Safeguard Open") String safeguardOpen();
	/**
	 * The two mould-area-free keys include parentheses, "(Electrical)" and "(Software)". Their
	 * methods drop them, as mouldAreaFreeElectrical and mouldAreaFreeSoftware.
	 */
	@Key("Mould Area Free (Electrical)") String mouldAreaFreeElectrical();
	@Key("Mould Area Free (Software)") String mouldAreaFreeSoftware();
	@Key("Core_pullers_1") String corePullers1();
	@Key("Core_pullers_2") String corePullers2();
	@Key("EUROMAP67 Message") String euromap67Message();
	@Key("automaticMode") String automaticMode();
	@Key("EuromapTemplate") String EuromapTemplate();
	@Key("RobotDisabled") String RobotDisabled();
	@Key("AutomaticModeDisabled") String AutomaticModeDisabled();
	@Key("MouldClosureEnabled") String MouldClosureEnabled();
	@Key("MouldClosureNotEnabled") String MouldClosureNotEnabled();
	@Key("MouldNotOpen") String MouldNotOpen();
	@Key("EjectorIsAlreadySentBackwards") String EjectorIsAlreadySentBackwards();
	@Key("EjectorIsAlreadyAtBack") String EjectorIsAlreadyAtBack();
	@Key("EjectorIsNotAtFront") String EjectorIsNotAtFront();
	@Key("EjectorIsAlreadySentForward") String EjectorIsAlreadySentForward();
	@Key("EjectorIsAlreadyAtFront") String EjectorIsAlreadyAtFront();
	@Key("EjectorIsNotAtBack") String EjectorIsNotAtBack();
	@Key("EjectorIsInFront") String EjectorIsInFront();
	@Key("MouldAreaNotFree") String MouldAreaNotFree();
	/**
	 * The key "Euromap signal_options" mixes a space and an underscore, and the method is
	 * euromapSignalOptions.
	 */
	@Key("Euromap signal_options") String euromapSignalOptions();
	@Key("Euromap Outputs") String euromapOutputs();
	/**
	 * The key and method contain "40ms" but take no argument, so no duration is passed.
	 */
	@Key("wait40msWhileOutputsChange") String wait40msWhileOutputsChange();
	@Key("Wait") String Wait();
	@Key("Take") String Take();
	@Key("Drop") String Drop();
	@Key("teachPendantAndEuromap67Label") String teachPendantAndEuromap67Label();
	@Key("teachPendantAndEuromap67Description") String teachPendantAndEuromap67Description();
	@Key("teachPendant") String teachPendant();
	@Key("Enable") String Enable();
	@Key("Disable") String Disable();

	@Key("An_analog_input_must_be_selected_first") String anAnalogInputMustBeSelectedFirst();
	@Key("Calibration_Files") String calibrationFiles();
	/**
	 * errorLoadingPlateCalibrationFile takes the file name.
	 */
	@Key("Error_Loading_Plate_Calibration_File") String errorLoadingPlateCalibrationFile(String fileName);
	@Key("Load_Calibration") String loadCalibration();
	@Key("Save_Calibration") String saveCalibration();
	@Key("Show_axes") String showAxes();
	@Key("Joggable") String Joggable();
	@Key("Track_program_execution") String trackProgramExecution();
	@Key("responseTime") String responseTime();
	@Key("noResponse") String noResponse();
	@Key("sendFailed") String sendFailed();
	@Key("failedConnects") String failedConnects();
	@Key("invalidPackets") String invalidPackets();
	@Key("connectionStatus") String connectionStatus();
	/**
	 * The socketStatus* keys each name one connection state, and none takes an argument.
	 */
	@Key("socketStatusConnected") String socketStatusConnected();
	@Key("socketStatusConnecting") String socketStatusConnecting();
	@Key("socketStatusConnectionRefused") String socketStatusConnectionRefused();
	@Key("socketStatusNetDown") String socketStatusNetDown();
	@Key("socketStatusHostUnreach") String socketStatusHostUnreach();
	@Key("modbusSequentialMode") String modbusSequentialMode();
	@Key("avgResponseFreq") String avgResponseFreq();

	/**
	 * The format-USB family has Title, Explanation and Action. FORMAT_USB_DONE, formatUsbTitle and
	 * FORMAT_USB_PROBLEM are separate keys in mixed styles.
	 */
	@Key("confirmFormatUsbDriveTitle") String confirmFormatUsbDriveTitle();
	@Key("confirmFormatUsbDriveExplanation") String confirmFormatUsbDriveExplanation();
	@Key("confirmFormatUsbDriveAction") String confirmFormatUsbDriveAction();
	@Key("FORMAT_USB_DONE") String formatUsbDone();
	@Key("formatUsbTitle") String formatUsbTitle();
	@Key("FORMAT_USB_PROBLEM") String formatUsbProblem();
	@Key("Use_shared_process_blend_radius") String useSharedProcessBlendRadius();

	@Key("Add_Circle_Move") String addCircleMove();
	@Key("Circle_Move_description") String circleMoveDescription();
	@Key("Circle_Move_Fixed_description") String circleMoveFixedDescription();
	@Key("Circle_Move_Orientation") String circleMoveOrientation();
	@Key("Circle_Move_Select_Orientation") String circleMoveSelectOrientation();
	@Key("Circle_Move_Fixed_Orientation") String circleMoveFixedOrientation();
	@Key("Circle_Move_Unconstrained_Orientation") String circleMoveUnconstrainedOrientation();
	@Key("Delete_Circle_Move_Header") String deleteCircleMoveHeader();
	/**
	 * deleteCircleMove takes the move's name, while Delete_Circle_Move_Header and
	 * Delete_Circle_Move_Button take none.
	 */
	@Key("Delete_Circle_Move") String deleteCircleMove(String moveName);
	@Key("Delete_Circle_Move_Button") String deleteCircleMoveButton();

	@Key("Could_not_remove_node") String couldNotRemoveNode();
	@Key("Could_not_insert_node") String couldNotInsertNode();
	@Key("nullNodeArgument") String nullNodeArgument();
	/**
	 * failedToUnpackUpdate takes the update file's name.
	 */
	@Key("failedToUnpackUpdate") String failedToUnpackUpdate(String fileName);
	@Key("Force") String Force();
	@Key("Motion") String Motion();
	@Key("Torque") String Torque();
	@Key("Type") String Type();
	@Key("Limits") String Limits();
	@Key("address") String address();
	@Key("addModbusUnit") String addModbusUnit();
	@Key("refreshList") String refreshList();
	@Key("addNewSignal") String addNewSignal();
	@Key("deleteUnit") String deleteUnit();
	/**
	 * MaxModbusSignalCountReached takes no argument, so the limit does not reach the text through
	 * this method.
	 */
	@Key("MaxModbusSignalCountReached") String MaxModbusSignalCountReached();

	@Key("Simple") String Simple();
	@Key("Frame") String Frame();
	@Key("Teach_test") String teachTest();
	@Key("Compliant") String Compliant();

	@Key("You_allready_have_this_version_installed") String youAllreadyHaveThisVersionInstalled();
	@Key("This_is_a_downgrade_Are_you_sure") String thisIsADowngradeAreYouSure();
	/**
	 * The downgrade and update confirm families have Title, Explanation and Action with no
	 * arguments.
	 */
	@Key("confirmDowngradeTitle") String confirmDowngradeTitle();
	@Key("confirmDowngradeExplanation") String confirmDowngradeExplanation();
	@Key("confirmDowngradeAction") String confirmDowngradeAction();
	@Key("confirmUpdateTitle") String confirmUpdateTitle();
	@Key("confirmUpdateExplanation") String confirmUpdateExplanation();
	@Key("confirmUpdateAction") String confirmUpdateAction();

	@Key("Joint_Positions") String jointPositions();
	/**
	 * Rotation vector and RPY each have Rad and Deg variants. The unit is chosen by method, not by
	 * argument.
	 */
	@Key("Rotation_Vector_Rad") String rotationVectorRad();
	@Key("Rotation_Vector_Deg") String rotationVectorDeg();
	@Key("RPY_Rad") String rpyRad();
	@Key("RPY_Deg") String rpyDeg();
	@Key("notAValidPose") String notAValidPose();
	@Key("Unreachable_pose") String unreachablePose();
	@Key("targetCloseToSafetyBoundary") String targetCloseToSafetyBoundary();
	@Key("targetViolatesSafetyBoundary") String targetViolatesSafetyBoundary();
	/**
	 * All three arguments are Strings, in (amount, variableName, targetName) order.
	 * subtractFromVariable uses the same order, and a misordered call still compiles.
	 */
	@Key("addToVariable") String addToVariable(String amount, String variableName, String targetName);
	@Key("subtractFromVariable") String subtractFromVariable(String amount, String variableName, String targetName);
	/**
	 * The update version comes first and the current version second, both Strings.
	 */
	@Key("updateVersionIsNotCompatibleWithCurrentVersion") String updateVersionIsNotCompatibleWithCurrentVersion(String updateVersion, String currentVersion);

	/**
	 * The missing node's name comes first and its parent's name second.
	 */
	@Key("missingRequiredNode") String missingRequiredNode(String nodeName, String parentName);
	/**
	 * maximumNumericValue takes a double maximum and unit. minimumAndMaximumValue takes long
	 * bounds in (min, max, unit) order, for example minimumAndMaximumValue(1, 10, "s").
	 */
	@Key("maximumNumericValue") String maximumNumericValue(double max, String unit);
	@Key("minimumAndMaximumValue") String minimumAndMaximumValue(long min, long max, String unit);
	@Key("valueIsLargerThanInNormalMode") String valueIsLargerThanInNormalMode();
	@Key("valueIsSmallerThanInNormalMode") String valueIsSmallerThanInNormalMode();
	@Key("valueIsLargerThanInReducedMode") String valueIsLargerThanInReducedMode();
	@Key("valueIsSmallerThanInReducedMode") String valueIsSmallerThanInReducedMode();
	@Key("valueCannotBeGreaterThanMaximum") String valueCannotBeGreaterThanMaximum();
	@Key("valueCannotBeLessThanMinimum") String valueCannotBeLessThanMinimum();
	/**
	 * The minimum interval is a long followed by the unit.
	 */
	@Key("intervalToSmall") String intervalToSmall(long minInterval, String unit);
	/**
	 * The maximum and minimum text lengths are ints: maximumTextLength(32) passes 32.
	 */
	@Key("maximumTextLength") String maximumTextLength(int maxLength);
	@Key("minimumTextLength") String minimumTextLength(int minLength);
	@Key("fieldCannotBeBlank") String fieldCannotBeBlank();
	/**
	 * Nine tolerance methods cover three signs (plus-minus, plus, minus) at three precisions:
	 * default, NoDecimals and OneDecimal. All take (double tolerance, String unit), so precision
	 * is selected by which method is called, not by an argument.
	 */
	@Key("plusMinusTolerance") String plusMinusTolerance(double tolerance, String unit);
	@Key("plusTolerance") String plusTolerance(double tolerance, String unit);
	@Key("minusTolerance") String minusTolerance(double tolerance, String unit);
	@Key("plusMinusToleranceNoDecimals") String plusMinusToleranceNoDecimals(double tolerance, String unit);
	@Key("plusToleranceNoDecimals") String plusToleranceNoDecimals(double tolerance, String unit);
	@Key("minusToleranceNoDecimals") String minusToleranceNoDecimals(double tolerance, String unit);
	@Key("plusMinusToleranceOneDecimal") String plusMinusToleranceOneDecimal(double tolerance, String unit);
	@Key("plusToleranceOneDecimal") String plusToleranceOneDecimal(double tolerance, String unit);
	@Key("minusToleranceOneDecimal") String minusToleranceOneDecimal(double tolerance, String unit);
	@Key("unlimitedLimits") String unlimitedLimits();

	@Key("programMayNotBehaveDoToPre30VersionTitle") String programMayNotBehaveDoToPre30VersionTitle();
	@Key("programMayNotBehaveDoToPre30VersionExplanation") String programMayNotBehaveDoToPre30VersionExplanation();
	@Key("lock") String lock();
	@Key("unlock") String unlock();
	@Key("anUnexpectedErrorOccurredExplanation") String anUnexpectedErrorOccurredExplanation();
	@Key("anUnexpectedErrorOccurredSuggestion") String anUnexpectedErrorOccurredSuggestion();
	/**
	 * A method named RuntimeException does not conflict with the java.lang type. Java keeps method
	 * and type names apart, so text.RuntimeException() is an ordinary call.
	 */
	@Key("RuntimeException") String RuntimeException();
	@Key("safetyChecksumChangeMessage") String safetyChecksumChangeMessage();
	@Key("safetySetupFailedTitle") String safetySetupFailedTitle();
	@Key("safetySetupFailedExplanation") String safetySetupFailedExplanation();
	@Key("safetySetupFailedSuggestion") String safetySetupFailedSuggestion();
	@Key("safetyProcessorA") String safetyProcessorA();
	@Key("safetyProcessorB") String safetyProcessorB();
	/**
	 * The minimum version is an int.
	 */
	@Key("safetyVersionOlderThanVersionSupportingVersionReporting") String safetyVersionOlderThanVersionSupportingVersionReporting(int minimumVersion);
	@Key("sn") String sn();
	@Key("versionInfoUnavailable") String versionInfoUnavailable();
	@Key("PatentNotice") String PatentNotice(String patentInfo);
	@Key("CopyrightNotice") String CopyrightNotice(String year);
	@Key("RobotDoesNotSupport3PositionSwitchTitle") String RobotDoesNotSupport3PositionSwitchTitle();
	@Key("RobotDoesNotSupport3PositionSwitchText") String RobotDoesNotSupport3PositionSwitchText();
	@Key("ChecksumChangedForInstallationTitle") String ChecksumChangedForInstallationTitle();
	@Key("ChecksumChangedForInstallationText") String ChecksumChangedForInstallationText();
	/**
	 * The key "3DView" starts with a digit, so the method is _3DView.
	 */
	@Key("3DView") String _3DView();
	@Key("TargetPosition") String TargetPosition();
	@Key("noChildSupport") String noChildSupport();
	@Key("moveNodeConfirmationHeader") String moveNodeConfirmationHeader();
	@Key("moveNodeConfirmationMessage") String moveNodeConfirmationMessage();
	@Key("saveBeforeChangesTakeEffect") String saveBeforeChangesTakeEffect();

	/**
	 * The tool-communication labels take no arguments. parity, stopBits, baudRate, rxIdleChars and
	 * txIdleChars name settings without their values.
	 */
	@Key("toolComm") String toolComm();
	@Key("toolCommInstallDetail") String toolCommInstallDetail();
	@Key("toolCommInstallWarning") String toolCommInstallWarning();
	@Key("toolCommIOInfo") String toolCommIOInfo();
	@Key("parity") String parity();
	@Key("stopBits") String stopBits();
	@Key("baudRate") String baudRate();
	@Key("rxIdleChars") String rxIdleChars();
	@Key("txIdleChars") String txIdleChars();
	@Key("toolCommIOValueConflict") String toolCommIOValueConflict();

	@Key("speedLimits") String speedLimits();
	@Key("Play") String Play();
	@Key("toolCenterPoint") String toolCenterPoint();
	/**
	 * payload and centerOfGravity differ only in case from Payload and CenterOfGravity declared
	 * earlier. Both pairs remain distinct methods and keys.
	 */
	@Key("payload") String payload();
	@Key("centerOfGravity") String centerOfGravity();
	@Key("payloadAndCenterOfGravity") String payloadAndCenterOfGravity();
	@Key("payloadEstimation") String payloadEstimation();

	/**
	 * The payload-estimation wizard has intro, four steps and finish, each with a Title and a
	 * Description, twelve methods in all. None takes an argument.
	 */
	@Key("payloadEstimationWizardIntroTitle") String payloadEstimationWizardIntroTitle();
	@Key("payloadEstimationWizardIntroDescription") String payloadEstimationWizardIntroDescription();
	@Key("payloadEstimationWizardStep1Title") String payloadEstimationWizardStep1Title();
	@Key("payloadEstimationWizardStep1Description") String payloadEstimationWizardStep1Description();
	@Key("payloadEstimationWizardStep2Title") String payloadEstimationWizardStep2Title();
	@Key("payloadEstimationWizardStep2Description") String payloadEstimationWizardStep2Description();
	@Key("payloadEstimationWizardStep3Title") String payloadEstimationWizardStep3Title();
	@Key("payloadEstimationWizardStep3Description") String payloadEstimationWizardStep3Description();
	@Key("payloadEstimationWizardStep4Title") String payloadEstimationWizardStep4Title();
	@Key("payloadEstimationWizardStep4Description") String payloadEstimationWizardStep4Description();
	@Key("payloadEstimationWizardFinishTitle") String payloadEstimationWizardFinishTitle();
	@Key("payloadEstimationWizardFinishDescription") String payloadEstimationWizardFinishDescription();

	@Key("warningWhenLoadingVariableBaseHeader") String warningWhenLoadingVariableBaseHeader();
	@Key("warningWhenLoadingVariableBase") String warningWhenLoadingVariableBase();

	@Key("wizardPointSetPosition") String wizardPointSetPosition();
	@Key("wizardPointChangePosition") String wizardPointChangePosition();

	@Key("modifyPlaneFeature") String modifyPlaneFeature();

	@Key("jointAngles") String jointAngles();
	@Key("jointAnglesNotSupported") String jointAnglesNotSupported();

	/**
	 * get looks a text up by raw key string instead of through an annotated method. A caller can
	 * reach any key, including ones with spaces or dots, without a typed accessor.
	 */
	String get(String key);
	/**
	 * contains reports whether a key string is known. A caller can test a raw key before passing
	 * it to get.
	 */
	boolean contains(String key);
	/**
	 * getKeys exposes the known keys as an Iterable. Callers can loop over them but get no index
	 * or size through this type.
	 */
	Iterable<String> getKeys();
}
