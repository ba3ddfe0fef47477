package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

// Text lookup methods that read localized strings from a ResourceBundle, with fallback
// placeholders when a lookup fails.
public class TextResourceImpl implements TextResource {

    /**
     * Every getter reads this bundle. ResourceBundle.getString searches the parent chain before
     * giving up. A key found nowhere throws MissingResourceException, a value that is not a String
     * throws ClassCastException, and a null reference here throws NullPointerException. Each
     * method catches all of these and returns its placeholder, so no lookup in this class ever
     * throws to the caller.
     */
    private final ResourceBundle resource;

    /**
     * Every getter below follows one pattern: the key passed to getString and the text between the
     * '!' marks are the same string, so a failed lookup shows its own key on screen. Keys are
     * case-sensitive and do not follow the method names, so renaming a method must leave its key
     * alone.
     */
    @Override
    public String safetyLimitsExplainGeneralLimits() {
        try {
            // This key mixes an upper-case prefix with lower-case words and must match the bundle
            // entry character for character.
            return resource.getString("SAFETY_limits_explain_general_limits");
        } catch (java.lang.Exception e) {
            // The fallback repeats the key between '!' marks. When a key changes, change both
            // strings together, or the placeholder names a key that no longer exists.
            return "!SAFETY_limits_explain_general_limits!";
        }
    }

    /**
     * A negative or zero count is substituted as is; nothing here checks its range.
     */
    @Override
    public String decimalPrecisionIsTooHigh(int numberOfPlaces)
    {
        // One try covers both the lookup and the substitution, so a failure in either returns the
        // bare placeholder with no number in it.
        try {
            String result = resource.getString("decimalPrecisionIsTooHigh");
			// The pattern matches the literal token "{numberOfPlaces:int}", type suffix included,
			// so a template that writes only "{numberOfPlaces}" is returned unchanged. Every
			// occurrence is replaced: with the template "Use at most {numberOfPlaces:int} places"
			// and 3, the result is "Use at most 3 places". An int renders only as digits and an
			// optional minus sign, so the replacement string never holds '$' or a backslash.
			result = result.replaceAll("\\{numberOfPlaces\\:int\\}", ""+numberOfPlaces);
            return result;
        } catch (Exception e) {
            return "!decimalPrecisionIsTooHigh!";
        }
    }

    @Override
    public String decimalPrecisionGreaterThanOne() {
        try {
            return resource.getString("decimalPrecisionGreaterThanOne");
        } catch (java.lang.Exception e) {
            return "!decimalPrecisionGreaterThanOne!";
        }
    }

    @Override
    public String scriptCode() {
        try {
            // The key differs in case and separators from the method name. Bundle files must carry
            // "Script_Code" exactly.
            return resource.getString("Script_Code");
        } catch (java.lang.Exception e) {
            return "!Script_Code!";
        }
    }

    @Override
    public String fileEditor() {
        try {
            return resource.getString("fileEditor");
        } catch (java.lang.Exception e) {
            return "!fileEditor!";
        }
    }

    @Override
    public String performSearch() {
        try {
            return resource.getString("performSearch");
        } catch (java.lang.Exception e) {
            return "!performSearch!";
        }
    }

    @Override
    public String search() {
        try {
            return resource.getString("search");
        } catch (java.lang.Exception e) {
            return "!search!";
        }
    }

    @Override
    public String searchingForIndexDataOnUsbDevice() {
        try {
            return resource.getString("Searching_for_index_data_on_USB_device");
        } catch (java.lang.Exception e) {
            return "!Searching_for_index_data_on_USB_device!";
        }
    }

    @Override
    public String protectiveStopped() {
        try {
            return resource.getString("Protective_Stopped");
        } catch (java.lang.Exception e) {
            return "!Protective_Stopped!";
        }
    }

    @Override
    public String selectIo() {
        try {
            return resource.getString("Select_IO");
        } catch (java.lang.Exception e) {
            return "!Select_IO!";
        }
    }

    @Override
    public String selfReference() {
        try {
            return resource.getString("Self_Reference");
        } catch (java.lang.Exception e) {
            return "!Self_Reference!";
        }
    }

    @Override
    public String sequenceBeforeStart() {
        try {
            return resource.getString("sequenceBeforeStart");
        } catch (java.lang.Exception e) {
            return "!sequenceBeforeStart!";
        }
    }

    @Override
    public String sequenceAfterEnd() {
        try {
            return resource.getString("sequenceAfterEnd");
        } catch (java.lang.Exception e) {
            return "!sequenceAfterEnd!";
        }
    }

    @Override
    public String setAnalogOutput() {
        try {
            return resource.getString("Set_Analog_Output");
        } catch (java.lang.Exception e) {
            return "!Set_Analog_Output!";
        }
    }

    @Override
    public String setDigitalOutput() {
        try {
            return resource.getString("Set_Digital_Output");
        } catch (java.lang.Exception e) {
            return "!Set_Digital_Output!";
        }
    }

    @Override
    public String setInitialVariableValues() {
        try {
            return resource.getString("Set_initial_variable_values");
        } catch (java.lang.Exception e) {
            return "!Set_initial_variable_values!";
        }
    }

    @Override
    public String setPassword() {
        try {
            // Only the label text is looked up here; nothing in this class reads or stores a
            // password.
            return resource.getString("Set_PASSWORD");
        } catch (java.lang.Exception e) {
            return "!Set_PASSWORD!";
        }
    }

    @Override
    public String setOperationalModePassword() {
        try {
            return resource.getString("setOperationalModePassword");
        } catch (java.lang.Exception e) {
            return "!setOperationalModePassword!";
        }
    }

    @Override
    public String setSafetyPassword() {
        try {
            return resource.getString("Set_SAFETY_PASSWORD");
        } catch (java.lang.Exception e) {
            return "!Set_SAFETY_PASSWORD!";
        }
    }

    @Override
    public String applyPassword() {
        try {
            return resource.getString("applyPassword");
        } catch (java.lang.Exception e) {
            return "!applyPassword!";
        }
    }

    @Override
    public String clearPassword() {
        try {
            return resource.getString("clearPassword");
        } catch (java.lang.Exception e) {
            return "!clearPassword!";
        }
    }

    @Override
    public String passwordCleared() {
        try {
            return resource.getString("passwordCleared");
        } catch (java.lang.Exception e) {
            return "!passwordCleared!";
        }
    }

    @Override
    public String setThisPoint() {
        try {
            return resource.getString("Set_this_point");
        } catch (java.lang.Exception e) {
            return "!Set_this_point!";
        }
    }

    @Override
    public String setThisFeature() {
        try {
            return resource.getString("Set_this_feature");
        } catch (java.lang.Exception e) {
            return "!Set_this_feature!";
        }
    }

    @Override
    public String setThisWaypoint() {
        try {
            return resource.getString("Set_this_waypoint");
        } catch (java.lang.Exception e) {
            return "!Set_this_waypoint!";
        }
    }

    @Override
    public String setTime() {
        try {
            return resource.getString("Set_TIME");
        } catch (java.lang.Exception e) {
            return "!Set_TIME!";
        }
    }

    @Override
    public String setDate() {
        try {
            return resource.getString("Set_DATE");
        } catch (java.lang.Exception e) {
            return "!Set_DATE!";
        }
    }

    @Override
    public String ApplyAndRestart() {
        try {
            return resource.getString("ApplyAndRestart");
        } catch (java.lang.Exception e) {
            return "!ApplyAndRestart!";
        }
    }

    @Override
    public String setToValueFromPreviousRun() {
        try {
            return resource.getString("Set_to_value_from_previous_run");
        } catch (java.lang.Exception e) {
            return "!Set_to_value_from_previous_run!";
        }
    }

    @Override
    public String setTotalPayloadTo() {
        try {
            return resource.getString("Set_total_payload_to");
        } catch (java.lang.Exception e) {
            return "!Set_total_payload_to!";
        }
    }

    @Override
    public String useActiveTcpAsCog() {
        try {
            return resource.getString("Use_active_tcp_as_cog");
        } catch (java.lang.Exception e) {
            return "!Use_active_tcp_as_cog!";
        }
    }

    @Override
    public String settingTheToolCenterPoint() {
        try {
            return resource.getString("Setting_the_Tool_Center_Point");
        } catch (java.lang.Exception e) {
            return "!Setting_the_Tool_Center_Point!";
        }
    }

    @Override
    public String setupNetwork() {
        try {
            return resource.getString("Setup_NETWORK");
        } catch (java.lang.Exception e) {
            return "!Setup_NETWORK!";
        }
    }

    @Override
    public String setupRobot() {
        try {
            return resource.getString("Setup_Robot");
        } catch (java.lang.Exception e) {
            return "!Setup_Robot!";
        }
    }

    @Override
    public String shutDownRobot() {
        try {
            return resource.getString("Shut_Down_Robot");
        } catch (java.lang.Exception e) {
            return "!Shut_Down_Robot!";
        }
    }

    @Override
    public String sharedParameters() {
        try {
            return resource.getString("Shared_Parameters");
        } catch (java.lang.Exception e) {
            return "!Shared_Parameters!";
        }
    }

    @Override
    public String showSubprogramTree() {
        try {
            return resource.getString("Show_SubProgram_Tree");
        } catch (java.lang.Exception e) {
            return "!Show_SubProgram_Tree!";
        }
    }

    @Override
    public String showAdvancedOptions() {
        try {
            return resource.getString("Show_advanced_options");
        } catch (java.lang.Exception e) {
            return "!Show_advanced_options!";
        }
    }

    @Override
    public String confirmShutdownRobotTitle() {
        try {
            return resource.getString("confirmShutdownRobotTitle");
        } catch (java.lang.Exception e) {
            return "!confirmShutdownRobotTitle!";
        }
    }

    @Override
    public String confirmShutdownRobotExplanation() {
        try {
            return resource.getString("confirmShutdownRobotExplanation");
        } catch (java.lang.Exception e) {
            return "!confirmShutdownRobotExplanation!";
        }
    }

    @Override
    public String confirmShutdownRobotAction() {
        try {
            return resource.getString("confirmShutdownRobotAction");
        } catch (java.lang.Exception e) {
            return "!confirmShutdownRobotAction!";
        }
    }

    @Override
    public String optionPowerOffTitle() {
        try {
            return resource.getString("optionPowerOffTitle");
        } catch (java.lang.Exception e) {
            return "!optionPowerOffTitle!";
        }
    }

    @Override
    public String optionPowerOffExplanation() {
        try {
            return resource.getString("optionPowerOffExplanation");
        } catch (java.lang.Exception e) {
            return "!optionPowerOffExplanation!";
        }
    }

    @Override
    public String optionShutdown() {
        try {
            return resource.getString("optionShutdown");
        } catch (java.lang.Exception e) {
            return "!optionShutdown!";
        }
    }

    @Override
    public String optionRestart() {
        try {
            return resource.getString("optionRestart");
        } catch (java.lang.Exception e) {
            return "!optionRestart!";
        }
    }

    @Override
    public String AdvancedViewScript() {
        try {
            return resource.getString("AdvancedViewScript");
        } catch (java.lang.Exception e) {
            return "!AdvancedViewScript!";
        }
    }

    @Override
    public String AdvancedViewStackTrace() {
        try {
            return resource.getString("AdvancedViewStackTrace");
        } catch (java.lang.Exception e) {
            return "!AdvancedViewStackTrace!";
        }
    }

    @Override
    public String Simulated() {
        try {
            return resource.getString("Simulated");
        } catch (java.lang.Exception e) {
            return "!Simulated!";
        }
    }

    @Override
    public String SimulatedRobot() {
        try {
            return resource.getString("SimulatedRobot");
        } catch (java.lang.Exception e) {
            return "!SimulatedRobot!";
        }
    }

    @Override
    public String Simulation() {
        try {
            return resource.getString("Simulation");
        } catch (java.lang.Exception e) {
            return "!Simulation!";
        }
    }

    /**
     * A null programName is concatenated as the text "null" rather than throwing, so the message
     * still renders.
     */
    @Override
    public String singleStepNotPossibleUntilProgramIsFullyDefined(String programName)
    {
        try {
            // The token here has no type suffix, unlike the one in decimalPrecisionIsTooHigh. The
            // template must contain exactly "{programName}" for the name to appear.
            String result = resource.getString("singleStepNotPossibleUntilProgramIsFullyDefined");
			// replaceAll reads both arguments as regex syntax. The braces are escaped in the
			// pattern, but programName goes in as a replacement string, where '$' starts a group
			// reference and a backslash escapes the next character. A name such as "a$1" therefore
			// throws, and the catch below returns the placeholder instead of a partial message.
			result = result.replaceAll("\\{programName\\}", ""+programName);
            return result;
        } catch (Exception e) {
            return "!singleStepNotPossibleUntilProgramIsFullyDefined!";
        }
    }

    @Override
    public String confirmChangeMotionTitle() {
        try {
            return resource.getString("confirmChangeMotionTitle");
        } catch (java.lang.Exception e) {
            return "!confirmChangeMotionTitle!";
        }
    }

    @Override
    public String confirmChangeMotionExplanation() {
        try {
            return resource.getString("confirmChangeMotionExplanation");
        } catch (java.lang.Exception e) {
            return "!confirmChangeMotionExplanation!";
        }
    }

    @Override
    public String confirmChangeMotionAction() {
        try {
            return resource.getString("confirmChangeMotionAction");
        } catch (java.lang.Exception e) {
            return "!confirmChangeMotionAction!";
        }
    }

    @Override
    public String specialSequence() {
        try {
            return resource.getString("Special_Sequence");
        } catch (java.lang.Exception e) {
            return "!Special_Sequence!";
        }
    }

    @Override
    public String specialProgramSequenceAfterTheLastPoint() {
        try {
            return resource.getString("Special_program_sequence_after_the_last_point");
        } catch (java.lang.Exception e) {
            return "!Special_program_sequence_after_the_last_point!";
        }
    }

    @Override
    public String specialProgramSequenceBeforeTheFirstPoint() {
        try {
            return resource.getString("Special_program_sequence_before_the_first_point");
        } catch (java.lang.Exception e) {
            return "!Special_program_sequence_before_the_first_point!";
        }
    }

    @Override
    public String specifyThePosition() {
        try {
            return resource.getString("Specify_the_Position");
        } catch (java.lang.Exception e) {
            return "!Specify_the_Position!";
        }
    }

    @Override
    public String specifyTheNewNameForTheFile() {
        try {
            return resource.getString("Specify_the_new_name_for_the_file");
        } catch (java.lang.Exception e) {
            return "!Specify_the_new_name_for_the_file!";
        }
    }

    @Override
    public String Speed() {
        try {
            return resource.getString("Speed");
        } catch (java.lang.Exception e) {
            return "!Speed!";
        }
    }

    @Override
    public String Square() {
        try {
            return resource.getString("Square");
        } catch (java.lang.Exception e) {
            return "!Square!";
        }
    }

    @Override
    public String Stacking() {
        try {
            return resource.getString("Stacking");
        } catch (java.lang.Exception e) {
            return "!Stacking!";
        }
    }

    @Override
    public String staticAddress() {
        try {
            return resource.getString("Static_Address");
        } catch (java.lang.Exception e) {
            return "!Static_Address!";
        }
    }

    @Override
    public String stopProgram() {
        try {
            return resource.getString("Stop_Program");
        } catch (java.lang.Exception e) {
            return "!Stop_Program!";
        }
    }

    @Override
    public String stopAfterXxx() {
        try {
            // The "xxx" is part of the key itself, not a token. This getter performs no
            // substitution, so any such marker in the bundle text reaches the caller unchanged.
            return resource.getString("Stop_after_xxx");
        } catch (java.lang.Exception e) {
            return "!Stop_after_xxx!";
        }
    }

    @Override
    public String stopAtThisPoint() {
        try {
            return resource.getString("Stop_at_this_point");
        } catch (java.lang.Exception e) {
            return "!Stop_at_this_point!";
        }
    }

    @Override
    public String stopWhenXxx() {
        try {
            // As with stopAfterXxx, "xxx" belongs to the key and nothing is substituted into the
            // returned text.
            return resource.getString("Stop_when_xxx");
        } catch (java.lang.Exception e) {
            return "!Stop_when_xxx!";
        }
    }

    @Override
    public String Structure() {
        try {
            return resource.getString("Structure");
        } catch (java.lang.Exception e) {
            return "!Structure!";
        }
    }

    @Override
    public String subprogramFile() {
        try {
            return resource.getString("SubProgram_file");
        } catch (java.lang.Exception e) {
            return "!SubProgram_file!";
        }
    }

    @Override
    public String subnetMask() {
        try {
            return resource.getString("Subnet_mask");
        } catch (java.lang.Exception e) {
            return "!Subnet_mask!";
        }
    }

    @Override
    public String Suppress() {
        try {
            return resource.getString("Suppress");
        } catch (java.lang.Exception e) {
            return "!Suppress!";
        }
    }

    @Override
    public String CannotSuppressNode() {
        try {
            return resource.getString("CannotSuppressNode");
        } catch (java.lang.Exception e) {
            return "!CannotSuppressNode!";
        }
    }

    @Override
    public String tabAutomove() {
        try {
            return resource.getString("TAB_AUTOMOVE");
        } catch (java.lang.Exception e) {
            return "!TAB_AUTOMOVE!";
        }
    }

    @Override
    public String tabAutomoveTitle() {
        try {
            return resource.getString("TAB_AUTOMOVE_TITLE");
        } catch (java.lang.Exception e) {
            return "!TAB_AUTOMOVE_TITLE!";
        }
    }

    @Override
    public String tabCommand() {
        try {
            return resource.getString("TAB_COMMAND");
        } catch (java.lang.Exception e) {
            return "!TAB_COMMAND!";
        }
    }

    @Override
    public String tabGraphics() {
        try {
            return resource.getString("TAB_GRAPHICS");
        } catch (java.lang.Exception e) {
            return "!TAB_GRAPHICS!";
        }
    }

    @Override
    public String tabInstallation() {
        try {
            return resource.getString("TAB_INSTALLATION");
        } catch (java.lang.Exception e) {
            return "!TAB_INSTALLATION!";
        }
    }

    @Override
    public String fieldbus() {
        try {
            return resource.getString("fieldbus");
        } catch (java.lang.Exception e) {
            return "!fieldbus!";
        }
    }

    @Override
    public String tabIo() {
        try {
            return resource.getString("TAB_IO");
        } catch (java.lang.Exception e) {
            return "!TAB_IO!";
        }
    }

    @Override
    public String tabLog() {
        try {
            return resource.getString("TAB_LOG");
        } catch (java.lang.Exception e) {
            return "!TAB_LOG!";
        }
    }

    @Override
    public String tabMove() {
        try {
            return resource.getString("TAB_MOVE");
        } catch (java.lang.Exception e) {
            return "!TAB_MOVE!";
        }
    }

    @Override
    public String tabSetup() {
        try {
            return resource.getString("TAB_SETUP");
        } catch (java.lang.Exception e) {
            return "!TAB_SETUP!";
        }
    }

    @Override
    public String tabProgramCorrection() {
        try {
            return resource.getString("TAB_PROGRAM_CORRECTION");
        } catch (java.lang.Exception e) {
            return "!TAB_PROGRAM_CORRECTION!";
        }
    }

    @Override
    public String tabProgramCorrectionExit() {
        try {
            return resource.getString("TAB_PROGRAM_CORRECTION_EXIT");
        } catch (java.lang.Exception e) {
            return "!TAB_PROGRAM_CORRECTION_EXIT!";
        }
    }

    @Override
    public String exitProgramCorrection() {
        try {
            return resource.getString("Exit_Program_Correction");
        } catch (java.lang.Exception e) {
            return "!Exit_Program_Correction!";
        }
    }

    @Override
    public String exitProgramCorrectionDescription() {
        try {
            return resource.getString("Exit_Program_Correction_Description");
        } catch (java.lang.Exception e) {
            return "!Exit_Program_Correction_Description!";
        }
    }

    @Override
    public String tabProgram() {
        try {
            return resource.getString("TAB_PROGRAM");
        } catch (java.lang.Exception e) {
            return "!TAB_PROGRAM!";
        }
    }

    @Override
    public String tabCalibration() {
        try {
            return resource.getString("tabCalibration");
        } catch (java.lang.Exception e) {
            return "!tabCalibration!";
        }
    }

    @Override
    public String tabRun() {
        try {
            return resource.getString("TAB_RUN");
        } catch (java.lang.Exception e) {
            return "!TAB_RUN!";
        }
    }

    @Override
    public String tabStructure() {
        try {
            return resource.getString("TAB_STRUCTURE");
        } catch (java.lang.Exception e) {
            return "!TAB_STRUCTURE!";
        }
    }

    @Override
    public String tabVariables() {
        try {
            return resource.getString("TAB_VARIABLES");
        } catch (java.lang.Exception e) {
            return "!TAB_VARIABLES!";
        }
    }

    @Override
    public String tabHelp() {
        try {
            return resource.getString("TAB_HELP");
        } catch (java.lang.Exception e) {
            return "!TAB_HELP!";
        }
    }

    @Override
    public String tcpCoordinates() {
        try {
            return resource.getString("TCP_Coordinates");
        } catch (java.lang.Exception e) {
            return "!TCP_Coordinates!";
        }
    }

    @Override
    public String TestJoints() {
        try {
            return resource.getString("TestJoints");
        } catch (java.lang.Exception e) {
            return "!TestJoints!";
        }
    }

    @Override
    public String ActiveTCP() {
        try {
            return resource.getString("ActiveTCP");
        } catch (java.lang.Exception e) {
            return "!ActiveTCP!";
        }
    }

    @Override
    public String titleSaveprogramas() {
        try {
            // The key keeps the mixed case "SaveProgramAs" that the method name flattens. Look up
            // the key as written, not as derived from the method name.
            return resource.getString("TITLE_SaveProgramAs");
        } catch (java.lang.Exception e) {
            return "!TITLE_SaveProgramAs!";
        }
    }

    @Override
    public String tokenAnalogInputAbbrev() {
        try {
            return resource.getString("TOKEN_ANALOG_INPUT_ABBREV");
        } catch (java.lang.Exception e) {
            return "!TOKEN_ANALOG_INPUT_ABBREV!";
        }
    }

    @Override
    public String tokenAnalogOutputAbbrev() {
        try {
            return resource.getString("TOKEN_ANALOG_OUTPUT_ABBREV");
        } catch (java.lang.Exception e) {
            return "!TOKEN_ANALOG_OUTPUT_ABBREV!";
        }
    }

    @Override
    public String tokenDigitalHi() {
        try {
            return resource.getString("TOKEN_DIGITAL_HI");
        } catch (java.lang.Exception e) {
            return "!TOKEN_DIGITAL_HI!";
        }
    }

    @Override
    public String tokenDigitalInputAbbrev() {
        try {
            return resource.getString("TOKEN_DIGITAL_INPUT_ABBREV");
        } catch (java.lang.Exception e) {
            return "!TOKEN_DIGITAL_INPUT_ABBREV!";
        }
    }

    @Override
    public String tokenDigitalLo() {
        try {
            return resource.getString("TOKEN_DIGITAL_LO");
        } catch (java.lang.Exception e) {
            return "!TOKEN_DIGITAL_LO!";
        }
    }

    @Override
    public String tokenDigitalOutputAbbrev() {
        try {
            return resource.getString("TOKEN_DIGITAL_OUTPUT_ABBREV");
        } catch (java.lang.Exception e) {
            return "!TOKEN_DIGITAL_OUTPUT_ABBREV!";
        }
    }

    @Override
    public String tokenInputAbbrev() {
        try {
            return resource.getString("TOKEN_INPUT_ABBREV");
        } catch (java.lang.Exception e) {
            return "!TOKEN_INPUT_ABBREV!";
        }
    }

    @Override
    public String tokenOffOpen() {
        try {
            return resource.getString("TOKEN_OFF_OPEN");
        } catch (java.lang.Exception e) {
            return "!TOKEN_OFF_OPEN!";
        }
    }

    @Override
    public String tokenOn0v() {
        try {
            // The key contains the digit zero, matching the method name tokenOn0v. A letter O in
            // its place would miss the bundle entry.
            return resource.getString("TOKEN_ON_0V");
        } catch (java.lang.Exception e) {
            return "!TOKEN_ON_0V!";
        }
    }

    @Override
    public String tokenOutputAbbrev() {
        try {
            return resource.getString("TOKEN_OUTPUT_ABBREV");
        } catch (java.lang.Exception e) {
            return "!TOKEN_OUTPUT_ABBREV!";
        }
    }

    @Override
    public String toUseInPrograms() {
        try {
            return resource.getString("to_use_in_programs");
        } catch (java.lang.Exception e) {
            return "!to_use_in_programs!";
        }
    }

    @Override
    public String touchCalibrateOkAndRestart() {
        try {
            return resource.getString("TOUCH_CALIBRATE_OK_AND_RESTART");
        } catch (java.lang.Exception e) {
            return "!TOUCH_CALIBRATE_OK_AND_RESTART!";
        }
    }

    @Override
    public String touchCalibratePointPrecisely() {
        try {
            return resource.getString("TOUCH_CALIBRATE_POINT_PRECISELY");
        } catch (java.lang.Exception e) {
            return "!TOUCH_CALIBRATE_POINT_PRECISELY!";
        }
    }

    @Override
    public String touchCalibrateSteadyMessage() {
        try {
            return resource.getString("TOUCH_CALIBRATE_STEADY_MESSAGE");
        } catch (java.lang.Exception e) {
            return "!TOUCH_CALIBRATE_STEADY_MESSAGE!";
        }
    }

    @Override
    public String touchCalibrateTooFarAway() {
        try {
            return resource.getString("TOUCH_CALIBRATE_TOO_FAR_AWAY");
        } catch (java.lang.Exception e) {
            return "!TOUCH_CALIBRATE_TOO_FAR_AWAY!";
        }
    }

    @Override
    public String theMainProgramCannotBeRemoved() {
        try {
            return resource.getString("The_Main_Program_cannot_be_removed");
        } catch (java.lang.Exception e) {
            return "!The_Main_Program_cannot_be_removed!";
        }
    }

    @Override
    public String theRobotCannotProceedWithNormalOperation() {
        try {
            // The trailing underscore is part of the key. Dropping it makes the lookup miss and
            // the placeholder show instead.
            return resource.getString("The_Robot_Cannot_Proceed_with_Normal_Operation_");
        } catch (java.lang.Exception e) {
            return "!The_Robot_Cannot_Proceed_with_Normal_Operation_!";
        }
    }

    @Override
    public String theRobotHasChangedMode() {
        try {
            return resource.getString("The_Robot_has_Changed_Mode");
        } catch (java.lang.Exception e) {
            return "!The_Robot_has_Changed_Mode!";
        }
    }

}
