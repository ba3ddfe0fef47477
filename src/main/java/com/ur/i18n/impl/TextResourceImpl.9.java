package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/*
 * Text lookup methods that read localized strings from a resource bundle, with placeholder
 * substitution and fallback values when a lookup fails.
 */
public class TextResourceImpl implements TextResource {
    /**
     * Every lookup in this class goes through this one bundle. The language shown is fixed by
     * whichever bundle this field holds, and nothing here switches locale.
     */
    private final ResourceBundle resource;

    /**
     * Bundle keys do not follow one naming scheme: some use underscores, some camelCase. Each key
     * must match the bundle entry exactly, so renaming a method must not change the key string.
     */
    @Override
    public String theNameWaypointIsReservedForUndefinedPositions() {
        try {
            return resource.getString("The_name_Waypoint_is_reserved_for_undefined_positions");
        } catch (Exception e) {
            // The marker is the bundle key wrapped in '!'. A missing translation then shows up
            // visibly in the UI and points straight at the key. Each fallback literal must be kept
            // in step with the key string above it.
            return "!The_name_Waypoint_is_reserved_for_undefined_positions!";
        }
    }

    @Override
    public String theNameIsTheSameAsTheCurrentProgram() {
        try {
            // The key uses underscores and the method name is camelCase. The fallback literal
            // repeats the key, not the method name.
            return resource.getString("The_name_is_the_same_as_the_current_program");
        } catch (Exception e) {
            return "!The_name_is_the_same_as_the_current_program!";
        }
    }

    @Override
    public String chooseADifferentNameForTheSubProgram() {
        try {
            // Here the key is camelCase and equal to the method name.
            return resource.getString("chooseADifferentNameForTheSubProgram");
        } catch (Exception e) {
            return "!chooseADifferentNameForTheSubProgram!";
        }
    }

    @Override
    public String moveRobot() {
        try {
            return resource.getString("moveRobot");
        } catch (Exception e) {
            return "!moveRobot!";
        }
    }

    @Override
    public String robotInRecoveryMode() {
        try {
            return resource.getString("robotInRecoveryMode");
        } catch (Exception e) {
            return "!robotInRecoveryMode!";
        }
    }

    @Override
    public String specifyWhenTheNextStackPositionIsReached() {
        try {
            return resource.getString("specifyWhenTheNextStackPositionIsReached");
        } catch (Exception e) {
            return "!specifyWhenTheNextStackPositionIsReached!";
        }
    }

    @Override
    public String thePayloadAtTheTcpIs() {
        try {
            // The key keeps "TCP" in upper case, while the method name writes "Tcp".
            return resource.getString("The_payload_at_the_TCP_is");
        } catch (Exception e) {
            return "!The_payload_at_the_TCP_is!";
        }
    }

    @Override
    public String tcpPayload(double payloadWeight, String unit) {
        try {
            // The lookup comes first, so a missing key returns the marker before any formatting is
            // done.
            String result = resource.getString("tcpPayload");
            // DecimalFormat uses the default locale's decimal separator and HALF_EVEN rounding.
            // This pattern has no grouping separator. So 2.5 gives "2.50", 1234.567 gives
            // "1234.57", and 0.125 gives "0.12". Under a German default locale, 2.5 gives "2,50".
            String payloadWeightformatted = new DecimalFormat("##0.00").format(payloadWeight);
            // The pattern must match the placeholder verbatim, including the format part. A bundle
            // entry written as "{payloadWeight}", or with another pattern inside the braces, is
            // left unreplaced. The number is always formatted by the DecimalFormat built above,
            // whatever pattern the placeholder text names.
            result = result.replaceAll("\\{payloadWeight\\:double\\:##0.00\\}", payloadWeightformatted + "");
            // Appending "" turns a null unit into the text "null" rather than throwing. A unit
            // containing '$' or '\' is read by replaceAll as a group reference or escape.
            result = result.replaceAll("\\{unit\\}", unit + "");
            return result;
        } catch (Exception e) {
            return "!tcpPayload!";
        }
    }

    @Override
    public String countingVariableUsedToTraverse(String variable) {
        try {
            String result = resource.getString("countingVariableUsedToTraverse");
            // replaceAll replaces every occurrence of the placeholder. If the text has none, it
            // comes back unchanged. A null variable is inserted as "null".
            result = result.replaceAll("\\{variable\\}", variable + "");
            return result;
        } catch (Exception e) {
            return "!countingVariableUsedToTraverse!";
        }
    }

    @Override
    public String thereCanBeOnlyOneInitVariablesNode() {
        try {
            // The key uses underscores while the method name is camelCase. The neighbouring
            // "thereCanBeOnlyOneBeforeStartNode" key is camelCase, so the two schemes sit side by
            // side.
            return resource.getString("There_can_be_only_one_Init_Variables_node");
        } catch (Exception e) {
            return "!There_can_be_only_one_Init_Variables_node!";
        }
    }

    @Override
    public String thereCanBeOnlyOneBeforeStartNode() {
        try {
            // This key is camelCase and matches the method name, unlike the key just above.
            return resource.getString("thereCanBeOnlyOneBeforeStartNode");
        } catch (Exception e) {
            return "!thereCanBeOnlyOneBeforeStartNode!";
        }
    }

    @Override
    public String thereCanBeOnlyOneMainRobotProgram() {
        try {
            return resource.getString("There_can_be_only_one_main_robot_program");
        } catch (Exception e) {
            return "!There_can_be_only_one_main_robot_program!";
        }
    }

    @Override
    public String programUsesInstallation(String fileName) {
        try {
            String result = resource.getString("programUsesInstallation");
            // replaceAll reads '$' and '\' in the replacement as group references and escapes.
            // "C:\dir" is inserted as "C:dir". A trailing '\' or a "$5" throws, and the catch then
            // returns "!programUsesInstallation!" instead of the message.
            result = result.replaceAll("\\{fileName\\}", fileName + "");
            return result;
        } catch (Exception e) {
            return "!programUsesInstallation!";
        }
    }

    @Override
    public String confirmUnsavedInstallationChangesTitle() {
        try {
            return resource.getString("confirmUnsavedInstallationChangesTitle");
        } catch (Exception e) {
            return "!confirmUnsavedInstallationChangesTitle!";
        }
    }

    @Override
    public String confirmUnsavedInstallationChangesExplanation() {
        try {
            return resource.getString("confirmUnsavedInstallationChangesExplanation");
        } catch (Exception e) {
            return "!confirmUnsavedInstallationChangesExplanation!";
        }
    }

    @Override
    public String confirmUnsavedInstallationChangesLoadAction() {
        try {
            return resource.getString("confirmUnsavedInstallationChangesLoadAction");
        } catch (Exception e) {
            return "!confirmUnsavedInstallationChangesLoadAction!";
        }
    }

    @Override
    public String confirmUnsavedInstallationChangesCreateAction() {
        try {
            return resource.getString("confirmUnsavedInstallationChangesCreateAction");
        } catch (Exception e) {
            return "!confirmUnsavedInstallationChangesCreateAction!";
        }
    }

    @Override
    public String confirmLoadProgramsInstallationTitle() {
        try {
            return resource.getString("confirmLoadProgramsInstallationTitle");
        } catch (Exception e) {
            return "!confirmLoadProgramsInstallationTitle!";
        }
    }

    @Override
    public String confirmLoadProgramsInstallationExplanation(String fileName) {
        try {
            String result = resource.getString("confirmLoadProgramsInstallationExplanation");
            // If the replacement throws on a '$' or '\' in fileName, the caller gets the marker,
            // not a partly filled message.
            result = result.replaceAll("\\{fileName\\}", fileName + "");
            return result;
        } catch (Exception e) {
            return "!confirmLoadProgramsInstallationExplanation!";
        }
    }

    @Override
    public String confirmLoadProgramsInstallationAction() {
        try {
            return resource.getString("confirmLoadProgramsInstallationAction");
        } catch (Exception e) {
            return "!confirmLoadProgramsInstallationAction!";
        }
    }

    @Override
    public String confirmDeleteProgrammedPositionsTitle() {
        try {
            return resource.getString("confirmDeleteProgrammedPositionsTitle");
        } catch (Exception e) {
            return "!confirmDeleteProgrammedPositionsTitle!";
        }
    }

    @Override
    public String confirmDeleteProgrammedPositionsExplanation(String patternType) {
        try {
            String result = resource.getString("confirmDeleteProgrammedPositionsExplanation");
            // A null patternType is inserted as the text "null".
            result = result.replaceAll("\\{patternType\\}", patternType + "");
            return result;
        } catch (Exception e) {
            return "!confirmDeleteProgrammedPositionsExplanation!";
        }
    }

    @Override
    public String confirmDeleteProgrammedPositionsAction() {
        try {
            return resource.getString("confirmDeleteProgrammedPositionsAction");
        } catch (Exception e) {
            return "!confirmDeleteProgrammedPositionsAction!";
        }
    }

    @Override
    public String thisSectionCannotBeAltered() {
        try {
            return resource.getString("This_section_cannot_be_altered");
        } catch (Exception e) {
            return "!This_section_cannot_be_altered!";
        }
    }

    @Override
    public String thisNodeCannotBePasted() {
        try {
            return resource.getString("This_node_cannot_be_pasted");
        } catch (Exception e) {
            return "!This_node_cannot_be_pasted!";
        }
    }

    @Override
    public String thisNodeSequenceIsLockedAndCannotBeAltered() {
        try {
            return resource.getString("This_node_sequence_is_locked_and_cannot_be_altered");
        } catch (Exception e) {
            return "!This_node_sequence_is_locked_and_cannot_be_altered!";
        }
    }

    @Override
    public String threadLoopsUntilStopped() {
        try {
            return resource.getString("Thread_Loops_Until_Stopped");
        } catch (Exception e) {
            return "!Thread_Loops_Until_Stopped!";
        }
    }

    /**
     * The method name is capitalised here, and the key is "Time".
     */
    @Override
    public String Time() {
        try {
            return resource.getString("Time");
        } catch (Exception e) {
            return "!Time!";
        }
    }

    @Override
    public String robotAge() {
        try {
            return resource.getString("robotAge");
        } catch (Exception e) {
            return "!robotAge!";
        }
    }

    @Override
    public String Days() {
        try {
            return resource.getString("Days");
        } catch (Exception e) {
            return "!Days!";
        }
    }

    @Override
    public String Hours() {
        try {
            return resource.getString("Hours");
        } catch (Exception e) {
            return "!Hours!";
        }
    }

    @Override
    public String Minutes() {
        try {
            return resource.getString("Minutes");
        } catch (Exception e) {
            return "!Minutes!";
        }
    }

    @Override
    public String Seconds() {
        try {
            return resource.getString("Seconds");
        } catch (Exception e) {
            return "!Seconds!";
        }
    }

    @Override
    public String runningTime(String timeStamp) {
        try {
            String result = resource.getString("runningTime");
            // A time stamp containing '$' is read by replaceAll as a group reference, and if that
            // fails the result is "!runningTime!".
            result = result.replaceAll("\\{timeStamp\\}", timeStamp + "");
            return result;
        } catch (Exception e) {
            return "!runningTime!";
        }
    }

    @Override
    public String to() {
        try {
            // The key is "To_" with a trailing underscore, not the method name.
            return resource.getString("To_");
        } catch (Exception e) {
            return "!To_!";
        }
    }

    @Override
    public String toInitalizationScreen() {
        try {
            // The key string is spelled "To_Initalization_Screen", and the bundle entry must use
            // that exact spelling.
            return resource.getString("To_Initalization_Screen");
        } catch (Exception e) {
            return "!To_Initalization_Screen!";
        }
    }

    @Override
    public String toPoint() {
        try {
            return resource.getString("To_point");
        } catch (Exception e) {
            return "!To_point!";
        }
    }

    @Override
    public String toggleAutoInitialization() {
        try {
            return resource.getString("Toggle_Auto_Initialization");
        } catch (Exception e) {
            return "!Toggle_Auto_Initialization!";
        }
    }

    @Override
    public String Tool() {
        try {
            return resource.getString("Tool");
        } catch (Exception e) {
            return "!Tool!";
        }
    }

    @Override
    public String toolAcceleration() {
        try {
            return resource.getString("Tool_Acceleration");
        } catch (Exception e) {
            return "!Tool_Acceleration!";
        }
    }

    @Override
    public String toolCurrent() {
        try {
            return resource.getString("Tool_Current");
        } catch (Exception e) {
            return "!Tool_Current!";
        }
    }

    @Override
    public String toolPosition() {
        try {
            return resource.getString("Tool_Position");
        } catch (Exception e) {
            return "!Tool_Position!";
        }
    }

    @Override
    public String toolSpeed() {
        try {
            return resource.getString("Tool_Speed");
        } catch (Exception e) {
            return "!Tool_Speed!";
        }
    }

    @Override
    public String jointPosition() {
        try {
            return resource.getString("Joint_Position");
        } catch (Exception e) {
            return "!Joint_Position!";
        }
    }

    @Override
    public String maximumToolSpeed(String axis) {
        try {
            String result = resource.getString("maximumToolSpeed");
            result = result.replaceAll("\\{axis\\}", axis + "");
            return result;
        } catch (Exception e) {
            return "!maximumToolSpeed!";
        }
    }

    @Override
    public String maximumDeviationBeforeRobotSecurityStop(String axis) {
        try {
            String result = resource.getString("maximumDeviationBeforeRobotSecurityStop");
            result = result.replaceAll("\\{axis\\}", axis + "");
            return result;
        } catch (Exception e) {
            return "!maximumDeviationBeforeRobotSecurityStop!";
        }
    }

    @Override
    public String undefinedInBrackets() {
        try {
            // This key is all upper case. Bundle keys are case-sensitive, so
            // "undefined_in_brackets" would not match.
            return resource.getString("UNDEFINED_IN_BRACKETS");
        } catch (Exception e) {
            return "!UNDEFINED_IN_BRACKETS!";
        }
    }

    @Override
    public String unitIpXXXX() {
        try {
            // The key "UNIT_IP_x_x_x_x" is a plain lookup. The x's are part of the key and are not
            // placeholders filled here.
            return resource.getString("UNIT_IP_x_x_x_x");
        } catch (Exception e) {
            return "!UNIT_IP_x_x_x_x!";
        }
    }

    @Override
    public String Unknown() {
        try {
            return resource.getString("Unknown");
        } catch (Exception e) {
            return "!Unknown!";
        }
    }

    @Override
    public String unknownJointState() {
        try {
            // This key is all upper case and must match the bundle entry exactly.
            return resource.getString("UNKNOWN_JOINT_STATE");
        } catch (Exception e) {
            return "!UNKNOWN_JOINT_STATE!";
        }
    }

    @Override
    public String updateRobot() {
        try {
            // The key mixes cases as "UPDATE_Robot", and ResourceBundle matching is
            // case-sensitive.
            return resource.getString("UPDATE_Robot");
        } catch (Exception e) {
            return "!UPDATE_Robot!";
        }
    }

    @Override
    public String Undo() {
        try {
            return resource.getString("Undo");
        } catch (Exception e) {
            return "!Undo!";
        }
    }

    @Override
    public String universalRobotsProgramFiles() {
        try {
            // The key and fallback keep their capitalisation exactly as in the bundle.
            return resource.getString("Universal_Robots_Program_files");
        } catch (Exception e) {
            return "!Universal_Robots_Program_files!";
        }
    }

    @Override
    public String polyscopeInstallationFiles() {
        try {
            // "PolyScope_Installation_Files" is case-sensitive, so the capital S is part of the
            // key.
            return resource.getString("PolyScope_Installation_Files");
        } catch (Exception e) {
            return "!PolyScope_Installation_Files!";
        }
    }

    @Override
    public String Unsuppress() {
        try {
            return resource.getString("Unsuppress");
        } catch (Exception e) {
            return "!Unsuppress!";
        }
    }

    @Override
    public String Update() {
        try {
            return resource.getString("Update");
        } catch (Exception e) {
            return "!Update!";
        }
    }

    @Override
    public String UpdateRobotSoftwareExplanation() {
        try {
            // Key and method name coincide here, including the leading capital.
            return resource.getString("UpdateRobotSoftwareExplanation");
        } catch (Exception e) {
            return "!UpdateRobotSoftwareExplanation!";
        }
    }

    @Override
    public String performUpdate() {
        try {
            return resource.getString("performUpdate");
        } catch (Exception e) {
            return "!performUpdate!";
        }
    }

    @Override
    public String updateRobotSoftware() {
        try {
            return resource.getString("Update_robot_software");
        } catch (Exception e) {
            return "!Update_robot_software!";
        }
    }

    @Override
    public String updatingData() {
        try {
            return resource.getString("Updating_data");
        } catch (Exception e) {
            return "!Updating_data!";
        }
    }

    @Override
    public String urcapMissingStatement() {
        try {
            // Keys in this group start with "URCap_" or "URCaps_", and the two prefixes are
            // distinct keys.
            return resource.getString("URCap_missing_statement");
        } catch (Exception e) {
            return "!URCap_missing_statement!";
        }
    }

    @Override
    public String urcapMissingInstallationStatement() {
        try {
            return resource.getString("URCap_missing_installation_statement");
        } catch (Exception e) {
            return "!URCap_missing_installation_statement!";
        }
    }

    @Override
    public String urcapMissingInstallationSuggestion() {
        try {
            return resource.getString("URCap_missing_installation_suggestion");
        } catch (Exception e) {
            return "!URCap_missing_installation_suggestion!";
        }
    }

    @Override
    public String urcapsMissingInstallationSuggestion() {
        try {
            // The plural prefix "URCaps_" is a different key from the singular one used in
            // urcapMissingInstallationSuggestion.
            return resource.getString("URCaps_missing_installation_suggestion");
        } catch (Exception e) {
            return "!URCaps_missing_installation_suggestion!";
        }
    }

    @Override
    public String urcapsMissingInstallationStatement() {
        try {
            return resource.getString("URCaps_missing_installation_statement");
        } catch (Exception e) {
            return "!URCaps_missing_installation_statement!";
        }
    }

    @Override
    public String urcapsMissingPopupSuggestion() {
        try {
            return resource.getString("URCaps_missing_popup_suggestion");
        } catch (Exception e) {
            return "!URCaps_missing_popup_suggestion!";
        }
    }

    @Override
    public String installColon() {
        try {
            // The "_Colon" keys presumably hold a label ending in a colon. This code only returns
            // the text as stored.
            return resource.getString("Install_Colon");
        } catch (Exception e) {
            return "!Install_Colon!";
        }
    }

    @Override
    public String urcapMissingInstall() {
        try {
            return resource.getString("URCap_missing_install");
        } catch (Exception e) {
            return "!URCap_missing_install!";
        }
    }

    @Override
    public String removeColon() {
        try {
            return resource.getString("Remove_Colon");
        } catch (Exception e) {
            return "!Remove_Colon!";
        }
    }

    @Override
    public String urcapMissingRemove() {
        try {
            return resource.getString("URCap_missing_remove");
        } catch (Exception e) {
            return "!URCap_missing_remove!";
        }
    }

    @Override
    public String ignoreColon() {
        try {
            return resource.getString("Ignore_Colon");
        } catch (Exception e) {
            return "!Ignore_Colon!";
        }
    }

    @Override
    public String urcapMissingIgnore() {
        try {
            return resource.getString("URCap_missing_ignore");
        } catch (Exception e) {
            return "!URCap_missing_ignore!";
        }
    }

    @Override
    public String removeFromInstallation() {
        try {
            return resource.getString("Remove_from_Installation");
        } catch (Exception e) {
            return "!Remove_from_Installation!";
        }
    }

    @Override
    public String removeFromInstallationQuestion() {
        try {
            return resource.getString("Remove_from_Installation_Question");
        } catch (Exception e) {
            return "!Remove_from_Installation_Question!";
        }
    }

    @Override
    public String hasBeenRemovedFromInstallation() {
        try {
            return resource.getString("Has_been_removed_from_Installation");
        } catch (Exception e) {
            return "!Has_been_removed_from_Installation!";
        }
    }

    @Override
    public String urcapMissingSuggestion() {
        try {
            return resource.getString("URCap_missing_suggestion");
        } catch (Exception e) {
            return "!URCap_missing_suggestion!";
        }
    }

    @Override
    public String urcapBrokenStatement() {
        try {
            return resource.getString("URCap_broken_statement");
        } catch (Exception e) {
            return "!URCap_broken_statement!";
        }
    }

    @Override
    public String urcapBrokenSuggestion() {
        try {
            return resource.getString("URCap_broken_suggestion");
        } catch (Exception e) {
            return "!URCap_broken_suggestion!";
        }
    }

    @Override
    public String useTemplate() {
        try {
            return resource.getString("Use_Template");
        } catch (Exception e) {
            return "!Use_Template!";
        }
    }

    @Override
    public String useSharedParameters() {
        try {
            return resource.getString("Use_shared_parameters");
        } catch (Exception e) {
            return "!Use_shared_parameters!";
        }
    }

    @Override
    public String confirmSetDefaultInstallationForProgramTitle() {
        try {
            return resource.getString("confirmSetDefaultInstallationForProgramTitle");
        } catch (Exception e) {
            return "!confirmSetDefaultInstallationForProgramTitle!";
        }
    }

    @Override
    public String confirmSetDefaultInstallationOrUseItForNowDescription(String loadedInstFile, String prgInstFile) {
        try {
            // This key is looked up first. Its absence returns the marker without touching the two
            // action keys.
            String result = resource.getString("confirmSetDefaultInstallationOrUseItForNowDescription");
            // The file names go in before the nested labels are resolved. A loadedInstFile
            // containing "{prgInstFile}" has that text replaced on the next line, and a file name
            // containing either "{@...Action}" placeholder has it replaced by the label in the
            // steps after.
            result = result.replaceAll("\\{loadedInstFile\\}", loadedInstFile + "");
            result = result.replaceAll("\\{prgInstFile\\}", prgInstFile + "");
            // The two action labels are looked up from their own keys, so the description always
            // uses the same wording as the buttons. If either of those keys is missing, the whole
            // description falls back to the marker, not just the unresolved placeholder.
            result = result.replaceAll("\\{@confirmSetDefaultInstallationForProgramAction\\}", resource.getString("confirmSetDefaultInstallationForProgramAction"));
            result = result.replaceAll("\\{@cancelSetDefaultInstallationForProgramAction\\}", resource.getString("cancelSetDefaultInstallationForProgramAction"));
            return result;
        } catch (Exception e) {
            return "!confirmSetDefaultInstallationOrUseItForNowDescription!";
        }
    }

    @Override
    public String confirmSetDefaultInstallationForProgramAction() {
        try {
            return resource.getString("confirmSetDefaultInstallationForProgramAction");
        } catch (Exception e) {
            return "!confirmSetDefaultInstallationForProgramAction!";
        }
    }

    @Override
    public String cancelSetDefaultInstallationForProgramAction() {
        try {
            return resource.getString("cancelSetDefaultInstallationForProgramAction");
        } catch (Exception e) {
            return "!cancelSetDefaultInstallationForProgramAction!";
        }
    }

    @Override
    public String confirmLoadInstallationForProgramTitle() {
        try {
            return resource.getString("confirmLoadInstallationForProgramTitle");
        } catch (Exception e) {
            return "!confirmLoadInstallationForProgramTitle!";
        }
    }

    @Override
    public String confirmLoadInstallationForProgramExplanation() {
        try {
            return resource.getString("confirmLoadInstallationForProgramExplanation");
        } catch (Exception e) {
            return "!confirmLoadInstallationForProgramExplanation!";
        }
    }

    @Override
    public String confirmLoadInstallationForProgramAction() {
        try {
            return resource.getString("confirmLoadInstallationForProgramAction");
        } catch (Exception e) {
            return "!confirmLoadInstallationForProgramAction!";
        }
    }

    @Override
    public String useVariable() {
        try {
            return resource.getString("Use_variable");
        } catch (Exception e) {
            return "!Use_variable!";
        }
    }

    @Override
    public String urSoftwareversion() {
        try {
            // The key is "UR_SoftwareVersion", mixing underscore and camelCase.
            return resource.getString("UR_SoftwareVersion");
        } catch (Exception e) {
            return "!UR_SoftwareVersion!";
        }
    }

    @Override
    public String userInterface() {
        try {
            // The key is "User_Interface_" with a trailing underscore.
            return resource.getString("User_Interface_");
        } catch (Exception e) {
            return "!User_Interface_!";
        }
    }

    @Override
    public String Variable() {
        try {
            return resource.getString("Variable");
        } catch (Exception e) {
            return "!Variable!";
        }
    }

    @Override
    public String Variables() {
        try {
            return resource.getString("Variables");
        } catch (Exception e) {
            return "!Variables!";
        }
    }

    @Override
    public String Version() {
        try {
            return resource.getString("Version");
        } catch (Exception e) {
            return "!Version!";
        }
    }

    @Override
    public String Voltage() {
        try {
            return resource.getString("Voltage");
        } catch (Exception e) {
            return "!Voltage!";
        }
    }

    @Override
    public String Volts() {
        try {
            return resource.getString("Volts");
        } catch (Exception e) {
            return "!Volts!";
        }
    }

    @Override
    public String waitForAnalogInput() {
        try {
            return resource.getString("Wait_for_Analog_Input");
        } catch (Exception e) {
            return "!Wait_for_Analog_Input!";
        }
    }

    @Override
    public String waitForDigitalInput() {
        try {
            return resource.getString("Wait_for_Digital_Input");
        } catch (Exception e) {
            return "!Wait_for_Digital_Input!";
        }
    }

    @Override
    public String waitForEjectorToStopMoving() {
        try {
            return resource.getString("Wait_for_ejector_to_stop_moving");
        } catch (Exception e) {
            return "!Wait_for_ejector_to_stop_moving!";
        }
    }

    @Override
    public String waitXxx() {
        try {
            // "Wait_xxx" is a plain lookup, and nothing is substituted into its text.
            return resource.getString("Wait_xxx");
        } catch (Exception e) {
            return "!Wait_xxx!";
        }
    }

    @Override
    public String Warning() {
        try {
            return resource.getString("Warning");
        } catch (Exception e) {
            return "!Warning!";
        }
    }

    @Override
    public String Info() {
        try {
            return resource.getString("Info");
        } catch (Exception e) {
            return "!Info!";
        }
    }

    @Override
    public String warningSinglestepFailed() {
        try {
            return resource.getString("Warning_singlestep_failed");
        } catch (Exception e) {
            return "!Warning_singlestep_failed!";
        }
    }

    @Override
    public String welcomepanelRunprogram() {
        try {
            // The key is "WelcomePanel_runProgram", and its case differs from the method name.
            return resource.getString("WelcomePanel_runProgram");
        } catch (Exception e) {
            return "!WelcomePanel_runProgram!";
        }
    }

    @Override
    public String wizardsTab() {
        try {
            return resource.getString("Wizards_tab");
        } catch (Exception e) {
            return "!Wizards_tab!";
        }
    }
}
