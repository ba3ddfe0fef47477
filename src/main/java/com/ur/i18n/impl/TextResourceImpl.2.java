package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Looks up localized text strings from a resource bundle, substituting
 * placeholder values where the text requires them.
 */
public class TextResourceImpl implements TextResource {
	/**
	 * Every string returned here comes from this bundle. Each getter catches any exception from
	 * the lookup, so a null bundle, an absent key or a value that is not a String all produce the
	 * marker text "!key!" instead of an exception reaching the caller.
	 */
	private final ResourceBundle resource;

	/**
	 * Pattern shared by every getter below. The bundle key is written out separately and does not
	 * follow from the method name: backupFiles reads "Backup_Files". The fallback wraps that same
	 * key in exclamation marks, so a missing entry shows on screen which key to add. When
	 * renaming, keep the lookup key and the marker in step.
	 */
	@Override
	public String backupFiles() {
		try {
			return resource.getString("Backup_Files");
		} catch (Exception e) {
			return "!Backup_Files!";
		}
	}

	@Override
	public String basicTab() {
		try {
			return resource.getString("Basic_tab");
		} catch (Exception e) {
			return "!Basic_tab!";
		}
	}

	@Override
	public String beforeSelected() {
		try {
			return resource.getString("beforeSelected");
		} catch (Exception e) {
			return "!beforeSelected!";
		}
	}

	@Override
	public String afterSelected() {
		try {
			return resource.getString("afterSelected");
		} catch (Exception e) {
			return "!afterSelected!";
		}
	}

	@Override
	public String setPlacementOfNode() {
		try {
			return resource.getString("setPlacementOfNode");
		} catch (Exception e) {
			return "!setPlacementOfNode!";
		}
	}

	@Override
	public String blendWithRadius() {
		try {
			return resource.getString("Blend_with_radius");
		} catch (Exception e) {
			return "!Blend_with_radius!";
		}
	}

	/**
	 * Box, Enabled and Disabled read keys identical to their method names, unlike most getters
	 * here.
	 */
	@Override
	public String Box() {
		try {
			return resource.getString("Box");
		} catch (Exception e) {
			return "!Box!";
		}
	}

	@Override
	public String Enabled() {
		try {
			return resource.getString("Enabled");
		} catch (Exception e) {
			return "!Enabled!";
		}
	}

	@Override
	public String Disabled() {
		try {
			return resource.getString("Disabled");
		} catch (Exception e) {
			return "!Disabled!";
		}
	}

	@Override
	public String operationalModeManualOnly() {
		try {
			return resource.getString("operationalModeManualOnly");
		} catch (Exception e) {
			return "!operationalModeManualOnly!";
		}
	}

	@Override
	public String calibrateScreen() {
		try {
			return resource.getString("CALIBRATE_screen");
		} catch (Exception e) {
			return "!CALIBRATE_screen!";
		}
	}

	/**
	 * Keys are case-sensitive: this reads "CANCEL", while Cancel() reads "Cancel", and the two are
	 * separate bundle entries.
	 */
	@Override
	public String CANCEL() {
		try {
			return resource.getString("CANCEL");
		} catch (Exception e) {
			return "!CANCEL!";
		}
	}

	@Override
	public String emptyNodeTitle() {
		try {
			return resource.getString("emptyNodeTitle");
		} catch (Exception e) {
			return "!emptyNodeTitle!";
		}
	}

	@Override
	public String programNodesFromFarLeftColumn() {
		try {
			return resource.getString("programNodesFromFarLeftColumn");
		} catch (Exception e) {
			return "!programNodesFromFarLeftColumn!";
		}
	}

	@Override
	public String insertProgramLinesHere() {
		try {
			return resource.getString("insertProgramLinesHere");
		} catch (Exception e) {
			return "!insertProgramLinesHere!";
		}
	}

	@Override
	public String commandAction() {
		try {
			return resource.getString("COMMAND_ACTION");
		} catch (Exception e) {
			return "!COMMAND_ACTION!";
		}
	}

	@Override
	public String commandAssignment() {
		try {
			return resource.getString("COMMAND_ASSIGNMENT");
		} catch (Exception e) {
			return "!COMMAND_ASSIGNMENT!";
		}
	}

	@Override
	public String commandAssignmentOperator() {
		try {
			return resource.getString("COMMAND_ASSIGNMENT_OPERATOR");
		} catch (Exception e) {
			return "!COMMAND_ASSIGNMENT_OPERATOR!";
		}
	}

	@Override
	public String commandCallSubroutine() {
		try {
			return resource.getString("COMMAND_CALL_SUBROUTINE");
		} catch (Exception e) {
			return "!COMMAND_CALL_SUBROUTINE!";
		}
	}

	@Override
	public String commandDestacking() {
		try {
			return resource.getString("COMMAND_DESTACKING");
		} catch (Exception e) {
			return "!COMMAND_DESTACKING!";
		}
	}

	@Override
	public String commandDirection() {
		try {
			return resource.getString("COMMAND_DIRECTION");
		} catch (Exception e) {
			return "!COMMAND_DIRECTION!";
		}
	}

	@Override
	public String commandElse() {
		try {
			return resource.getString("COMMAND_ELSE");
		} catch (Exception e) {
			return "!COMMAND_ELSE!";
		}
	}

	@Override
	public String commandElseIf() {
		try {
			return resource.getString("COMMAND_ELSE_IF");
		} catch (Exception e) {
			return "!COMMAND_ELSE_IF!";
		}
	}

	@Override
	public String commandEmpty() {
		try {
			return resource.getString("COMMAND_EMPTY");
		} catch (Exception e) {
			return "!COMMAND_EMPTY!";
		}
	}

	/**
	 * The Euromap 67 keys mix upper and lower case within one key, and the lookup matches that
	 * case exactly.
	 */
	@Override
	public String commandEuromap67CorePullersIn() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Core_Pullers_In");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Core_Pullers_In!";
		}
	}

	@Override
	public String commandEuromap67CorePullersOut() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Core_Pullers_Out");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Core_Pullers_Out!";
		}
	}

	@Override
	public String commandEuromap67EjectorBack() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Ejector_Back");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Ejector_Back!";
		}
	}

	@Override
	public String commandEuromap67EjectorForward() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Ejector_Forward");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Ejector_Forward!";
		}
	}

	@Override
	public String commandEuromap67FreeToMold() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Free_to_mold");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Free_to_mold!";
		}
	}

	@Override
	public String commandEuromap67StartupCheck() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Startup_Check");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Startup_Check!";
		}
	}

	@Override
	public String commandEuromap67WaitForItem() {
		try {
			return resource.getString("COMMAND_EUROMAP67_Wait_for_Item");
		} catch (Exception e) {
			return "!COMMAND_EUROMAP67_Wait_for_Item!";
		}
	}

	@Override
	public String commandEvent() {
		try {
			return resource.getString("COMMAND_EVENT");
		} catch (Exception e) {
			return "!COMMAND_EVENT!";
		}
	}

	@Override
	public String commandFolder() {
		try {
			return resource.getString("COMMAND_FOLDER");
		} catch (Exception e) {
			return "!COMMAND_FOLDER!";
		}
	}

	@Override
	public String commandHalt() {
		try {
			return resource.getString("COMMAND_HALT");
		} catch (Exception e) {
			return "!COMMAND_HALT!";
		}
	}

	@Override
	public String commandSwitch() {
		try {
			return resource.getString("COMMAND_SWITCH");
		} catch (Exception e) {
			return "!COMMAND_SWITCH!";
		}
	}

	/**
	 * The key is looked up exactly as spelled here. Any change to it must be made in every bundle
	 * as well, or the marker is shown.
	 */
	@Override
	public String commandIfStatemen() {
		try {
			return resource.getString("COMMAND_IF_STATEMEN");
		} catch (Exception e) {
			return "!COMMAND_IF_STATEMEN!";
		}
	}

	@Override
	public String commandInitialVariableValues() {
		try {
			return resource.getString("COMMAND_INITIAL_VARIABLE_VALUES");
		} catch (Exception e) {
			return "!COMMAND_INITIAL_VARIABLE_VALUES!";
		}
	}

	@Override
	public String commandListOfPositions() {
		try {
			return resource.getString("COMMAND_LIST_OF_POSITIONS");
		} catch (Exception e) {
			return "!COMMAND_LIST_OF_POSITIONS!";
		}
	}

	@Override
	public String commandLoop() {
		try {
			return resource.getString("COMMAND_LOOP");
		} catch (Exception e) {
			return "!COMMAND_LOOP!";
		}
	}

	@Override
	public String commandMove() {
		try {
			return resource.getString("COMMAND_MOVE");
		} catch (Exception e) {
			return "!COMMAND_MOVE!";
		}
	}

	@Override
	public String commandPallet() {
		try {
			return resource.getString("COMMAND_PALLET");
		} catch (Exception e) {
			return "!COMMAND_PALLET!";
		}
	}

	@Override
	public String commandPattern() {
		try {
			return resource.getString("COMMAND_PATTERN");
		} catch (Exception e) {
			return "!COMMAND_PATTERN!";
		}
	}

	@Override
	public String commandPopup() {
		try {
			return resource.getString("COMMAND_POPUP");
		} catch (Exception e) {
			return "!COMMAND_POPUP!";
		}
	}

	@Override
	public String commandPositionSequence() {
		try {
			return resource.getString("COMMAND_POSITION_SEQUENCE");
		} catch (Exception e) {
			return "!COMMAND_POSITION_SEQUENCE!";
		}
	}

	@Override
	public String commandProgram() {
		try {
			return resource.getString("COMMAND_PROGRAM");
		} catch (Exception e) {
			return "!COMMAND_PROGRAM!";
		}
	}

	@Override
	public String commandScript() {
		try {
			return resource.getString("COMMAND_SCRIPT");
		} catch (Exception e) {
			return "!COMMAND_SCRIPT!";
		}
	}

	@Override
	public String commandScriptLoad() {
		try {
			return resource.getString("COMMAND_SCRIPT_LOAD");
		} catch (Exception e) {
			return "!COMMAND_SCRIPT_LOAD!";
		}
	}

	/**
	 * The bundle text for this key must spell the placeholder exactly as "{sequence}", or the
	 * argument is silently left out.
	 */
	@Override
	public String commandSequenceAfterEnd(String sequence) {
		try {
			String result = resource.getString("COMMAND_SEQUENCE_AFTER_END");
			// The braces are escaped because replaceAll treats its first argument as a regular
			// expression, where "{" opens a repetition count. Every occurrence is replaced. If the
			// text lacks the placeholder it is returned unchanged. A null sequence is appended by
			// StringBuilder as "null". Example: "Runs after {sequence}" with "Pick" gives "Runs
			// after Pick".
			result = result.replaceAll("\\{sequence\\}", new StringBuilder().append(sequence).toString());
			return result;
		} catch (Exception e) {
			// A failure in either the lookup or the substitution discards the whole text. The
			// marker shows only the key, never the argument value.
			return "!COMMAND_SEQUENCE_AFTER_END!";
		}
	}

	@Override
	public String commandSequenceBeforeStart() {
		try {
			return resource.getString("COMMAND_SEQUENCE_BEFORE_START");
		} catch (Exception e) {
			return "!COMMAND_SEQUENCE_BEFORE_START!";
		}
	}

	@Override
	public String commandSequenceBeforeProgramStart() {
		try {
			return resource.getString("COMMAND_SEQUENCE_BEFORE_PROGRAM_START");
		} catch (Exception e) {
			return "!COMMAND_SEQUENCE_BEFORE_PROGRAM_START!";
		}
	}

	/**
	 * Uses the same "{sequence}" placeholder as commandSequenceAfterEnd, so one argument value
	 * fits both texts.
	 */
	@Override
	public String commandSequenceBeforeFirstPoint(String sequence) {
		try {
			String result = resource.getString("COMMAND_SEQUENCE_BEFORE_FIRST_POINT");
			result = result.replaceAll("\\{sequence\\}", new StringBuilder().append(sequence).toString());
			return result;
		} catch (Exception e) {
			return "!COMMAND_SEQUENCE_BEFORE_FIRST_POINT!";
		}
	}

	@Override
	public String commandStacking() {
		try {
			return resource.getString("COMMAND_STACKING");
		} catch (Exception e) {
			return "!COMMAND_STACKING!";
		}
	}

	@Override
	public String commandStackTypeSelect() {
		try {
			return resource.getString("COMMAND_STACK_TYPE_SELECT");
		} catch (Exception e) {
			return "!COMMAND_STACK_TYPE_SELECT!";
		}
	}

	@Override
	public String commandSubprogram() {
		try {
			return resource.getString("COMMAND_SUBPROGRAM");
		} catch (Exception e) {
			return "!COMMAND_SUBPROGRAM!";
		}
	}

	@Override
	public String commandThread() {
		try {
			return resource.getString("COMMAND_THREAD");
		} catch (Exception e) {
			return "!COMMAND_THREAD!";
		}
	}

	@Override
	public String commandWait() {
		try {
			return resource.getString("COMMAND_WAIT");
		} catch (Exception e) {
			return "!COMMAND_WAIT!";
		}
	}

	@Override
	public String commandSimpleForce() {
		try {
			return resource.getString("COMMAND_SIMPLE_FORCE");
		} catch (Exception e) {
			return "!COMMAND_SIMPLE_FORCE!";
		}
	}

	@Override
	public String simpleForceDescription() {
		try {
			return resource.getString("simpleForceDescription");
		} catch (Exception e) {
			return "!simpleForceDescription!";
		}
	}

	@Override
	public String forceTestButtonDescription() {
		try {
			return resource.getString("forceTestButtonDescription");
		} catch (Exception e) {
			return "!forceTestButtonDescription!";
		}
	}

	@Override
	public String continueButton() {
		try {
			return resource.getString("CONTINUE_BUTTON");
		} catch (Exception e) {
			return "!CONTINUE_BUTTON!";
		}
	}

	@Override
	public String CREATEDIR() {
		try {
			return resource.getString("CREATEDIR");
		} catch (Exception e) {
			return "!CREATEDIR!";
		}
	}

	/**
	 * Separate from CANCEL(), which reads the upper-case key. Each needs its own entry in every
	 * bundle.
	 */
	@Override
	public String Cancel() {
		try {
			return resource.getString("Cancel");
		} catch (Exception e) {
			return "!Cancel!";
		}
	}

	@Override
	public String cannotProceed() {
		try {
			return resource.getString("Cannot_Proceed");
		} catch (Exception e) {
			return "!Cannot_Proceed!";
		}
	}

	@Override
	public String cannotDeleteSelectedNode() {
		try {
			return resource.getString("Cannot_delete_selected_node");
		} catch (Exception e) {
			return "!Cannot_delete_selected_node!";
		}
	}

	@Override
	public String cannotInsertAncestorNode() {
		try {
			return resource.getString("Cannot_insert_ancestor_node");
		} catch (Exception e) {
			return "!Cannot_insert_ancestor_node!";
		}
	}

	@Override
	public String cannotInsertXx() {
		try {
			return resource.getString("Cannot_insert_xx");
		} catch (Exception e) {
			return "!Cannot_insert_xx!";
		}
	}

	@Override
	public String scriptFile() {
		try {
			return resource.getString("Script_File");
		} catch (Exception e) {
			return "!Script_File!";
		}
	}

	@Override
	public String scriptLine() {
		try {
			return resource.getString("Script_Line");
		} catch (Exception e) {
			return "!Script_Line!";
		}
	}

	@Override
	public String removeThisSwitchCase() {
		try {
			return resource.getString("Remove_this_switch_case");
		} catch (Exception e) {
			return "!Remove_this_switch_case!";
		}
	}

	@Override
	public String cannotLoadSubProgram() {
		try {
			return resource.getString("cannotLoadSubProgram");
		} catch (Exception e) {
			return "!cannotLoadSubProgram!";
		}
	}

	@Override
	public String cannotLoadSubProgramThreads() {
		try {
			return resource.getString("cannotLoadSubProgramThreads");
		} catch (Exception e) {
			return "!cannotLoadSubProgramThreads!";
		}
	}

	/**
	 * Substitutes "{subProgramName}". Any other placeholder name in the bundle text is left as it
	 * is.
	 */
	@Override
	public String subprogramContainsThreads(String subProgramName) {
		try {
			String result = resource.getString("subprogramContainsThreads");
			result = result.replaceAll("\\{subProgramName\\}", new StringBuilder().append(subProgramName).toString());
			return result;
		} catch (Exception e) {
			return "!subprogramContainsThreads!";
		}
	}

	/**
	 * This title substitutes "{subProgramName}", while the matching explanation substitutes
	 * "{variableName}". Each bundle entry must use the name its own getter replaces.
	 */
	@Override
	public String confirmMakeSubProgramsVariableUniqueTitle(String subProgramName) {
		try {
			String result = resource.getString("confirmMakeSubProgramsVariableUniqueTitle");
			result = result.replaceAll("\\{subProgramName\\}", new StringBuilder().append(subProgramName).toString());
			return result;
		} catch (Exception e) {
			return "!confirmMakeSubProgramsVariableUniqueTitle!";
		}
	}

	/**
	 * Substitutes "{variableName}" only. The subprogram name is not available to this text.
	 */
	@Override
	public String confirmMakeSubProgramsVariableUniqueExplanation(String variableName) {
		try {
			String result = resource.getString("confirmMakeSubProgramsVariableUniqueExplanation");
			result = result.replaceAll("\\{variableName\\}", new StringBuilder().append(variableName).toString());
			return result;
		} catch (Exception e) {
			return "!confirmMakeSubProgramsVariableUniqueExplanation!";
		}
	}

	@Override
	public String confirmMakeSubProgramsVariableUniqueAction() {
		try {
			return resource.getString("confirmMakeSubProgramsVariableUniqueAction");
		} catch (Exception e) {
			return "!confirmMakeSubProgramsVariableUniqueAction!";
		}
	}

	@Override
	public String subProgramIsAlreadyLoaded() {
		try {
			return resource.getString("subProgramIsAlreadyLoaded");
		} catch (Exception e) {
			return "!subProgramIsAlreadyLoaded!";
		}
	}

	/**
	 * Substitutes "{fileName}". A null fileName appears in the text as "null", not as an empty
	 * string.
	 */
	@Override
	public String cannotPerformLoad(String fileName) {
		try {
			String result = resource.getString("Cannot_perform_load");
			result = result.replaceAll("\\{fileName\\}", new StringBuilder().append(fileName).toString());
			return result;
		} catch (Exception e) {
			return "!Cannot_perform_load!";
		}
	}

	@Override
	public String cannotStep() {
		try {
			return resource.getString("Cannot_step");
		} catch (Exception e) {
			return "!Cannot_step!";
		}
	}

	/**
	 * Substitutes "{position}" with the caller's string as given. No formatting of the position is
	 * done here.
	 */
	@Override
	public String cannotAutomoveToPosition(String position) {
		try {
			String result = resource.getString("cannotAutomoveToPosition");
			result = result.replaceAll("\\{position\\}", new StringBuilder().append(position).toString());
			return result;
		} catch (Exception e) {
			return "!cannotAutomoveToPosition!";
		}
	}

	@Override
	public String cannotAutomoveToUndefinedPosition() {
		try {
			return resource.getString("cannotAutomoveToUndefinedPosition");
		} catch (Exception e) {
			return "!cannotAutomoveToUndefinedPosition!";
		}
	}

	/**
	 * The key must match the bundle entry character for character. Changing only one of them makes
	 * the lookup miss.
	 */
	@Override
	public String caugtUnhandledException() {
		try {
			return resource.getString("Caugt_unhandled_exception");
		} catch (Exception e) {
			return "!Caugt_unhandled_exception!";
		}
	}

	@Override
	public String confirmChangeInstallationTitle() {
		try {
			return resource.getString("confirmChangeInstallationTitle");
		} catch (Exception e) {
			return "!confirmChangeInstallationTitle!";
		}
	}

	/**
	 * Shares the "{fileName}" placeholder name with cannotPerformLoad. They are still separate
	 * bundle entries.
	 */
	@Override
	public String confirmChangeInstallationExplanation(String fileName) {
		try {
			String result = resource.getString("confirmChangeInstallationExplanation");
			result = result.replaceAll("\\{fileName\\}", new StringBuilder().append(fileName).toString());
			return result;
		} catch (Exception e) {
			return "!confirmChangeInstallationExplanation!";
		}
	}

	@Override
	public String confirmChangeInstallationAction() {
		try {
			return resource.getString("confirmChangeInstallationAction");
		} catch (Exception e) {
			return "!confirmChangeInstallationAction!";
		}
	}

	@Override
	public String installationNotFoundPopupHeader() {
		try {
			return resource.getString("installationNotFoundPopupHeader");
		} catch (Exception e) {
			return "!installationNotFoundPopupHeader!";
		}
	}

	@Override
	public String installationNotFoundAutomaticModePopupDescription() {
		try {
			return resource.getString("installationNotFoundAutomaticModePopupDescription");
		} catch (Exception e) {
			return "!installationNotFoundAutomaticModePopupDescription!";
		}
	}

	@Override
	public String installationNotFoundManualModePopupDescription() {
		try {
			return resource.getString("installationNotFoundManualModePopupDescription");
		} catch (Exception e) {
			return "!installationNotFoundManualModePopupDescription!";
		}
	}

	@Override
	public String confirmCustomizedSafetyLimitsWillBeLostTitle() {
		try {
			return resource.getString("confirmCustomizedSafetyLimitsWillBeLostTitle");
		} catch (Exception e) {
			return "!confirmCustomizedSafetyLimitsWillBeLostTitle!";
		}
	}

	@Override
	public String confirmCustomizedSafetyLimitsWillBeLostExplanation() {
		try {
			return resource.getString("confirmCustomizedSafetyLimitsWillBeLostExplanation");
		} catch (Exception e) {
			return "!confirmCustomizedSafetyLimitsWillBeLostExplanation!";
		}
	}

	@Override
	public String confirmCustomizedSafetyLimitsWillBeLostAction() {
		try {
			return resource.getString("confirmCustomizedSafetyLimitsWillBeLostAction");
		} catch (Exception e) {
			return "!confirmCustomizedSafetyLimitsWillBeLostAction!";
		}
	}

	@Override
	public String warningSafetyLimitsCannotBeChangedTitle() {
		try {
			return resource.getString("warningSafetyLimitsCannotBeChangedTitle");
		} catch (Exception e) {
			return "!warningSafetyLimitsCannotBeChangedTitle!";
		}
	}

	@Override
	public String warningSafetyLimitsCannotBeChangedExplanation() {
		try {
			return resource.getString("warningSafetyLimitsCannotBeChangedExplanation");
		} catch (Exception e) {
			return "!warningSafetyLimitsCannotBeChangedExplanation!";
		}
	}

	/**
	 * Unlike the other substituting getters, this one takes an int, so a null argument is
	 * impossible here.
	 */
	@Override
	public String theCaseGivenHasAlreadyBeenDefined(int caseNumber) {
		try {
			String result = resource.getString("theCaseGivenHasAlreadyBeenDefined");
			// The literal ":int" is part of the placeholder name and must appear in the bundle
			// text as written. A plain "{caseNumber}" would stay in the output unreplaced. The int
			// is turned into decimal digits with its sign, so -2 gives "-2" and 12 gives "12".
			result = result.replaceAll("\\{caseNumber:int\\}", new StringBuilder().append(caseNumber).toString());
			return result;
		} catch (Exception e) {
			return "!theCaseGivenHasAlreadyBeenDefined!";
		}
	}

	/**
	 * Reads its own key with no substitution. It is unrelated to the "{caseNumber:int}"
	 * placeholder above.
	 */
	@Override
	public String caseNumber() {
		try {
			return resource.getString("caseNumber");
		} catch (Exception e) {
			return "!caseNumber!";
		}
	}

	@Override
	public String changeGraphics() {
		try {
			return resource.getString("Change_graphics");
		} catch (Exception e) {
			return "!Change_graphics!";
		}
	}

	@Override
	public String changeMotions() {
		try {
			return resource.getString("Change_motions");
		} catch (Exception e) {
			return "!Change_motions!";
		}
	}

	@Override
	public String changeThisPosition() {
		try {
			return resource.getString("Change_this_Position");
		} catch (Exception e) {
			return "!Change_this_Position!";
		}
	}

	@Override
	public String changeThisPoint() {
		try {
			return resource.getString("Change_this_point");
		} catch (Exception e) {
			return "!Change_this_point!";
		}
	}

	@Override
	public String changeThisWaypoint() {
		try {
			return resource.getString("Change_this_waypoint");
		} catch (Exception e) {
			return "!Change_this_waypoint!";
		}
	}

	@Override
	public String editWaypoint() {
		try {
			return resource.getString("Edit_waypoint");
		} catch (Exception e) {
			return "!Edit_waypoint!";
		}
	}

	@Override
	public String changeThisFeature() {
		try {
			return resource.getString("Change_this_feature");
		} catch (Exception e) {
			return "!Change_this_feature!";
		}
	}

	@Override
	public String changeType() {
		try {
			return resource.getString("Change_type");
		} catch (Exception e) {
			return "!Change_type!";
		}
	}

	@Override
	public String changedInstallation() {
		try {
			return resource.getString("Changed_installation");
		} catch (Exception e) {
			return "!Changed_installation!";
		}
	}
}
