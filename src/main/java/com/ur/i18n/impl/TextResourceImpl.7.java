package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Localized text accessors for safety, robot, and save-related messages,
 * each looking up a key in the resource bundle and falling back to a
 * marked placeholder string when the lookup fails.
 */
public class TextResourceImpl implements TextResource {
	/**
	 * This is the bundle that every accessor reads. Each method catches any Exception from its
	 * lookup and returns a placeholder instead. Examples are a missing key
	 * (MissingResourceException) or a null bundle (NullPointerException), so no accessor passes an
	 * Exception to its caller.
	 */
	private final ResourceBundle resource;

	/**
	 * Every plain accessor follows this pattern. The placeholder is the bundle key between
	 * exclamation marks, so a missing "selectSafetyMode" shows on screen as "!selectSafetyMode!".
	 * When a key is renamed, its placeholder string must be changed with it.
	 */
	@Override
	public String selectSafetyMode() {
		try {
			return resource.getString("selectSafetyMode");
		} catch (Exception e) {
			return "!selectSafetyMode!";
		}
	}

	@Override
	public String safetyModeHasChangedTo() {
		try {
			return resource.getString("safetyModeHasChangedTo");
		} catch (Exception e) {
			return "!safetyModeHasChangedTo!";
		}
	}

	@Override
	public String normalModeColumnHeader() {
		try {
			return resource.getString("normalModeColumnHeader");
		} catch (Exception e) {
			return "!normalModeColumnHeader!";
		}
	}

	@Override
	public String faultMode() {
		try {
			return resource.getString("faultMode");
		} catch (Exception e) {
			return "!faultMode!";
		}
	}

	@Override
	public String violationMode() {
		try {
			return resource.getString("violationMode");
		} catch (Exception e) {
			return "!violationMode!";
		}
	}

	@Override
	public String recoveryMode() {
		try {
			return resource.getString("recoveryMode");
		} catch (Exception e) {
			return "!recoveryMode!";
		}
	}

	@Override
	public String SafetyMessage() {
		try {
			return resource.getString("SafetyMessage");
		} catch (Exception e) {
			return "!SafetyMessage!";
		}
	}

	/**
	 * The key is upper-case with underscores while the method is camel case. The placeholder
	 * repeats the key, not the method name.
	 */
	@Override
	public String safetyPasswordMustBeSet() {
		try {
			return resource.getString("SAFETY_PASSWORD_MUST_BE_SET");
		} catch (Exception e) {
			return "!SAFETY_PASSWORD_MUST_BE_SET!";
		}
	}

	/**
	 * Uses its own key, distinct from SAFETY_PASSWORD_MUST_BE_SET. A missing entry here falls back
	 * to its own placeholder even when the other key exists.
	 */
	@Override
	public String safetyPasswordMustBeSetG5() {
		try {
			return resource.getString("SAFETY_PASSWORD_MUST_BE_SET_G5");
		} catch (Exception e) {
			return "!SAFETY_PASSWORD_MUST_BE_SET_G5!";
		}
	}

	@Override
	public String confirmDeleteAdvancedSettingsTitle() {
		try {
			return resource.getString("confirmDeleteAdvancedSettingsTitle");
		} catch (Exception e) {
			return "!confirmDeleteAdvancedSettingsTitle!";
		}
	}

	@Override
	public String confirmDeleteAdvancedSettingsExplanation() {
		try {
			return resource.getString("confirmDeleteAdvancedSettingsExplanation");
		} catch (Exception e) {
			return "!confirmDeleteAdvancedSettingsExplanation!";
		}
	}

	@Override
	public String confirmDeleteAdvancedSettingsAction() {
		try {
			return resource.getString("confirmDeleteAdvancedSettingsAction");
		} catch (Exception e) {
			return "!confirmDeleteAdvancedSettingsAction!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrRevertTitle() {
		try {
			return resource.getString("confirmApplySafetySettingsOrRevertTitle");
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrRevertTitle!";
		}
	}

	/**
	 * The explanation embeds the texts of the two keys that
	 * confirmApplySafetySettingsOrRevertAction and confirmApplySafetySettingsOrRevertCancel
	 * return, so this text and those methods give the same words. If any of the three lookups
	 * fails, the method returns only the explanation placeholder, never partly filled text.
	 */
	@Override
	public String confirmApplySafetySettingsOrRevertExplanation() {
		try {
			String result = resource.getString("confirmApplySafetySettingsOrRevertExplanation");
			// The "{@...}" tokens name other bundle keys. The action text is inserted before the
			// cancel token is searched for, so a cancel token inside the action text is replaced
			// too.
			result = result.replaceAll("\\{@confirmApplySafetySettingsOrRevertAction\\}",
					resource.getString("confirmApplySafetySettingsOrRevertAction"));
			result = result.replaceAll("\\{@confirmApplySafetySettingsOrRevertCancel\\}",
					resource.getString("confirmApplySafetySettingsOrRevertCancel"));
			return result;
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrRevertExplanation!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrRevertAction() {
		try {
			return resource.getString("confirmApplySafetySettingsOrRevertAction");
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrRevertAction!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrRevertCancel() {
		try {
			return resource.getString("confirmApplySafetySettingsOrRevertCancel");
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrRevertCancel!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrCancelTitle() {
		try {
			return resource.getString("confirmApplySafetySettingsOrCancelTitle");
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrCancelTitle!";
		}
	}

	/**
	 * Works like the revert variant, but for the cancel dialog's action and cancel keys. A failure
	 * in any of the three lookups yields only the explanation placeholder.
	 */
	@Override
	public String confirmApplySafetySettingsOrCancelExplanation() {
		try {
			String result = resource.getString("confirmApplySafetySettingsOrCancelExplanation");
			// The action text is inserted first, so the following cancel substitution also applies
			// to anything it brought in.
			result = result.replaceAll("\\{@confirmApplySafetySettingsOrCancelAction\\}",
					resource.getString("confirmApplySafetySettingsOrCancelAction"));
			result = result.replaceAll("\\{@confirmApplySafetySettingsOrCancelCancel\\}",
					resource.getString("confirmApplySafetySettingsOrCancelCancel"));
			return result;
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrCancelExplanation!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrCancelAction() {
		try {
			return resource.getString("confirmApplySafetySettingsOrCancelAction");
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrCancelAction!";
		}
	}

	@Override
	public String confirmApplySafetySettingsOrCancelCancel() {
		try {
			return resource.getString("confirmApplySafetySettingsOrCancelCancel");
		} catch (Exception e) {
			return "!confirmApplySafetySettingsOrCancelCancel!";
		}
	}

	@Override
	public String jointPositionLimitsIncompatibleWithRobotTypeTitle() {
		try {
			return resource.getString("jointPositionLimitsIncompatibleWithRobotTypeTitle");
		} catch (Exception e) {
			return "!jointPositionLimitsIncompatibleWithRobotTypeTitle!";
		}
	}

	@Override
	public String jointPositionLimitsIncompatibleWithRobotTypeExplanation() {
		try {
			return resource.getString("jointPositionLimitsIncompatibleWithRobotTypeExplanation");
		} catch (Exception e) {
			return "!jointPositionLimitsIncompatibleWithRobotTypeExplanation!";
		}
	}

	/**
	 * Fills {fileName} and {backupFileName} in the bundle text, at every occurrence. A null
	 * argument is appended as the four letters "null". With fileName null and text "Saved
	 * {fileName}", the result is "Saved null".
	 */
	@Override
	public String jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(final String fileName,
			final String backupFileName) {
		try {
			String result = resource
					.getString("jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation");
			// The braces are escaped because replaceAll reads its first argument as a regular
			// expression. It also reads the replacement as a template, so a '$' or '\' in fileName
			// is taken as a group reference or escape. A malformed one throws, and the whole
			// message falls back to the placeholder.
			result = result.replaceAll("\\{fileName\\}", new StringBuilder().append(fileName).toString());
			// This runs on the output of the previous substitution. If fileName itself contains
			// the text "{backupFileName}", that text is replaced here as well.
			result = result.replaceAll("\\{backupFileName\\}", new StringBuilder().append(backupFileName).toString());
			return result;
		} catch (Exception e) {
			return "!jointPositionLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation!";
		}
	}

	@Override
	public String jointsVerification() {
		try {
			return resource.getString("jointsVerification");
		} catch (Exception e) {
			return "!jointsVerification!";
		}
	}

	@Override
	public String weightLimitsIncompatibleWithRobotTypeTitle() {
		try {
			return resource.getString("weightLimitsIncompatibleWithRobotTypeTitle");
		} catch (Exception e) {
			return "!weightLimitsIncompatibleWithRobotTypeTitle!";
		}
	}

	@Override
	public String weightLimitsIncompatibleWithRobotTypeExplanation() {
		try {
			return resource.getString("weightLimitsIncompatibleWithRobotTypeExplanation");
		} catch (Exception e) {
			return "!weightLimitsIncompatibleWithRobotTypeExplanation!";
		}
	}

	/**
	 * Follows the same substitution rules as the joint-limit variant above. Null arguments become
	 * "null", a '$' or '\' in a name is read by replaceAll, and the second replacement also sees
	 * text inserted by the first.
	 */
	@Override
	public String weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation(final String fileName,
			final String backupFileName) {
		try {
			String result = resource
					.getString("weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation");
			result = result.replaceAll("\\{fileName\\}", new StringBuilder().append(fileName).toString());
			result = result.replaceAll("\\{backupFileName\\}", new StringBuilder().append(backupFileName).toString());
			return result;
		} catch (Exception e) {
			return "!weightLimitsInDefaultInstallationIncompatibleWithRobotTypeExplanation!";
		}
	}

	@Override
	public String Readings() {
		try {
			return resource.getString("Readings");
		} catch (Exception e) {
			return "!Readings!";
		}
	}

	/**
	 * The key "Real_Robot" differs from the method name, and the placeholder "!Real_Robot!"
	 * follows the key.
	 */
	@Override
	public String realRobot() {
		try {
			return resource.getString("Real_Robot");
		} catch (Exception e) {
			return "!Real_Robot!";
		}
	}

	@Override
	public String relativeMotionGivenByTheDifferenceBetweenFromAndToPositions() {
		try {
			return resource.getString("Relative_Motion_given_by_the_difference_between_from_and_to_positions");
		} catch (Exception e) {
			return "!Relative_Motion_given_by_the_difference_between_from_and_to_positions!";
		}
	}

	@Override
	public String rememberPatternPositionBetweenProgramRuns() {
		try {
			return resource.getString("Remember_pattern_position_between_program_runs");
		} catch (Exception e) {
			return "!Remember_pattern_position_between_program_runs!";
		}
	}

	@Override
	public String Remove() {
		try {
			return resource.getString("Remove");
		} catch (Exception e) {
			return "!Remove!";
		}
	}

	@Override
	public String removePoint() {
		try {
			return resource.getString("Remove_point");
		} catch (Exception e) {
			return "!Remove_point!";
		}
	}

	@Override
	public String removeThisWaypoint() {
		try {
			return resource.getString("Remove_this_waypoint");
		} catch (Exception e) {
			return "!Remove_this_waypoint!";
		}
	}

	/**
	 * Replaces {command} at every occurrence. A null command is inserted as "null". A '$' or '\'
	 * in the command is read as replacement syntax, and a malformed one yields
	 * "!confirmRemoveThisCommand!".
	 */
	@Override
	public String confirmRemoveThisCommand(final String command) {
		try {
			String result = resource.getString("confirmRemoveThisCommand");
			result = result.replaceAll("\\{command\\}", new StringBuilder().append(command).toString());
			return result;
		} catch (Exception e) {
			return "!confirmRemoveThisCommand!";
		}
	}

	@Override
	public String Rename() {
		try {
			return resource.getString("Rename");
		} catch (Exception e) {
			return "!Rename!";
		}
	}

	@Override
	public String resetToDefaults() {
		try {
			return resource.getString("Reset_to_defaults");
		} catch (Exception e) {
			return "!Reset_to_defaults!";
		}
	}

	@Override
	public String restartNow() {
		try {
			return resource.getString("Restart_now");
		} catch (Exception e) {
			return "!Restart_now!";
		}
	}

	@Override
	public String restartTheGuiForLanguageSettingsToTakeEffect() {
		try {
			return resource.getString("Restart_the_gui_for_language_settings_to_take_effect");
		} catch (Exception e) {
			return "!Restart_the_gui_for_language_settings_to_take_effect!";
		}
	}

	@Override
	public String internal() {
		try {
			return resource.getString("internal");
		} catch (Exception e) {
			return "!internal!";
		}
	}

	@Override
	public String external() {
		try {
			return resource.getString("external");
		} catch (Exception e) {
			return "!external!";
		}
	}

	/**
	 * Reads the bare "Robot" key. The parameterized robot(String) below reads "Robot_" instead.
	 */
	@Override
	public String Robot() {
		try {
			return resource.getString("Robot");
		} catch (Exception e) {
			return "!Robot!";
		}
	}

	@Override
	public String robotConfiguration() {
		try {
			return resource.getString("robotConfiguration");
		} catch (Exception e) {
			return "!robotConfiguration!";
		}
	}

	/**
	 * Reads key "Robot_", not the "Robot" key used by Robot(). {robotState} is replaced at every
	 * occurrence, and a null state becomes "null". A '$' or '\' in the state is read by replaceAll
	 * as template syntax and, if malformed, turns the result into "!Robot_!".
	 */
	@Override
	public String robot(final String robotState) {
		try {
			String result = resource.getString("Robot_");
			result = result.replaceAll("\\{robotState\\}", new StringBuilder().append(robotState).toString());
			return result;
		} catch (Exception e) {
			return "!Robot_!";
		}
	}

	/**
	 * The key ends in an underscore, and the placeholder keeps it.
	 */
	@Override
	public String robotController() {
		try {
			return resource.getString("Robot_Controller_");
		} catch (Exception e) {
			return "!Robot_Controller_!";
		}
	}

	@Override
	public String robotCurrent() {
		try {
			return resource.getString("Robot_Current");
		} catch (Exception e) {
			return "!Robot_Current!";
		}
	}

	@Override
	public String robotHealth() {
		try {
			return resource.getString("Robot_Health");
		} catch (Exception e) {
			return "!Robot_Health!";
		}
	}

	@Override
	public String robotPower() {
		try {
			return resource.getString("Robot_Power");
		} catch (Exception e) {
			return "!Robot_Power!";
		}
	}

	@Override
	public String robotView() {
		try {
			return resource.getString("Robot_View");
		} catch (Exception e) {
			return "!Robot_View!";
		}
	}

	@Override
	public String View() {
		try {
			return resource.getString("View");
		} catch (Exception e) {
			return "!View!";
		}
	}

	@Override
	public String worldFeature() {
		try {
			return resource.getString("World_feature");
		} catch (Exception e) {
			return "!World_feature!";
		}
	}

	@Override
	public String robotVoltage() {
		try {
			return resource.getString("Robot_Voltage");
		} catch (Exception e) {
			return "!Robot_Voltage!";
		}
	}

	@Override
	public String undefinedPosition() {
		try {
			return resource.getString("undefinedPosition");
		} catch (Exception e) {
			return "!undefinedPosition!";
		}
	}

	/**
	 * The key is used exactly as spelled here. The bundle entry must match it character for
	 * character, or the placeholder is shown.
	 */
	@Override
	public String robotIsAlreadAtThisWaypoint() {
		try {
			return resource.getString("Robot_is_alread_at_this_waypoint");
		} catch (Exception e) {
			return "!Robot_is_alread_at_this_waypoint!";
		}
	}

	@Override
	public String rotateRobotBaseMounting() {
		try {
			return resource.getString("Rotate_Robot_Base_Mounting");
		} catch (Exception e) {
			return "!Rotate_Robot_Base_Mounting!";
		}
	}

	/**
	 * The trailing underscore is part of the key, so the bundle entry must carry it as well.
	 */
	@Override
	public String runProgramFromStart() {
		try {
			return resource.getString("Run_program_from_start_");
		} catch (Exception e) {
			return "!Run_program_from_start_!";
		}
	}

	@Override
	public String safetyStopped() {
		try {
			return resource.getString("SAFETY_STOPPED");
		} catch (Exception e) {
			return "!SAFETY_STOPPED!";
		}
	}

	@Override
	public String setupLanguageselecttitle() {
		try {
			return resource.getString("SETUP_LanguageSelectTitle");
		} catch (Exception e) {
			return "!SETUP_LanguageSelectTitle!";
		}
	}

	@Override
	public String setupUnitsselecttitle() {
		try {
			return resource.getString("SETUP_UnitsSelectTitle");
		} catch (Exception e) {
			return "!SETUP_UnitsSelectTitle!";
		}
	}

	@Override
	public String setupUnitsTitle() {
		try {
			return resource.getString("setupUnitsTitle");
		} catch (Exception e) {
			return "!setupUnitsTitle!";
		}
	}

	@Override
	public String setupSettimetitle() {
		try {
			return resource.getString("SETUP_SetTimeTitle");
		} catch (Exception e) {
			return "!SETUP_SetTimeTitle!";
		}
	}

	@Override
	public String setupSetdatetitle() {
		try {
			return resource.getString("SETUP_SetDateTitle");
		} catch (Exception e) {
			return "!SETUP_SetDateTitle!";
		}
	}

	/**
	 * Reads "SHIFT", a different key from "SHIFT_KEY" used by shiftKey(). Each has its own
	 * placeholder.
	 */
	@Override
	public String SHIFT() {
		try {
			return resource.getString("SHIFT");
		} catch (Exception e) {
			return "!SHIFT!";
		}
	}

	@Override
	public String shiftKey() {
		try {
			return resource.getString("SHIFT_KEY");
		} catch (Exception e) {
			return "!SHIFT_KEY!";
		}
	}

	@Override
	public String simSecurityStop() {
		try {
			return resource.getString("SIM_SECURITY_STOP");
		} catch (Exception e) {
			return "!SIM_SECURITY_STOP!";
		}
	}

	@Override
	public String splashLoading() {
		try {
			return resource.getString("SPLASH_LOADING");
		} catch (Exception e) {
			return "!SPLASH_LOADING!";
		}
	}

	@Override
	public String startController() {
		try {
			return resource.getString("START_CONTROLLER");
		} catch (Exception e) {
			return "!START_CONTROLLER!";
		}
	}

	@Override
	public String restartController() {
		try {
			return resource.getString("RESTART_CONTROLLER");
		} catch (Exception e) {
			return "!RESTART_CONTROLLER!";
		}
	}

	@Override
	public String unlockProtectiveStop() {
		try {
			return resource.getString("UNLOCK_PROTECTIVE_STOP");
		} catch (Exception e) {
			return "!UNLOCK_PROTECTIVE_STOP!";
		}
	}

	@Override
	public String goToRecoveryMode() {
		try {
			return resource.getString("GO_TO_RECOVERY_MODE");
		} catch (Exception e) {
			return "!GO_TO_RECOVERY_MODE!";
		}
	}

	@Override
	public String suppressExplanation() {
		try {
			return resource.getString("SUPPRESS_EXPLANATION");
		} catch (Exception e) {
			return "!SUPPRESS_EXPLANATION!";
		}
	}

	@Override
	public String Save() {
		try {
			return resource.getString("Save");
		} catch (Exception e) {
			return "!Save!";
		}
	}

	@Override
	public String saveAs() {
		try {
			return resource.getString("Save_As");
		} catch (Exception e) {
			return "!Save_As!";
		}
	}

	@Override
	public String saveError() {
		try {
			return resource.getString("Save_Error");
		} catch (Exception e) {
			return "!Save_Error!";
		}
	}

	@Override
	public String saveSubprogram() {
		try {
			return resource.getString("Save_SubProgram");
		} catch (Exception e) {
			return "!Save_SubProgram!";
		}
	}

	/**
	 * The key "Save_program_" ends in an underscore, which keeps it apart from
	 * "Save_program_question" and "Save_program_changes_".
	 */
	@Override
	public String saveProgram() {
		try {
			return resource.getString("Save_program_");
		} catch (Exception e) {
			return "!Save_program_!";
		}
	}

	/**
	 * Replaces {programName} at every occurrence, and a null name is inserted as "null". A '$' or
	 * '\' in the name follows replaceAll template rules. For example, a name ending in a lone '\'
	 * throws, and the placeholder "!Save_program_changes_!" is returned.
	 */
	@Override
	public String saveProgramChanges(final String programName) {
		try {
			String result = resource.getString("Save_program_changes_");
			result = result.replaceAll("\\{programName\\}", new StringBuilder().append(programName).toString());
			return result;
		} catch (Exception e) {
			return "!Save_program_changes_!";
		}
	}

	@Override
	public String saveProgramQuestion() {
		try {
			return resource.getString("Save_program_question");
		} catch (Exception e) {
			return "!Save_program_question!";
		}
	}

	@Override
	public String saveTheCurrentInstallation() {
		try {
			return resource.getString("Save_the_current_installation");
		} catch (Exception e) {
			return "!Save_the_current_installation!";
		}
	}

	@Override
	public String safetyCheck() {
		try {
			return resource.getString("safetyCheck");
		} catch (Exception e) {
			return "!safetyCheck!";
		}
	}

	@Override
	public String releaseProtectiveStop() {
		try {
			return resource.getString("releaseProtectiveStop");
		} catch (Exception e) {
			return "!releaseProtectiveStop!";
		}
	}

	@Override
	public String safetyTabLimitsBubbleTitle() {
		try {
			return resource.getString("SAFETY_TAB_LIMITS_BUBBLE_TITLE");
		} catch (Exception e) {
			return "!SAFETY_TAB_LIMITS_BUBBLE_TITLE!";
		}
	}

	@Override
	public String safetyTabJointLimits() {
		try {
			return resource.getString("SAFETY_TAB_JOINT_LIMITS");
		} catch (Exception e) {
			return "!SAFETY_TAB_JOINT_LIMITS!";
		}
	}

	@Override
	public String safetyTabGeneralLimits() {
		try {
			return resource.getString("SAFETY_TAB_GENERAL_LIMITS");
		} catch (Exception e) {
			return "!SAFETY_TAB_GENERAL_LIMITS!";
		}
	}

	@Override
	public String safetyTabIoSetup() {
		try {
			return resource.getString("SAFETY_TAB_IO_SETUP");
		} catch (Exception e) {
			return "!SAFETY_TAB_IO_SETUP!";
		}
	}

	@Override
	public String safetyTabPassword() {
		try {
			return resource.getString("SAFETY_TAB_PASSWORD");
		} catch (Exception e) {
			return "!SAFETY_TAB_PASSWORD!";
		}
	}

	@Override
	public String safetyTabBoundaries() {
		try {
			return resource.getString("SAFETY_TAB_BOUNDARIES");
		} catch (Exception e) {
			return "!SAFETY_TAB_BOUNDARIES!";
		}
	}

	/**
	 * Unlike most neighbouring safety tab keys, this one is camel case. The bundle entry must
	 * match that exact case.
	 */
	@Override
	public String safetyTabPlanes() {
		try {
			return resource.getString("safetyTabPlanes");
		} catch (Exception e) {
			return "!safetyTabPlanes!";
		}
	}

	/**
	 * This key is also camel case rather than upper-case with underscores.
	 */
	@Override
	public String safetyTabToolPosition() {
		try {
			return resource.getString("safetyTabToolPosition");
		} catch (Exception e) {
			return "!safetyTabToolPosition!";
		}
	}

	/**
	 * This key is upper-case, while the tool position and direction keys beside it are camel case.
	 */
	@Override
	public String safetyTabToolOrientation() {
		try {
			return resource.getString("SAFETY_TAB_TOOL_ORIENTATION");
		} catch (Exception e) {
			return "!SAFETY_TAB_TOOL_ORIENTATION!";
		}
	}

	/**
	 * This key is camel case.
	 */
	@Override
	public String safetyTabToolDirection() {
		try {
			return resource.getString("safetyTabToolDirection");
		} catch (Exception e) {
			return "!safetyTabToolDirection!";
		}
	}

	@Override
	public String safetyTabMiscSetup() {
		try {
			return resource.getString("SAFETY_TAB_MISC_SETUP");
		} catch (Exception e) {
			return "!SAFETY_TAB_MISC_SETUP!";
		}
	}

	@Override
	public String safetyPwSetSafetyPassword() {
		try {
			return resource.getString("SAFETY_PW_Set_safety_password");
		} catch (Exception e) {
			return "!SAFETY_PW_Set_safety_password!";
		}
	}

	@Override
	public String safetyInfiniteRevoluteWrist3() {
		try {
			return resource.getString("SAFETY_infinite_revolute_wrist3");
		} catch (Exception e) {
			return "!SAFETY_infinite_revolute_wrist3!";
		}
	}

	@Override
	public String safetyPassword() {
		try {
			return resource.getString("safetyPassword");
		} catch (Exception e) {
			return "!safetyPassword!";
		}
	}

	@Override
	public String incorrectSafetyPassword() {
		try {
			return resource.getString("incorrectSafetyPassword");
		} catch (Exception e) {
			return "!incorrectSafetyPassword!";
		}
	}

	@Override
	public String incorrectPassword() {
		try {
			return resource.getString("incorrectPassword");
		} catch (Exception e) {
			return "!incorrectPassword!";
		}
	}

	@Override
	public String safetyLimitsMaxJointSpeed() {
		try {
			return resource.getString("SAFETY_limits_max_joint_speed");
		} catch (Exception e) {
			return "!SAFETY_limits_max_joint_speed!";
		}
	}

	@Override
	public String safetyLimitsRangeJointPos() {
		try {
			return resource.getString("SAFETY_limits_range_joint_pos");
		} catch (Exception e) {
			return "!SAFETY_limits_range_joint_pos!";
		}
	}

	@Override
	public String safetyLimitsExplainJointLimits() {
		try {
			return resource.getString("SAFETY_limits_explain_joint_limits");
		} catch (Exception e) {
			return "!SAFETY_limits_explain_joint_limits!";
		}
	}

}
