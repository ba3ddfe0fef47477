package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/**
 * Implements TextResource methods that look up localized text strings in a ResourceBundle, with
 * placeholder substitution and a fallback value when the lookup fails.
 */
public class TextResourceImpl implements TextResource {
    /**
     * Every method reads its text from this bundle. When a lookup fails for any reason (missing
     * key, a non-string value, or no bundle at all), the method returns the key wrapped in "!", so
     * an untranslated entry shows up visibly in the UI instead of throwing.
     */
    private final ResourceBundle resource;

    /**
     * The no-argument getters below all follow this pattern: the key string passed to getString is
     * the contract with the bundle, matched exactly and case-sensitively, and the fallback repeats
     * that same key.
     */
    public String checkExpressionContinuously() {
        try {
            return resource.getString("Check_expression_continuously");
        } catch (Exception exception) {
            return "!Check_expression_continuously!";
        }
    }

    public String checkForCollisions() {
        try {
            return resource.getString("Check_for_Collisions");
        } catch (Exception exception) {
            return "!Check_for_Collisions!";
        }
    }

    public String Clear() {
        try {
            return resource.getString("Clear");
        } catch (Exception exception) {
            return "!Clear!";
        }
    }

    public String confirmClearLogTitle() {
        try {
            return resource.getString("confirmClearLogTitle");
        } catch (Exception exception) {
            return "!confirmClearLogTitle!";
        }
    }

    public String confirmClearLogExplanation() {
        try {
            return resource.getString("confirmClearLogExplanation");
        } catch (Exception exception) {
            return "!confirmClearLogExplanation!";
        }
    }

    public String confirmClearLogAction() {
        try {
            return resource.getString("confirmClearLogAction");
        } catch (Exception exception) {
            return "!confirmClearLogAction!";
        }
    }

    /**
     * The bundle key differs in case and underscores from the method name. Lookup depends only on
     * the key string, so renaming the method is harmless but changing the key is not.
     */
    public String titleExporterrorreport() {
        try {
            return resource.getString("TITLE_ExportErrorReport");
        } catch (Exception exception) {
            return "!TITLE_ExportErrorReport!";
        }
    }

    public String errorReportExportTitle() {
        try {
            return resource.getString("errorReportExportTitle");
        } catch (Exception exception) {
            return "!errorReportExportTitle!";
        }
    }

    public String reportNotAvailable() {
        try {
            return resource.getString("Report_not_available");
        } catch (Exception exception) {
            return "!Report_not_available!";
        }
    }

    /**
     * Any exception in the substitution also falls into the catch, so callers get the
     * "!Cant_save_report_file!" marker rather than a partially filled message.
     */
    public String cantSaveReportFile(String path) {
        try {
            String text = resource.getString("Cant_save_report_file");
            // The "" + path concatenation turns a null path into the literal text "null" instead
            // of throwing. replaceAll replaces every "{path}" in the template, and a template
            // without the token comes back unchanged. In the replacement argument, replaceAll
            // reads backslash and dollar sign as escape and group-reference characters. A path
            // such as C:\logs\r.zip is therefore not copied verbatim, and an invalid sequence
            // throws, which yields the fallback marker.
            text = text.replaceAll("\\{path\\}", "" + path);
            return text;
        } catch (Exception exception) {
            return "!Cant_save_report_file!";
        }
    }

    public String exportReport() {
        try {
            return resource.getString("Export_report");
        } catch (Exception exception) {
            return "!Export_report!";
        }
    }

    public String zipFileFilter() {
        try {
            return resource.getString("Zip_file_filter");
        } catch (Exception exception) {
            return "!Zip_file_filter!";
        }
    }

    public String reportGeneratedInfoLine(String reportId) {
        try {
            String text = resource.getString("Report_generated_info_line");
            // For reportId "A17" and a template "Report {reportId} saved", the result is "Report
            // A17 saved". A null reportId renders as "null".
            text = text.replaceAll("\\{reportId\\}", "" + reportId);
            return text;
        } catch (Exception exception) {
            return "!Report_generated_info_line!";
        }
    }

    public String confirmLoadSubProgramTitle() {
        try {
            return resource.getString("confirmLoadSubProgramTitle");
        } catch (Exception exception) {
            return "!confirmLoadSubProgramTitle!";
        }
    }

    public String confirmLoadSubProgramExplanation(String subProgramName) {
        try {
            String text = resource.getString("confirmLoadSubProgramExplanation");
            // The pattern is a regex, so the braces are escaped to match the literal token
            // "{subProgramName}". The argument is inserted as a replacement string, so backslash
            // and dollar sign in a subprogram name are treated specially.
            text = text.replaceAll("\\{subProgramName\\}", "" + subProgramName);
            return text;
        } catch (Exception exception) {
            return "!confirmLoadSubProgramExplanation!";
        }
    }

    public String confirmLoadSubProgramAction() {
        try {
            return resource.getString("confirmLoadSubProgramAction");
        } catch (Exception exception) {
            return "!confirmLoadSubProgramAction!";
        }
    }

    public String confirmClearSubProgramTitle() {
        try {
            return resource.getString("confirmClearSubProgramTitle");
        } catch (Exception exception) {
            return "!confirmClearSubProgramTitle!";
        }
    }

    public String confirmClearSubProgramExplanation(String subProgramName) {
        try {
            String text = resource.getString("confirmClearSubProgramExplanation");
            // This is the same substitution as in confirmLoadSubProgramExplanation. The two
            // methods read different keys, so each template must carry its own "{subProgramName}"
            // token.
            text = text.replaceAll("\\{subProgramName\\}", "" + subProgramName);
            return text;
        } catch (Exception exception) {
            return "!confirmClearSubProgramExplanation!";
        }
    }

    public String confirmClearSubProgramAction() {
        try {
            return resource.getString("confirmClearSubProgramAction");
        } catch (Exception exception) {
            return "!confirmClearSubProgramAction!";
        }
    }

    public String clearExpression() {
        try {
            return resource.getString("Clear_Expression");
        } catch (Exception exception) {
            return "!Clear_Expression!";
        }
    }

    public String clearSubprogram() {
        try {
            return resource.getString("Clear_SubProgram");
        } catch (Exception exception) {
            return "!Clear_SubProgram!";
        }
    }

    public String Close() {
        try {
            return resource.getString("Close");
        } catch (Exception exception) {
            return "!Close!";
        }
    }

    public String commentOnThisSuppressedNode() {
        try {
            return resource.getString("Comment_on_this_suppressed_node");
        } catch (Exception exception) {
            return "!Comment_on_this_suppressed_node!";
        }
    }

    public String Controller() {
        try {
            return resource.getString("Controller");
        } catch (Exception exception) {
            return "!Controller!";
        }
    }

    public String controllerTemp() {
        try {
            return resource.getString("Controller_Temp");
        } catch (Exception exception) {
            return "!Controller_Temp!";
        }
    }

    public String controllerIsNotConnected() {
        try {
            return resource.getString("Controller_is_not_connected");
        } catch (Exception exception) {
            return "!Controller_is_not_connected!";
        }
    }

    public String Copy() {
        try {
            return resource.getString("Copy");
        } catch (Exception exception) {
            return "!Copy!";
        }
    }

    public String confirmLinkWaypointTitle(String waypointName) {
        try {
            String text = resource.getString("confirmLinkWaypointTitle");
            // The waypoint name is placed into the title template. A null name renders as "null".
            text = text.replaceAll("\\{waypointName\\}", "" + waypointName);
            return text;
        } catch (Exception exception) {
            return "!confirmLinkWaypointTitle!";
        }
    }

    /**
     * This message is assembled from three bundle entries. If confirmLinkWaypointAction or
     * confirmLinkWaypointCancel is missing, the whole explanation falls back to
     * "!confirmLinkWaypointExplanation!", not just the affected token.
     */
    public String confirmLinkWaypointExplanation(String waypointName) {
        try {
            String text = resource.getString("confirmLinkWaypointExplanation");
            // The waypoint name is substituted before the "{@...}" tokens are resolved. A name
            // that itself contains "{@confirmLinkWaypointAction}" is therefore expanded in the
            // next step as well.
            text = text.replaceAll("\\{waypointName\\}", "" + waypointName);
            // A "{@key}" token embeds another bundle entry, keeping the button labels in the
            // explanation identical to those returned by confirmLinkWaypointAction and
            // confirmLinkWaypointCancel. The embedded text passes through replaceAll's replacement
            // rules, so a translated label containing "$" or "\" is not copied verbatim.
            text = text.replaceAll("\\{@confirmLinkWaypointAction\\}", resource.getString("confirmLinkWaypointAction"));
            text = text.replaceAll("\\{@confirmLinkWaypointCancel\\}", resource.getString("confirmLinkWaypointCancel"));
            return text;
        } catch (Exception exception) {
            return "!confirmLinkWaypointExplanation!";
        }
    }

    public String confirmLinkWaypointAction() {
        try {
            return resource.getString("confirmLinkWaypointAction");
        } catch (Exception exception) {
            return "!confirmLinkWaypointAction!";
        }
    }

    public String confirmLinkWaypointCancel() {
        try {
            return resource.getString("confirmLinkWaypointCancel");
        } catch (Exception exception) {
            return "!confirmLinkWaypointCancel!";
        }
    }

    public String confirmRequestShutdownTitle() {
        try {
            return resource.getString("confirmRequestShutdownTitle");
        } catch (Exception exception) {
            return "!confirmRequestShutdownTitle!";
        }
    }

    public String confirmRequestShutdownExplanation() {
        try {
            return resource.getString("confirmRequestShutdownExplanation");
        } catch (Exception exception) {
            return "!confirmRequestShutdownExplanation!";
        }
    }

    public String confirmRequestShutdownAction() {
        try {
            return resource.getString("confirmRequestShutdownAction");
        } catch (Exception exception) {
            return "!confirmRequestShutdownAction!";
        }
    }

    public String couldNotCheckExpressionControllerNotResponding() {
        try {
            return resource.getString("Could_not_check_expression__Controller_not_responding");
        } catch (Exception exception) {
            return "!Could_not_check_expression__Controller_not_responding!";
        }
    }

    public String unableToSaveProgram() {
        try {
            return resource.getString("unableToSaveProgram");
        } catch (Exception exception) {
            return "!unableToSaveProgram!";
        }
    }

    public String unableToSaveScriptFile() {
        try {
            return resource.getString("unableToSaveScriptFile");
        } catch (Exception exception) {
            return "!unableToSaveScriptFile!";
        }
    }

    public String couldNotSaveFile(String fileName) {
        try {
            String text = resource.getString("Could_not_save_file");
            // File names are inserted through replaceAll's replacement argument.
            // Backslash-separated paths and names with "$" are therefore not copied verbatim, and
            // an invalid sequence sends the method to the "!Could_not_save_file!" fallback.
            text = text.replaceAll("\\{fileName\\}", "" + fileName);
            return text;
        } catch (Exception exception) {
            return "!Could_not_save_file!";
        }
    }

    public String couldNotSaveProgramFileExplanation(String fileName) {
        try {
            String text = resource.getString("couldNotSaveProgramFileExplanation");
            // The token is "{fileName}", the same as in couldNotSaveFile. A null fileName renders
            // as "null".
            text = text.replaceAll("\\{fileName\\}", "" + fileName);
            return text;
        } catch (Exception exception) {
            return "!couldNotSaveProgramFileExplanation!";
        }
    }

    public String couldNotSaveInstallationVariables(String fileName) {
        try {
            String text = resource.getString("couldNotSaveInstallationVariables");
            // The installation-variables message uses the same "{fileName}" token. A template
            // without it is returned unchanged.
            text = text.replaceAll("\\{fileName\\}", "" + fileName);
            return text;
        } catch (Exception exception) {
            return "!couldNotSaveInstallationVariables!";
        }
    }

    public String ensureSelectedSaveDirectoryExists() {
        try {
            return resource.getString("ensureSelectedSaveDirectoryExists");
        } catch (Exception exception) {
            return "!ensureSelectedSaveDirectoryExists!";
        }
    }

    public String createNew() {
        try {
            return resource.getString("Create_New");
        } catch (Exception exception) {
            return "!Create_New!";
        }
    }

    public String Current() {
        try {
            return resource.getString("Current");
        } catch (Exception exception) {
            return "!Current!";
        }
    }

    public String currentDirectory() {
        try {
            // The bundle key ends with an underscore. It must be kept exactly, or every lookup
            // falls back to "!Current_directory_!".
            return resource.getString("Current_directory_");
        } catch (Exception exception) {
            return "!Current_directory_!";
        }
    }

    public String Cut() {
        try {
            return resource.getString("Cut");
        } catch (Exception exception) {
            return "!Cut!";
        }
    }

    public String DELETEFILE() {
        try {
            return resource.getString("DELETEFILE");
        } catch (Exception exception) {
            return "!DELETEFILE!";
        }
    }

    public String DHCP() {
        try {
            return resource.getString("DHCP");
        } catch (Exception exception) {
            return "!DHCP!";
        }
    }

    public String defaultGateway() {
        try {
            return resource.getString("Default_gateway");
        } catch (Exception exception) {
            return "!Default_gateway!";
        }
    }

    public String Delete() {
        try {
            return resource.getString("Delete");
        } catch (Exception exception) {
            return "!Delete!";
        }
    }

    public String backspace() {
        try {
            return resource.getString("backspace");
        } catch (Exception exception) {
            return "!backspace!";
        }
    }

    public String tab() {
        try {
            return resource.getString("tab");
        } catch (Exception exception) {
            return "!tab!";
        }
    }

    public String submit() {
        try {
            return resource.getString("submit");
        } catch (Exception exception) {
            return "!submit!";
        }
    }

    public String enter() {
        try {
            return resource.getString("enter");
        } catch (Exception exception) {
            return "!enter!";
        }
    }

    public String deleteFileError() {
        try {
            return resource.getString("Delete_file_error");
        } catch (Exception exception) {
            return "!Delete_file_error!";
        }
    }

    public String confirmDeleteVariableTitle() {
        try {
            return resource.getString("confirmDeleteVariableTitle");
        } catch (Exception exception) {
            return "!confirmDeleteVariableTitle!";
        }
    }

    public String confirmDeleteVariableExplanation(String installationVar) {
        try {
            String text = resource.getString("confirmDeleteVariableExplanation");
            // The installation variable name is substituted as a replacement string. A null name
            // renders as "null".
            text = text.replaceAll("\\{installationVar\\}", "" + installationVar);
            return text;
        } catch (Exception exception) {
            return "!confirmDeleteVariableExplanation!";
        }
    }

    public String confirmDeleteVariableAction() {
        try {
            return resource.getString("confirmDeleteVariableAction");
        } catch (Exception exception) {
            return "!confirmDeleteVariableAction!";
        }
    }

    public String Description() {
        try {
            return resource.getString("Description");
        } catch (Exception exception) {
            return "!Description!";
        }
    }

    public String Destacking() {
        try {
            return resource.getString("Destacking");
        } catch (Exception exception) {
            return "!Destacking!";
        }
    }

    public String Developer() {
        try {
            return resource.getString("Developer");
        } catch (Exception exception) {
            return "!Developer!";
        }
    }

    public String Digital() {
        try {
            return resource.getString("Digital");
        } catch (Exception exception) {
            return "!Digital!";
        }
    }

    public String digitalInput() {
        try {
            return resource.getString("Digital_Input");
        } catch (Exception exception) {
            return "!Digital_Input!";
        }
    }

    public String digitalOutput() {
        try {
            return resource.getString("Digital_Output");
        } catch (Exception exception) {
            return "!Digital_Output!";
        }
    }

    public String configurableInput() {
        try {
            return resource.getString("configurableInput");
        } catch (Exception exception) {
            return "!configurableInput!";
        }
    }

    public String configurableOutput() {
        try {
            return resource.getString("configurableOutput");
        } catch (Exception exception) {
            return "!configurableOutput!";
        }
    }

    public String registerInput() {
        try {
            return resource.getString("Register_Input");
        } catch (Exception exception) {
            return "!Register_Input!";
        }
    }

    public String registerOutput() {
        try {
            return resource.getString("Register_Output");
        } catch (Exception exception) {
            return "!Register_Output!";
        }
    }

    public String directoyIsNotEmpty() {
        try {
            // The key is spelled "Directoy" and must stay that way to match the bundle. The method
            // name keeps the same spelling.
            return resource.getString("Directoy_is_not_empty");
        } catch (Exception exception) {
            return "!Directoy_is_not_empty!";
        }
    }

    public String directoryIsNotEmptySuggestion() {
        try {
            return resource.getString("directoryIsNotEmptySuggestion");
        } catch (Exception exception) {
            return "!directoryIsNotEmptySuggestion!";
        }
    }

    public String disabledNetwork() {
        try {
            return resource.getString("Disabled_network");
        } catch (Exception exception) {
            return "!Disabled_network!";
        }
    }

    public String networkConnected() {
        try {
            return resource.getString("networkConnected");
        } catch (Exception exception) {
            return "!networkConnected!";
        }
    }

    public String networkNotConnected() {
        try {
            return resource.getString("networkNotConnected");
        } catch (Exception exception) {
            return "!networkNotConnected!";
        }
    }

    public String Distance() {
        try {
            return resource.getString("Distance");
        } catch (Exception exception) {
            return "!Distance!";
        }
    }

    public String distanceIsUndefined() {
        try {
            return resource.getString("distanceIsUndefined");
        } catch (Exception exception) {
            return "!distanceIsUndefined!";
        }
    }

    /**
     * The two placeholders are replaced in order: the value first, then the unit. A
     * measuredDistance string containing "{unit}" is therefore replaced too. With "12.5" and "mm"
     * and a template "{measuredDistance} {unit}", the result is "12.5 mm".
     */
    public String measuredDistance(String measuredDistance, String unit) {
        try {
            String text = resource.getString("measuredDistance");
            text = text.replaceAll("\\{measuredDistance\\}", "" + measuredDistance);
            text = text.replaceAll("\\{unit\\}", "" + unit);
            return text;
        } catch (Exception exception) {
            return "!measuredDistance!";
        }
    }

    public String angleIsUndefined() {
        try {
            return resource.getString("angleIsUndefined");
        } catch (Exception exception) {
            return "!angleIsUndefined!";
        }
    }

    public String measuredAngle(String measuredAngle, String unit) {
        try {
            String text = resource.getString("measuredAngle");
            // This follows the same order as measuredDistance. With "90" and "°" and a template
            // "{measuredAngle}{unit}", the result is "90°".
            text = text.replaceAll("\\{measuredAngle\\}", "" + measuredAngle);
            text = text.replaceAll("\\{unit\\}", "" + unit);
            return text;
        } catch (Exception exception) {
            return "!measuredAngle!";
        }
    }

    public String Done() {
        try {
            return resource.getString("Done");
        } catch (Exception exception) {
            return "!Done!";
        }
    }

    public String emergencyStopped() {
        try {
            return resource.getString("EMERGENCY_STOPPED");
        } catch (Exception exception) {
            return "!EMERGENCY_STOPPED!";
        }
    }

    public String RobotEmergencyStop() {
        try {
            return resource.getString("RobotEmergencyStop");
        } catch (Exception exception) {
            return "!RobotEmergencyStop!";
        }
    }

    public String SystemEmergencyStop() {
        try {
            return resource.getString("SystemEmergencyStop");
        } catch (Exception exception) {
            return "!SystemEmergencyStop!";
        }
    }

    public String enterPassword() {
        try {
            return resource.getString("ENTER_PASSWORD");
        } catch (Exception exception) {
            return "!ENTER_PASSWORD!";
        }
    }

    public String euromap67Tab() {
        try {
            return resource.getString("EUROMAP67_tab");
        } catch (Exception exception) {
            return "!EUROMAP67_tab!";
        }
    }

    public String eachClassInTheIpMaskMustBeANumber() {
        try {
            return resource.getString("Each_class_in_the_ip_mask_must_be_a_number");
        } catch (Exception exception) {
            return "!Each_class_in_the_ip_mask_must_be_a_number!";
        }
    }

    public String eachClassInTheIpMaskMustBeBetween0To255() {
        try {
            return resource.getString("Each_class_in_the_ip_mask_must_be_between_0_to_255");
        } catch (Exception exception) {
            return "!Each_class_in_the_ip_mask_must_be_between_0_to_255!";
        }
    }

    public String Edit() {
        try {
            return resource.getString("Edit");
        } catch (Exception exception) {
            return "!Edit!";
        }
    }

    public String emptyProgram() {
        try {
            return resource.getString("Empty_Program");
        } catch (Exception exception) {
            return "!Empty_Program!";
        }
    }

    public String enableRobot() {
        try {
            return resource.getString("Enable_Robot");
        } catch (Exception exception) {
            return "!Enable_Robot!";
        }
    }

    public String endOfProgram() {
        try {
            return resource.getString("End_of_program");
        } catch (Exception exception) {
            return "!End_of_program!";
        }
    }

    public String none() {
        try {
            return resource.getString("none");
        } catch (Exception exception) {
            return "!none!";
        }
    }

    public String changePasswordTitle() {
        try {
            return resource.getString("CHANGE_PASSWORD_TITLE");
        } catch (Exception exception) {
            return "!CHANGE_PASSWORD_TITLE!";
        }
    }

    public String operationalModePasswordTitle() {
        try {
            return resource.getString("operationalModePasswordTitle");
        } catch (Exception exception) {
            return "!operationalModePasswordTitle!";
        }
    }

    public String operationalModePasswordDescription() {
        try {
            return resource.getString("operationalModePasswordDescription");
        } catch (Exception exception) {
            return "!operationalModePasswordDescription!";
        }
    }

    public String enterNewPassword() {
        try {
            return resource.getString("Enter_new_password");
        } catch (Exception exception) {
            return "!Enter_new_password!";
        }
    }

    public String confirmNewPassword() {
        try {
            return resource.getString("Confirm_new_password");
        } catch (Exception exception) {
            return "!Confirm_new_password!";
        }
    }

    public String enterOldPassword() {
        try {
            return resource.getString("Enter_old_password");
        } catch (Exception exception) {
            return "!Enter_old_password!";
        }
    }

    public String enterCurrentPassword() {
        try {
            return resource.getString("Enter_current_password");
        } catch (Exception exception) {
            return "!Enter_current_password!";
        }
    }

    public String safetyPasswordSet() {
        try {
            return resource.getString("safetyPasswordSet");
        } catch (Exception exception) {
            return "!safetyPasswordSet!";
        }
    }

    public String safetyPasswordDescription() {
        try {
            return resource.getString("safetyPasswordDescription");
        } catch (Exception exception) {
            return "!safetyPasswordDescription!";
        }
    }

    public String enterTheNameOfTheNewDirectory() {
        try {
            return resource.getString("Enter_the_name_of_the_new_directory");
        } catch (Exception exception) {
            return "!Enter_the_name_of_the_new_directory!";
        }
    }

    public String Error() {
        try {
            return resource.getString("Error");
        } catch (Exception exception) {
            return "!Error!";
        }
    }

    public String errorCountValueMustBeAnIntegerAbove2() {
        try {
            return resource.getString("Error_Count_value_must_be_an_integer_above_2");
        } catch (Exception exception) {
            return "!Error_Count_value_must_be_an_integer_above_2!";
        }
    }

    /**
     * min and max are ints, and "" + min formats them with Integer.toString, so there is no digit
     * grouping or locale formatting: 2000 becomes "2000" and -5 becomes "-5".
     */
    public String errorDistanceValueRange(int min, int max, String unit) {
        try {
            String text = resource.getString("Error_Distance_Value_Range");
            // The colon is escaped in the regex but still matches a plain ":". The template token
            // is therefore "{min:int}", not "{min}". With min 0, max 2000, unit "mm" and a
            // template "Value must be {min:int}-{max:int} {unit}", the result is "Value must be
            // 0-2000 mm".
            text = text.replaceAll("\\{min\\:int\\}", "" + min);
            text = text.replaceAll("\\{max\\:int\\}", "" + max);
            // The unit is substituted after both numbers, so it can never be mistaken for a
            // numeric token. A null unit renders as "null".
            text = text.replaceAll("\\{unit\\}", "" + unit);
            return text;
        } catch (Exception exception) {
            return "!Error_Distance_Value_Range!";
        }
    }

    public String errorParseerror() {
        try {
            return resource.getString("Error_ParseError");
        } catch (Exception exception) {
            return "!Error_ParseError!";
        }
    }

    public String errorPleaseEnterAPositiveInteger() {
        try {
            return resource.getString("Error_Please_enter_a_positive_integer");
        } catch (Exception exception) {
            return "!Error_Please_enter_a_positive_integer!";
        }
    }

    public String previousBlendIsTooNearForBlendValue(String distance, String unit) {
        try {
            String text = resource.getString("previousBlendIsTooNearForBlendValue");
            // The distance arrives already formatted as a string, so any rounding or decimal
            // separator comes from the caller. For "3.2" and "mm", "{distance}" becomes "3.2" and
            // "{unit}" becomes "mm".
            text = text.replaceAll("\\{distance\\}", "" + distance);
            text = text.replaceAll("\\{unit\\}", "" + unit);
            return text;
        } catch (Exception exception) {
            return "!previousBlendIsTooNearForBlendValue!";
        }
    }

    public String subprogramContainsASubProgramCall(String subProgramName) {
        try {
            String text = resource.getString("subprogramContainsASubProgramCall");
            // The subprogram name is substituted into every "{subProgramName}" token. Backslash
            // and dollar sign in the name follow replaceAll's replacement rules, and a failure
            // returns "!subprogramContainsASubProgramCall!".
            text = text.replaceAll("\\{subProgramName\\}", "" + subProgramName);
            return text;
        } catch (Exception exception) {
            return "!subprogramContainsASubProgramCall!";
        }
    }
}
