package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Reads localized texts from a resource bundle. When a lookup fails, the
 * key wrapped in '!' is returned instead.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Every accessor reads from this bundle and never writes to it. If it is null, each getString
	 * call throws NullPointerException, which is caught, so every method returns its "!key!"
	 * marker.
	 */
	private final ResourceBundle resource;

	/**
	 * Catching Exception covers more than a missing key. A value that is not a String in an
	 * object-based bundle throws ClassCastException, and that also yields the "!key!" marker. The
	 * marker makes an untranslated entry visible in the UI without failing the caller.
	 */
	@Override
	public String preferredDnsServer() {
		try {
			return resource.getString("Preferred_DNS_server");
		} catch (Exception e) {
			return "!Preferred_DNS_server!";
		}
	}

	/**
	 * Non-templated accessors return the bundle text exactly as stored, with no placeholder
	 * processing. Any braces in that text reach the caller unchanged.
	 */
	@Override
	public String previewPopup() {
		try {
			return resource.getString("Preview_Popup");
		} catch (Exception e) {
			return "!Preview_Popup!";
		}
	}

	@Override
	public String Previous() {
		try {
			return resource.getString("Previous");
		} catch (Exception e) {
			return "!Previous!";
		}
	}

	@Override
	public String Program() {
		try {
			return resource.getString("Program");
		} catch (Exception e) {
			return "!Program!";
		}
	}

	/**
	 * Templated lookups load the text for a key and substitute each named placeholder. If the
	 * lookup or any substitution throws, only the bare key marker is returned and the arguments
	 * are dropped.
	 */
	@Override
	public String programName(String programName) {
		try {
			String result = resource.getString("programName");
			// replaceAll treats the first argument as a regex, so the braces are escaped to match
			// them literally. The replacement text is not literal either. A '$' or '\' in the
			// argument is read as a group reference or an escape, and can throw. That exception is
			// caught below, so the caller gets "!programName!" and not the text. A null argument
			// becomes the word "null" through the "" + concatenation.
			result = result.replaceAll("\\{programName\\}", "" + programName);

			return result;

		} catch (Exception e) {
			return "!programName!";
		}
	}

	@Override
	public String programLoadedError() {
		try {
			return resource.getString("Program_Loaded_Error");
		} catch (Exception e) {
			return "!Program_Loaded_Error!";
		}
	}

	@Override
	public String programLoopsForever() {
		try {
			return resource.getString("Program_Loops_Forever");
		} catch (Exception e) {
			return "!Program_Loops_Forever!";
		}
	}

	@Override
	public String programRobot() {
		try {
			return resource.getString("Program_Robot");
		} catch (Exception e) {
			return "!Program_Robot!";
		}
	}

	@Override
	public String programStructureEditorTitle() {
		try {
			return resource.getString("Program_Structure_Editor_Title");
		} catch (Exception e) {
			return "!Program_Structure_Editor_Title!";
		}
	}

	@Override
	public String programLargeLabel() {
		try {
			return resource.getString("Program_large_label");
		} catch (Exception e) {
			return "!Program_large_label!";
		}
	}

	@Override
	public String programNodeType(String type) {
		try {
			String result = resource.getString("Program_node_type");
			// If the translated text has no "{type}" placeholder, replaceAll leaves it unchanged
			// and the argument is silently ignored. If the placeholder appears more than once,
			// every occurrence is replaced.
			result = result.replaceAll("\\{type\\}", "" + type);

			return result;

		} catch (Exception e) {
			return "!Program_node_type!";
		}
	}

	@Override
	public String programNodeTypeRaw() {
		try {
			return resource.getString("Program_node_type_raw");
		} catch (Exception e) {
			return "!Program_node_type_raw!";
		}
	}

	@Override
	public String Unsaved() {
		try {
			return resource.getString("Unsaved");
		} catch (Exception e) {
			return "!Unsaved!";
		}
	}

	/**
	 * Two placeholders are substituted in sequence on the same string, programName first and then
	 * changeInfo.
	 */
	@Override
	public String startingProgramLogMessage(String programName, String changeInfo) {
		try {
			String result = resource.getString("Starting_program_log_message");
			// Order matters here. If programName itself contains "{changeInfo}", the next line
			// replaces that too. For example, a name of "a{changeInfo}" with changeInfo "x" comes
			// out as "ax".
			result = result.replaceAll("\\{programName\\}", "" + programName);
			result = result.replaceAll("\\{changeInfo\\}", "" + changeInfo);

			return result;

		} catch (Exception e) {
			return "!Starting_program_log_message!";
		}
	}

	@Override
	public String lastSaved() {
		try {
			return resource.getString("Last_saved");
		} catch (Exception e) {
			return "!Last_saved!";
		}
	}

	/**
	 * Method names do not follow the bundle keys. This one reads "DefaultProgramFile_title", so
	 * renaming the method leaves the lookup unchanged. Renaming a key means editing both the
	 * getString argument and the fallback literal.
	 */
	@Override
	public String defaultprogramfileTitle() {
		try {
			return resource.getString("DefaultProgramFile_title");
		} catch (Exception e) {
			return "!DefaultProgramFile_title!";
		}
	}

	@Override
	public String defaultprogramfileExplanation() {
		try {
			return resource.getString("DefaultProgramFile_explanation");
		} catch (Exception e) {
			return "!DefaultProgramFile_explanation!";
		}
	}

	@Override
	public String defaultprogramfileCheckbox() {
		try {
			return resource.getString("DefaultProgramFile_checkbox");
		} catch (Exception e) {
			return "!DefaultProgramFile_checkbox!";
		}
	}

	@Override
	public String autostartdefaultprogramWarning() {
		try {
			return resource.getString("AutostartDefaultProgram_warning");
		} catch (Exception e) {
			return "!AutostartDefaultProgram_warning!";
		}
	}

	@Override
	public String defaultprogramfileSelect() {
		try {
			return resource.getString("DefaultProgramFile_select");
		} catch (Exception e) {
			return "!DefaultProgramFile_select!";
		}
	}

	@Override
	public String autostartdefaultprogramStartCheckbox() {
		try {
			return resource.getString("AutostartDefaultProgram_start_checkbox");
		} catch (Exception e) {
			return "!AutostartDefaultProgram_start_checkbox!";
		}
	}

	@Override
	public String edgeTo() {
		try {
			return resource.getString("edge_to");
		} catch (Exception e) {
			return "!edge_to!";
		}
	}

	@Override
	public String autoinitializeTitle() {
		try {
			return resource.getString("AutoInitialize_title");
		} catch (Exception e) {
			return "!AutoInitialize_title!";
		}
	}

	@Override
	public String autoinitializeExplanation() {
		try {
			return resource.getString("AutoInitialize_explanation");
		} catch (Exception e) {
			return "!AutoInitialize_explanation!";
		}
	}

	@Override
	public String autoinitializeWarning() {
		try {
			return resource.getString("AutoInitialize_warning");
		} catch (Exception e) {
			return "!AutoInitialize_warning!";
		}
	}

	@Override
	public String onlyRemoteControlModeWarning() {
		try {
			return resource.getString("Only_Remote_Control_Mode_Warning");
		} catch (Exception e) {
			return "!Only_Remote_Control_Mode_Warning!";
		}
	}

	@Override
	public String autoinitializeCheckbox() {
		try {
			return resource.getString("AutoInitialize_checkbox");
		} catch (Exception e) {
			return "!AutoInitialize_checkbox!";
		}
	}

	@Override
	public String when() {
		try {
			return resource.getString("when");
		} catch (Exception e) {
			return "!when!";
		}
	}

	@Override
	public String autoinitializeFailed() {
		try {
			return resource.getString("autoinitializeFailed");
		} catch (Exception e) {
			return "!autoinitializeFailed!";
		}
	}

	/**
	 * The key here is in camel case, while the neighbouring message below uses
	 * "Program_not_complete_message". Each key is matched exactly as written, including case, so
	 * the bundle files must use these exact spellings.
	 */
	@Override
	public String programNotCompleteTitle() {
		try {
			return resource.getString("programNotCompleteTitle");
		} catch (Exception e) {
			return "!programNotCompleteTitle!";
		}
	}

	@Override
	public String programNotCompleteMessage() {
		try {
			return resource.getString("Program_not_complete_message");
		} catch (Exception e) {
			return "!Program_not_complete_message!";
		}
	}

	@Override
	public String programNotCompleteSuggestion() {
		try {
			return resource.getString("programNotCompleteSuggestion");
		} catch (Exception e) {
			return "!programNotCompleteSuggestion!";
		}
	}

	@Override
	public String expressionnotwelldefinedTitle() {
		try {
			return resource.getString("ExpressionNotWellDefined_Title");
		} catch (Exception e) {
			return "!ExpressionNotWellDefined_Title!";
		}
	}

	@Override
	public String expressionnotwelldefinedMessage() {
		try {
			return resource.getString("ExpressionNotWellDefined_Message");
		} catch (Exception e) {
			return "!ExpressionNotWellDefined_Message!";
		}
	}

	@Override
	public String expressionnotwelldefinedSuggestion() {
		try {
			return resource.getString("ExpressionNotWellDefined_Suggestion");
		} catch (Exception e) {
			return "!ExpressionNotWellDefined_Suggestion!";
		}
	}

	@Override
	public String undefinedexpressionTitle() {
		try {
			return resource.getString("UndefinedExpression_Title");
		} catch (Exception e) {
			return "!UndefinedExpression_Title!";
		}
	}

	/**
	 * The substituted expression text is inserted as a regex replacement. An expression containing
	 * '$' or '\' can make the call fall back to "!UndefinedExpression_Message!".
	 */
	@Override
	public String undefinedexpressionMessage(String expressionText) {
		try {
			String result = resource.getString("UndefinedExpression_Message");
			result = result.replaceAll("\\{expressionText\\}", "" + expressionText);

			return result;

		} catch (Exception e) {
			return "!UndefinedExpression_Message!";
		}
	}

	@Override
	public String undefinedexpressionSuggestion() {
		try {
			return resource.getString("UndefinedExpression_Suggestion");
		} catch (Exception e) {
			return "!UndefinedExpression_Suggestion!";
		}
	}

	@Override
	public String programStatusRunning() {
		try {
			return resource.getString("Program_status_running");
		} catch (Exception e) {
			return "!Program_status_running!";
		}
	}

	@Override
	public String programStatusPaused() {
		try {
			return resource.getString("Program_status_paused");
		} catch (Exception e) {
			return "!Program_status_paused!";
		}
	}

	@Override
	public String programStatusStopped() {
		try {
			return resource.getString("Program_status_stopped");
		} catch (Exception e) {
			return "!Program_status_stopped!";
		}
	}

	@Override
	public String programTimeLarge() {
		try {
			return resource.getString("Program_time_large");
		} catch (Exception e) {
			return "!Program_time_large!";
		}
	}

	@Override
	public String Running() {
		try {
			return resource.getString("Running");
		} catch (Exception e) {
			return "!Running!";
		}
	}

	@Override
	public String Paused() {
		try {
			return resource.getString("Paused");
		} catch (Exception e) {
			return "!Paused!";
		}
	}

	@Override
	public String Stopped() {
		try {
			return resource.getString("Stopped");
		} catch (Exception e) {
			return "!Stopped!";
		}
	}

	@Override
	public String AutoStartWillBeEnabled() {
		try {
			return resource.getString("AutoStartWillBeEnabled");
		} catch (Exception e) {
			return "!AutoStartWillBeEnabled!";
		}
	}

	@Override
	public String AutoStartIsDisabled() {
		try {
			return resource.getString("AutoStartIsDisabled");
		} catch (Exception e) {
			return "!AutoStartIsDisabled!";
		}
	}

	/**
	 * The state argument is inserted as given. Callers may pass the text from
	 * AutoStartWillBeEnabled or AutoStartIsDisabled, but this method does not require it.
	 */
	@Override
	public String AutoProgramStart(String state) {
		try {
			String result = resource.getString("AutoProgramStart");
			result = result.replaceAll("\\{state\\}", "" + state);

			return result;

		} catch (Exception e) {
			return "!AutoProgramStart!";
		}
	}

	@Override
	public String AutoStartProgram() {
		try {
			return resource.getString("AutoStartProgram");
		} catch (Exception e) {
			return "!AutoStartProgram!";
		}
	}

	@Override
	public String NoVariables() {
		try {
			return resource.getString("NoVariables");
		} catch (Exception e) {
			return "!NoVariables!";
		}
	}

	@Override
	public String installationVariables() {
		try {
			return resource.getString("Installation_Variables");
		} catch (Exception e) {
			return "!Installation_Variables!";
		}
	}

	@Override
	public String variableNameAlreadyExists() {
		try {
			return resource.getString("Variable_name_already_exists");
		} catch (Exception e) {
			return "!Variable_name_already_exists!";
		}
	}

	@Override
	public String editValue() {
		try {
			return resource.getString("Edit_Value");
		} catch (Exception e) {
			return "!Edit_Value!";
		}
	}

	@Override
	public String valueIsNotValid() {
		try {
			return resource.getString("Value_is_not_valid");
		} catch (Exception e) {
			return "!Value_is_not_valid!";
		}
	}

	@Override
	public String duplicateVariableFound() {
		try {
			return resource.getString("Duplicate_variable_found");
		} catch (Exception e) {
			return "!Duplicate_variable_found!";
		}
	}

	/**
	 * The key must match the bundle entry character for character, including case and every
	 * underscore. The fallback repeats it so that a miss shows which entry is absent.
	 */
	@Override
	public String oneOrMoreOfTheProgramVariablesHaveTheSameNameAsTheInstallationVariables() {
		try {
			return resource.getString("One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables");
		} catch (Exception e) {
			return "!One_or_more_of_the_program_variables_have_the_same_name_as_the_installation_variables!";
		}
	}

	@Override
	public String pleaseChooseAnOptionToResolveTheIssue() {
		try {
			return resource.getString("Please_choose_an_option_to_resolve_the_issue");
		} catch (Exception e) {
			return "!Please_choose_an_option_to_resolve_the_issue!";
		}
	}

	@Override
	public String useInstallationVariables() {
		try {
			return resource.getString("Use_installation_variables");
		} catch (Exception e) {
			return "!Use_installation_variables!";
		}
	}

	@Override
	public String renameProgramVariables() {
		try {
			return resource.getString("Rename_program_variables");
		} catch (Exception e) {
			return "!Rename_program_variables!";
		}
	}

	@Override
	public String createNewInstallationVariable() {
		try {
			return resource.getString("Create_new_installation_variable");
		} catch (Exception e) {
			return "!Create_new_installation_variable!";
		}
	}

	@Override
	public String Value() {
		try {
			return resource.getString("Value");
		} catch (Exception e) {
			return "!Value!";
		}
	}

	@Override
	public String newValue() {
		try {
			return resource.getString("New_value");
		} catch (Exception e) {
			return "!New_value!";
		}
	}

	@Override
	public String Name() {
		try {
			return resource.getString("Name");
		} catch (Exception e) {
			return "!Name!";
		}
	}

	/**
	 * A name containing '$' or '\' can make the substitution throw, and the caller then gets
	 * "!Name_name!".
	 */
	@Override
	public String nameName(String name) {
		try {
			String result = resource.getString("Name_name");
			result = result.replaceAll("\\{name\\}", "" + name);

			return result;

		} catch (Exception e) {
			return "!Name_name!";
		}
	}

	/**
	 * The key is all upper case and is looked up exactly as written.
	 */
	@Override
	public String RENAMEFILE() {
		try {
			return resource.getString("RENAMEFILE");
		} catch (Exception e) {
			return "!RENAMEFILE!";
		}
	}

	@Override
	public String calibrateRobot() {
		try {
			return resource.getString("calibrateRobot");
		} catch (Exception e) {
			return "!calibrateRobot!";
		}
	}

	@Override
	public String confirmDeleteModbusUnitTitle() {
		try {
			return resource.getString("confirmDeleteModbusUnitTitle");
		} catch (Exception e) {
			return "!confirmDeleteModbusUnitTitle!";
		}
	}

	@Override
	public String confirmDeleteModbusUnitExplanation(String ipAddress) {
		try {
			String result = resource.getString("confirmDeleteModbusUnitExplanation");
			result = result.replaceAll("\\{ipAddress\\}", "" + ipAddress);

			return result;

		} catch (Exception e) {
			return "!confirmDeleteModbusUnitExplanation!";
		}
	}

	@Override
	public String confirmDeleteModbusUnitAction() {
		try {
			return resource.getString("confirmDeleteModbusUnitAction");
		} catch (Exception e) {
			return "!confirmDeleteModbusUnitAction!";
		}
	}

	@Override
	public String confirmDeleteModbusSignalTitle() {
		try {
			return resource.getString("confirmDeleteModbusSignalTitle");
		} catch (Exception e) {
			return "!confirmDeleteModbusSignalTitle!";
		}
	}

	/**
	 * Both arguments go through regex replacement, so either one containing '$' or '\' can produce
	 * the "!confirmDeleteModbusSignalExplanation!" marker.
	 */
	@Override
	public String confirmDeleteModbusSignalExplanation(String modbusName, String ipAddress) {
		try {
			String result = resource.getString("confirmDeleteModbusSignalExplanation");
			// Same ordering rule as in startingProgramLogMessage. A modbusName containing
			// "{ipAddress}" gets that part replaced by the address in the next step.
			result = result.replaceAll("\\{modbusName\\}", "" + modbusName);
			result = result.replaceAll("\\{ipAddress\\}", "" + ipAddress);

			return result;

		} catch (Exception e) {
			return "!confirmDeleteModbusSignalExplanation!";
		}
	}

	@Override
	public String confirmDeleteModbusSignalAction() {
		try {
			return resource.getString("confirmDeleteModbusSignalAction");
		} catch (Exception e) {
			return "!confirmDeleteModbusSignalAction!";
		}
	}

	/**
	 * The key mixes upper and mixed case, "REQUEST_Support", and must appear with that spelling in
	 * every bundle.
	 */
	@Override
	public String requestSupport() {
		try {
			return resource.getString("REQUEST_Support");
		} catch (Exception e) {
			return "!REQUEST_Support!";
		}
	}

	@Override
	public String maxSpeed() {
		try {
			return resource.getString("maxSpeed");
		} catch (Exception e) {
			return "!maxSpeed!";
		}
	}

	@Override
	public String position() {
		try {
			return resource.getString("position");
		} catch (Exception e) {
			return "!position!";
		}
	}

	@Override
	public String advancedSettings() {
		try {
			return resource.getString("advancedSettings");
		} catch (Exception e) {
			return "!advancedSettings!";
		}
	}

	@Override
	public String advancedOptions() {
		try {
			return resource.getString("advancedOptions");
		} catch (Exception e) {
			return "!advancedOptions!";
		}
	}

	@Override
	public String basicSettings() {
		try {
			return resource.getString("basicSettings");
		} catch (Exception e) {
			return "!basicSettings!";
		}
	}

	@Override
	public String selectSafetyLimitsMode() {
		try {
			return resource.getString("selectSafetyLimitsMode");
		} catch (Exception e) {
			return "!selectSafetyLimitsMode!";
		}
	}

	@Override
	public String fullSpeedGeneralLimits() {
		try {
			return resource.getString("fullSpeedGeneralLimits");
		} catch (Exception e) {
			return "!fullSpeedGeneralLimits!";
		}
	}

	@Override
	public String defaultGeneralLimits() {
		try {
			return resource.getString("defaultGeneralLimits");
		} catch (Exception e) {
			return "!defaultGeneralLimits!";
		}
	}

	@Override
	public String lowSpeedGeneralLimits() {
		try {
			return resource.getString("lowSpeedGeneralLimits");
		} catch (Exception e) {
			return "!lowSpeedGeneralLimits!";
		}
	}

	@Override
	public String verySafeGeneralLimits() {
		try {
			return resource.getString("verySafeGeneralLimits");
		} catch (Exception e) {
			return "!verySafeGeneralLimits!";
		}
	}

	@Override
	public String fullSpeedLabel() {
		try {
			return resource.getString("fullSpeedLabel");
		} catch (Exception e) {
			return "!fullSpeedLabel!";
		}
	}

	@Override
	public String defaultLabel() {
		try {
			return resource.getString("defaultLabel");
		} catch (Exception e) {
			return "!defaultLabel!";
		}
	}

	@Override
	public String lowSpeedLabel() {
		try {
			return resource.getString("lowSpeedLabel");
		} catch (Exception e) {
			return "!lowSpeedLabel!";
		}
	}

	@Override
	public String verySafeLabel() {
		try {
			return resource.getString("verySafeLabel");
		} catch (Exception e) {
			return "!verySafeLabel!";
		}
	}

	@Override
	public String unassigned() {
		try {
			return resource.getString("unassigned");
		} catch (Exception e) {
			return "!unassigned!";
		}
	}

	@Override
	public String emergencyStop() {
		try {
			return resource.getString("emergencyStop");
		} catch (Exception e) {
			return "!emergencyStop!";
		}
	}

	@Override
	public String reducedMode() {
		try {
			return resource.getString("reducedMode");
		} catch (Exception e) {
			return "!reducedMode!";
		}
	}

	@Override
	public String notReducedMode() {
		try {
			return resource.getString("notReducedMode");
		} catch (Exception e) {
			return "!notReducedMode!";
		}
	}

	@Override
	public String safeGuardReset() {
		try {
			return resource.getString("safeGuardReset");
		} catch (Exception e) {
			return "!safeGuardReset!";
		}
	}

	@Override
	public String operationalModeInput() {
		try {
			return resource.getString("operationalModeInput");
		} catch (Exception e) {
			return "!operationalModeInput!";
		}
	}

	@Override
	public String threePositionEnablingInput() {
		try {
			return resource.getString("threePositionEnablingInput");
		} catch (Exception e) {
			return "!threePositionEnablingInput!";
		}
	}

	@Override
	public String ModeSelectorWithout3PositionEnablingInputError() {
		try {
			return resource.getString("ModeSelectorWithout3PositionEnablingInputError");
		} catch (Exception e) {
			return "!ModeSelectorWithout3PositionEnablingInputError!";
		}
	}

	@Override
	public String SafeguardResetDisabledWarning() {
		try {
			return resource.getString("SafeguardResetDisabledWarning");
		} catch (Exception e) {
			return "!SafeguardResetDisabledWarning!";
		}
	}

	@Override
	public String robotNotStopping() {
		try {
			return resource.getString("robotNotStopping");
		} catch (Exception e) {
			return "!robotNotStopping!";
		}
	}

	@Override
	public String robotMoving() {
		try {
			return resource.getString("robotMoving");
		} catch (Exception e) {
			return "!robotMoving!";
		}
	}

	@Override
	public String safeguardStop() {
		try {
			return resource.getString("safeguardStop");
		} catch (Exception e) {
			return "!safeguardStop!";
		}
	}

	@Override
	public String systemEmergencyStop() {
		try {
			return resource.getString("systemEmergencyStop");
		} catch (Exception e) {
			return "!systemEmergencyStop!";
		}
	}

	@Override
	public String safetyModeDisabled() {
		try {
			return resource.getString("safetyModeDisabled");
		} catch (Exception e) {
			return "!safetyModeDisabled!";
		}
	}

	@Override
	public String safetyModeNormal() {
		try {
			return resource.getString("safetyModeNormal");
		} catch (Exception e) {
			return "!safetyModeNormal!";
		}
	}

	@Override
	public String safetyModeReduced() {
		try {
			return resource.getString("safetyModeReduced");
		} catch (Exception e) {
			return "!safetyModeReduced!";
		}
	}

	@Override
	public String safetyModeBoth() {
		try {
			return resource.getString("safetyModeBoth");
		} catch (Exception e) {
			return "!safetyModeBoth!";
		}
	}

	@Override
	public String safetyModeSafeguardStop() {
		try {
			return resource.getString("safetyModeSafeguardStop");
		} catch (Exception e) {
			return "!safetyModeSafeguardStop!";
		}
	}

	@Override
	public String safetyModeProtectiveStop() {
		try {
			return resource.getString("safetyModeProtectiveStop");
		} catch (Exception e) {
			return "!safetyModeProtectiveStop!";
		}
	}

	@Override
	public String safetyModeSystemEmergencyStop() {
		try {
			return resource.getString("safetyModeSystemEmergencyStop");
		} catch (Exception e) {
			return "!safetyModeSystemEmergencyStop!";
		}
	}

	@Override
	public String safetyModeRobotEmergencyStop() {
		try {
			return resource.getString("safetyModeRobotEmergencyStop");
		} catch (Exception e) {
			return "!safetyModeRobotEmergencyStop!";
		}
	}

	@Override
	public String safetyModeViolation() {
		try {
			return resource.getString("safetyModeViolation");
		} catch (Exception e) {
			return "!safetyModeViolation!";
		}
	}

	@Override
	public String safetyModeFault() {
		try {
			return resource.getString("safetyModeFault");
		} catch (Exception e) {
			return "!safetyModeFault!";
		}
	}

	@Override
	public String safetyModeRecovery() {
		try {
			return resource.getString("safetyModeRecovery");
		} catch (Exception e) {
			return "!safetyModeRecovery!";
		}
	}

	/**
	 * The plane number may be zero or negative. It is inserted as its decimal form, so -1 gives
	 * "-1".
	 */
	@Override
	public String safetyPlaneDefaultName(int planeNumber) {
		try {
			String result = resource.getString("safetyPlaneDefaultName");
			// The bundle text must contain the typed form "{planeNumber:int}". A plain
			// "{planeNumber}" does not match and is left in the output as it is. The escaped colon
			// matches a literal colon. The int is appended by string concatenation with no locale
			// grouping, so 3 gives "3" and 1200 gives "1200".
			result = result.replaceAll("\\{planeNumber\\:int\\}", "" + planeNumber);

			return result;

		} catch (Exception e) {
			return "!safetyPlaneDefaultName!";
		}
	}
}
