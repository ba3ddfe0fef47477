package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

/**
 * Each accessor reads one key from the bundle and, for parameterised messages, fills named
 * placeholders by text substitution. Any exception during lookup or substitution is caught, and
 * the key is returned wrapped in exclamation marks. A missing or broken entry therefore shows up
 * as visible text such as "!Exit!" instead of an exception in the caller.
 */
public class TextResourceImpl implements TextResource {
    /**
     * Every accessor uses this without a check. If it is null, the NullPointerException is caught
     * like any other and each call returns its "!key!" fallback.
     */
    private final ResourceBundle resource;

    /**
     * Fills "{subProgramName}" in the bundle text. If the text lacks that exact token, it is
     * returned unchanged. If the token occurs more than once, every occurrence is replaced.
     */
    @Override
    public String subprogramContainsASubProgramCallSuggestion(String subProgramName) {
        try {
            // getString throws MissingResourceException for an unknown key and ClassCastException
            // if the entry is not a String. Both end in the fallback below.
            String result = resource.getString("subprogramContainsASubProgramCallSuggestion");
            // The first argument is a regex, so the braces are escaped. Appending "" turns a null
            // name into the text "null" rather than passing null to replaceAll, which would throw.
            // replaceAll also parses the replacement text. A backslash is an escape, and a dollar
            // sign is a group reference. The pattern has no capturing groups, so any dollar sign
            // other than "$0" throws and yields the fallback.
            result = result.replaceAll("\\{subProgramName\\}", subProgramName+"");
            return result;
        } catch (Exception e) {
            return "!subprogramContainsASubProgramCallSuggestion!";
        }
    }

    /**
     * Plain lookups return the text as stored, with no placeholder filling, so any braces in it
     * reach the caller unchanged.
     */
    @Override
    public String errorTimeNotPositive() {
        try {
            return resource.getString("Error_Time_Not_Positive");
        } catch (Exception e) {
            // The key appears twice in each accessor, once for lookup and once in the fallback.
            // Renaming one without the other makes the fallback misreport which key failed.
            return "!Error_Time_Not_Positive!";
        }
    }

    /**
     * The placeholders carry a type tag, so the bundle must spell them "{minimum:double}",
     * "{units}" and "{maximum:double}" exactly. A token written as "{minimum}" would be left in
     * the text untouched.
     */
    @Override
    public String valueOutOfRange(double minimum, String units, double maximum) {
        try {
            String result = resource.getString("valueOutOfRange");
            // Concatenation uses Double.toString, which is not localised and switches to exponent
            // form below 0.001 or from 10 million up. For example, 0.5 gives "0.5", 10 gives
            // "10.0" and 0.0001 gives "1.0E-4".
            result = result.replaceAll("\\{minimum\\:double\\}", minimum+"");
            // Replacements run in sequence over the result so far. If a units value itself
            // contains "{maximum:double}", the next line substitutes it. The order of these lines
            // matters only for such values.
            result = result.replaceAll("\\{units\\}", units+"");
            result = result.replaceAll("\\{maximum\\:double\\}", maximum+"");
            return result;
        } catch (Exception e) {
            return "!valueOutOfRange!";
        }
    }

    /**
     * Same scheme as valueOutOfRange, with "{minimum:long}" and "{maximum:long}". The values are
     * written in plain decimal without grouping, e.g. -1200 as "-1200".
     */
    @Override
    public String wholeNumberOutOfRange(long minimum, String units, long maximum) {
        try {
            String result = resource.getString("wholeNumberOutOfRange");
            result = result.replaceAll("\\{minimum\\:long\\}", minimum+"");
            result = result.replaceAll("\\{units\\}", units+"");
            result = result.replaceAll("\\{maximum\\:long\\}", maximum+"");
            return result;
        } catch (Exception e) {
            return "!wholeNumberOutOfRange!";
        }
    }

    @Override
    public String errorAnalogOutputRangeAmps() {
        try {
            return resource.getString("Error_analog_output_range_amps");
        } catch (Exception e) {
            return "!Error_analog_output_range_amps!";
        }
    }

    @Override
    public String errorAnalogOutputRangeVolts() {
        try {
            return resource.getString("Error_analog_output_range_volts");
        } catch (Exception e) {
            return "!Error_analog_output_range_volts!";
        }
    }

    @Override
    public String errorAnalogInputRangeAmps() {
        try {
            return resource.getString("Error_analog_input_range_amps");
        } catch (Exception e) {
            return "!Error_analog_input_range_amps!";
        }
    }

    @Override
    public String errorAnalogInputRangeVolts() {
        try {
            return resource.getString("Error_analog_input_range_volts");
        } catch (Exception e) {
            return "!Error_analog_input_range_volts!";
        }
    }

    /**
     * Uses the same "{minimum:double}" and "{maximum:double}" tokens as valueOutOfRange but takes
     * units last. The parameter order does not affect the output; the bundle entry decides where
     * each value appears.
     */
    @Override
    public String errorBlendRange(double minimum, double maximum, String units) {
        try {
            String result = resource.getString("Error_blend_range");
            result = result.replaceAll("\\{minimum\\:double\\}", minimum+"");
            result = result.replaceAll("\\{maximum\\:double\\}", maximum+"");
            result = result.replaceAll("\\{units\\}", units+"");
            return result;
        } catch (Exception e) {
            return "!Error_blend_range!";
        }
    }

    @Override
    public String errorLoading() {
        try {
            return resource.getString("Error_loading");
        } catch (Exception e) {
            return "!Error_loading!";
        }
    }

    @Override
    public String eulerAngles() {
        try {
            return resource.getString("Euler_angles");
        } catch (Exception e) {
            return "!Euler_angles!";
        }
    }

    /**
     * Each value is formatted to exactly four decimals with at least one integer digit. For
     * example, 3.14159 becomes "3.1416" and 0.5 becomes "0.5000". DecimalFormat rounds half-even
     * and uses the default locale's symbols, so the decimal separator can be a comma.
     */
    @Override
    public String coordinatesAsRadiansXYZ(double rxValue, double ryValue, double rzValue) {
        try {
            String result = resource.getString("coordinatesAsRadiansXYZ");
            // A new formatter is built for each value on every call. DecimalFormat is not
            // thread-safe, so sharing one instance across calls would need synchronisation.
            DecimalFormat rxValueformatted = new DecimalFormat("##0.0000");
            // The token includes the pattern text, so the bundle entry must read
            // "{rxValue:double:##0.0000}" character for character. The unescaped dots in the regex
            // match any character in that position. Changing the DecimalFormat pattern without
            // changing both the token and the bundle leaves the placeholder unreplaced.
            result = result.replaceAll("\\{rxValue\\:double\\:##0.0000\\}", rxValueformatted.format(rxValue)+"");
            DecimalFormat ryValueformatted = new DecimalFormat("##0.0000");
            result = result.replaceAll("\\{ryValue\\:double\\:##0.0000\\}", ryValueformatted.format(ryValue)+"");
            DecimalFormat rzValueformatted = new DecimalFormat("##0.0000");
            result = result.replaceAll("\\{rzValue\\:double\\:##0.0000\\}", rzValueformatted.format(rzValue)+"");
            return result;
        } catch (Exception e) {
            return "!coordinatesAsRadiansXYZ!";
        }
    }

    /**
     * Same as coordinatesAsRadiansXYZ but with two decimals and "##0.00" in the tokens. For
     * example, 90 becomes "90.00" and -45.678 becomes "-45.68".
     */
    @Override
    public String coordinatesAsDegreesXYZ(double rxValue, double ryValue, double rzValue) {
        try {
            String result = resource.getString("coordinatesAsDegreesXYZ");
            DecimalFormat rxValueformatted = new DecimalFormat("##0.00");
            result = result.replaceAll("\\{rxValue\\:double\\:##0.00\\}", rxValueformatted.format(rxValue)+"");
            DecimalFormat ryValueformatted = new DecimalFormat("##0.00");
            result = result.replaceAll("\\{ryValue\\:double\\:##0.00\\}", ryValueformatted.format(ryValue)+"");
            DecimalFormat rzValueformatted = new DecimalFormat("##0.00");
            result = result.replaceAll("\\{rzValue\\:double\\:##0.00\\}", rzValueformatted.format(rzValue)+"");
            return result;
        } catch (Exception e) {
            return "!coordinatesAsDegreesXYZ!";
        }
    }

    @Override
    public String editPose() {
        try {
            return resource.getString("Edit_Pose");
        } catch (Exception e) {
            return "!Edit_Pose!";
        }
    }

    @Override
    public String Exit() {
        try {
            return resource.getString("Exit");
        } catch (Exception e) {
            return "!Exit!";
        }
    }

    @Override
    public String expertpanelEditfile() {
        try {
            return resource.getString("ExpertPanel_editFile");
        } catch (Exception e) {
            return "!ExpertPanel_editFile!";
        }
    }

    @Override
    public String expertMode() {
        try {
            return resource.getString("Expert_Mode");
        } catch (Exception e) {
            return "!Expert_Mode!";
        }
    }

    @Override
    public String Expression() {
        try {
            return resource.getString("Expression");
        } catch (Exception e) {
            return "!Expression!";
        }
    }

    @Override
    public String failedToActivateRealRobot() {
        try {
            return resource.getString("Failed_to_activate_real_robot");
        } catch (Exception e) {
            return "!Failed_to_activate_real_robot!";
        }
    }

    @Override
    public String failedToActivateSimulatedRobot() {
        try {
            return resource.getString("Failed_to_activate_simulated_robot");
        } catch (Exception e) {
            return "!Failed_to_activate_simulated_robot!";
        }
    }

    @Override
    public String failedToLoadInstallation() {
        try {
            return resource.getString("Failed_to_load_installation");
        } catch (Exception e) {
            return "!Failed_to_load_installation!";
        }
    }

    @Override
    public String programNode() {
        try {
            return resource.getString("Program_node");
        } catch (Exception e) {
            return "!Program_node!";
        }
    }

    @Override
    public String installationNode() {
        try {
            return resource.getString("Installation_node");
        } catch (Exception e) {
            return "!Installation_node!";
        }
    }

    @Override
    public String installationNodeType() {
        try {
            return resource.getString("Installation_node_type");
        } catch (Exception e) {
            return "!Installation_node_type!";
        }
    }

    @Override
    public String scriptNodeLine() {
        try {
            return resource.getString("Script_node_line");
        } catch (Exception e) {
            return "!Script_node_line!";
        }
    }

    @Override
    public String errorPosition() {
        try {
            return resource.getString("Error_position");
        } catch (Exception e) {
            return "!Error_position!";
        }
    }

    /**
     * "{line}" has no type tag, unlike the int tokens elsewhere. A null line is shown as "null".
     */
    @Override
    public String linePosition(String line) {
        try {
            String result = resource.getString("Line_position");
            result = result.replaceAll("\\{line\\}", line+"");
            return result;
        } catch (Exception e) {
            return "!Line_position!";
        }
    }

    /**
     * The tokens are "{range:String}" and "{port:int}". A null range is shown as "null", and the
     * port appears in plain decimal.
     */
    @Override
    public String AnalogInputRangeRemoved(String range, int port) {
        try {
            String result = resource.getString("AnalogInputRangeRemoved");
            result = result.replaceAll("\\{range\\:String\\}", range+"");
            result = result.replaceAll("\\{port\\:int\\}", port+"");
            return result;
        } catch (Exception e) {
            return "!AnalogInputRangeRemoved!";
        }
    }

    @Override
    public String AnalogInputRangeRemovedTitle() {
        try {
            return resource.getString("AnalogInputRangeRemovedTitle");
        } catch (Exception e) {
            return "!AnalogInputRangeRemovedTitle!";
        }
    }

    /**
     * Same as AnalogInputRangeRemoved, with "{location:String}" in place of the range token.
     */
    @Override
    public String AnalogInputRangeNowMapsToOther(String location, int port) {
        try {
            String result = resource.getString("AnalogInputRangeNowMapsToOther");
            result = result.replaceAll("\\{location\\:String\\}", location+"");
            result = result.replaceAll("\\{port\\:int\\}", port+"");
            return result;
        } catch (Exception e) {
            return "!AnalogInputRangeNowMapsToOther!";
        }
    }

    @Override
    public String failedToSaveInstallation() {
        try {
            return resource.getString("failedToSaveInstallation");
        } catch (Exception e) {
            return "!failedToSaveInstallation!";
        }
    }

    @Override
    public String Feature() {
        try {
            return resource.getString("Feature");
        } catch (Exception e) {
            return "!Feature!";
        }
    }

    @Override
    public String Features() {
        try {
            return resource.getString("Features");
        } catch (Exception e) {
            return "!Features!";
        }
    }

    @Override
    public String planeTeachTitle() {
        try {
            return resource.getString("planeTeachTitle");
        } catch (Exception e) {
            return "!planeTeachTitle!";
        }
    }

    @Override
    public String planeTeachIntroTitle() {
        try {
            return resource.getString("planeTeachIntroTitle");
        } catch (Exception e) {
            return "!planeTeachIntroTitle!";
        }
    }

    @Override
    public String planeTeachIntroDescription() {
        try {
            return resource.getString("planeTeachIntroDescription");
        } catch (Exception e) {
            return "!planeTeachIntroDescription!";
        }
    }

    @Override
    public String planeTeachFirstPointTitle() {
        try {
            return resource.getString("planeTeachFirstPointTitle");
        } catch (Exception e) {
            return "!planeTeachFirstPointTitle!";
        }
    }

    @Override
    public String planeTeachFirstPointDescription() {
        try {
            return resource.getString("planeTeachFirstPointDescription");
        } catch (Exception e) {
            return "!planeTeachFirstPointDescription!";
        }
    }

    @Override
    public String planeTeachSecondPointTitle() {
        try {
            return resource.getString("planeTeachSecondPointTitle");
        } catch (Exception e) {
            return "!planeTeachSecondPointTitle!";
        }
    }

    @Override
    public String planeTeachSecondPointDescription() {
        try {
            return resource.getString("planeTeachSecondPointDescription");
        } catch (Exception e) {
            return "!planeTeachSecondPointDescription!";
        }
    }

    @Override
    public String planeTeachThirdPointTitle() {
        try {
            return resource.getString("planeTeachThirdPointTitle");
        } catch (Exception e) {
            return "!planeTeachThirdPointTitle!";
        }
    }

    @Override
    public String planeTeachThirdPointDescription() {
        try {
            return resource.getString("planeTeachThirdPointDescription");
        } catch (Exception e) {
            return "!planeTeachThirdPointDescription!";
        }
    }

    @Override
    public String planeTeachFinalise() {
        try {
            return resource.getString("planeTeachFinalise");
        } catch (Exception e) {
            return "!planeTeachFinalise!";
        }
    }

    @Override
    public String File() {
        try {
            return resource.getString("File");
        } catch (Exception e) {
            return "!File!";
        }
    }

    @Override
    public String fileNotFound() {
        try {
            return resource.getString("File_not_found");
        } catch (Exception e) {
            return "!File_not_found!";
        }
    }

    @Override
    public String robotFileNotFound(String fileName) {
        try {
            String result = resource.getString("robotFileNotFound");
            result = result.replaceAll("\\{fileName\\}", fileName+"");
            return result;
        } catch (Exception e) {
            return "!robotFileNotFound!";
        }
    }

    @Override
    public String ifFileWasStoredOnExternalDeviceSuggestion() {
        try {
            return resource.getString("ifFileWasStoredOnExternalDeviceSuggestion");
        } catch (Exception e) {
            return "!ifFileWasStoredOnExternalDeviceSuggestion!";
        }
    }

    /**
     * The bundle key keeps its trailing underscore, "Filename_", and so differs from the method
     * name. The fallback repeats the key, not the method name.
     */
    @Override
    public String filename() {
        try {
            return resource.getString("Filename_");
        } catch (Exception e) {
            return "!Filename_!";
        }
    }

    @Override
    public String filter() {
        try {
            return resource.getString("Filter_");
        } catch (Exception e) {
            return "!Filter_!";
        }
    }

    @Override
    public String fitProgramToNewTcp() {
        try {
            return resource.getString("Fit_program_to_new_TCP");
        } catch (Exception e) {
            return "!Fit_program_to_new_TCP!";
        }
    }

    @Override
    public String RecalculateMotions() {
        try {
            return resource.getString("RecalculateMotions");
        } catch (Exception e) {
            return "!RecalculateMotions!";
        }
    }

    @Override
    public String UseToolFlange() {
        try {
            return resource.getString("UseToolFlange");
        } catch (Exception e) {
            return "!UseToolFlange!";
        }
    }

    @Override
    public String UseActiveTCP() {
        try {
            return resource.getString("UseActiveTCP");
        } catch (Exception e) {
            return "!UseActiveTCP!";
        }
    }

    @Override
    public String SetTCP() {
        try {
            return resource.getString("SetTCP");
        } catch (Exception e) {
            return "!SetTCP!";
        }
    }

    @Override
    public String AvailableTCPs() {
        try {
            return resource.getString("AvailableTCPs");
        } catch (Exception e) {
            return "!AvailableTCPs!";
        }
    }

    @Override
    public String SetAsDefault() {
        try {
            return resource.getString("SetAsDefault");
        } catch (Exception e) {
            return "!SetAsDefault!";
        }
    }

    @Override
    public String Position() {
        try {
            return resource.getString("Position");
        } catch (Exception e) {
            return "!Position!";
        }
    }

    @Override
    public String Orientation() {
        try {
            return resource.getString("Orientation");
        } catch (Exception e) {
            return "!Orientation!";
        }
    }

    @Override
    public String CenterOfGravity() {
        try {
            return resource.getString("CenterOfGravity");
        } catch (Exception e) {
            return "!CenterOfGravity!";
        }
    }

    @Override
    public String TeachTCPPositionTitle() {
        try {
            return resource.getString("TeachTCPPositionTitle");
        } catch (Exception e) {
            return "!TeachTCPPositionTitle!";
        }
    }

    @Override
    public String TeachTCPPositionDescription() {
        try {
            return resource.getString("TeachTCPPositionDescription");
        } catch (Exception e) {
            return "!TeachTCPPositionDescription!";
        }
    }

    @Override
    public String TeachTCPOrientationTitle() {
        try {
            return resource.getString("TeachTCPOrientationTitle");
        } catch (Exception e) {
            return "!TeachTCPOrientationTitle!";
        }
    }

    @Override
    public String TeachTCPOrientationDescription() {
        try {
            return resource.getString("TeachTCPOrientationDescription");
        } catch (Exception e) {
            return "!TeachTCPOrientationDescription!";
        }
    }

    @Override
    public String CalculatedPosition() {
        try {
            return resource.getString("CalculatedPosition");
        } catch (Exception e) {
            return "!CalculatedPosition!";
        }
    }

    @Override
    public String CalculatedOrientation() {
        try {
            return resource.getString("CalculatedOrientation");
        } catch (Exception e) {
            return "!CalculatedOrientation!";
        }
    }

    @Override
    public String SetPoint() {
        try {
            return resource.getString("SetPoint");
        } catch (Exception e) {
            return "!SetPoint!";
        }
    }

    @Override
    public String ModifyPoint() {
        try {
            return resource.getString("ModifyPoint");
        } catch (Exception e) {
            return "!ModifyPoint!";
        }
    }

    /**
     * "{number:int}" is filled with the int as given, with no offset applied. The caller decides
     * whether numbering starts at 0 or 1.
     */
    @Override
    public String SetPointNumber(int number) {
        try {
            String result = resource.getString("SetPointNumber");
            result = result.replaceAll("\\{number\\:int\\}", number+"");
            return result;
        } catch (Exception e) {
            return "!SetPointNumber!";
        }
    }

    @Override
    public String ModifyPointNumber(int number) {
        try {
            String result = resource.getString("ModifyPointNumber");
            result = result.replaceAll("\\{number\\:int\\}", number+"");
            return result;
        } catch (Exception e) {
            return "!ModifyPointNumber!";
        }
    }

    @Override
    public String MorePointsNeeded() {
        try {
            return resource.getString("MorePointsNeeded");
        } catch (Exception e) {
            return "!MorePointsNeeded!";
        }
    }

    @Override
    public String PointsNotSufficientlyDiverse() {
        try {
            return resource.getString("PointsNotSufficientlyDiverse");
        } catch (Exception e) {
            return "!PointsNotSufficientlyDiverse!";
        }
    }

    @Override
    public String FeatureNotSelected() {
        try {
            return resource.getString("FeatureNotSelected");
        } catch (Exception e) {
            return "!FeatureNotSelected!";
        }
    }

    @Override
    public String PointNotSet() {
        try {
            return resource.getString("PointNotSet");
        } catch (Exception e) {
            return "!PointNotSet!";
        }
    }

    @Override
    public String Finish() {
        try {
            return resource.getString("Finish");
        } catch (Exception e) {
            return "!Finish!";
        }
    }

    @Override
    public String foundIndexDataOnUsbDevice() {
        try {
            return resource.getString("Found_index_data_on_USB_device");
        } catch (Exception e) {
            return "!Found_index_data_on_USB_device!";
        }
    }

    @Override
    public String fourtyfiveDegrees() {
        try {
            return resource.getString("Fourtyfive_degrees");
        } catch (Exception e) {
            return "!Fourtyfive_degrees!";
        }
    }

    @Override
    public String Frequency() {
        try {
            return resource.getString("Frequency");
        } catch (Exception e) {
            return "!Frequency!";
        }
    }

    @Override
    public String from() {
        try {
            return resource.getString("From_");
        } catch (Exception e) {
            return "!From_!";
        }
    }

    @Override
    public String fromPoint() {
        try {
            return resource.getString("From_point");
        } catch (Exception e) {
            return "!From_point!";
        }
    }

    @Override
    public String guiMainWindowTitle() {
        try {
            return resource.getString("GUI_MAIN_WINDOW_TITLE");
        } catch (Exception e) {
            return "!GUI_MAIN_WINDOW_TITLE!";
        }
    }

    @Override
    public String goToInitializationScreen() {
        try {
            return resource.getString("Go_to_initialization_screen");
        } catch (Exception e) {
            return "!Go_to_initialization_screen!";
        }
    }

    @Override
    public String goToProblem() {
        try {
            return resource.getString("Go_to_problem");
        } catch (Exception e) {
            return "!Go_to_problem!";
        }
    }

    @Override
    public String NotNow() {
        try {
            return resource.getString("NotNow");
        } catch (Exception e) {
            return "!NotNow!";
        }
    }

    @Override
    public String HI() {
        try {
            return resource.getString("HI");
        } catch (Exception e) {
            return "!HI!";
        }
    }

    @Override
    public String hideDetails() {
        try {
            return resource.getString("Hide_details");
        } catch (Exception e) {
            return "!Hide_details!";
        }
    }

    @Override
    public String haltProgramExecutionAtThisPopup() {
        try {
            return resource.getString("Halt_program_execution_at_this_popup");
        } catch (Exception e) {
            return "!Halt_program_execution_at_this_popup!";
        }
    }

    @Override
    public String hideFolderProgramTree() {
        try {
            return resource.getString("Hide_Folder_Program_Tree");
        } catch (Exception e) {
            return "!Hide_Folder_Program_Tree!";
        }
    }

    @Override
    public String Home() {
        try {
            return resource.getString("Home");
        } catch (Exception e) {
            return "!Home!";
        }
    }

    @Override
    public String hostname() {
        try {
            return resource.getString("Hostname_");
        } catch (Exception e) {
            return "!Hostname_!";
        }
    }

    @Override
    public String initializeExplanation() {
        try {
            return resource.getString("INITIALIZE_EXPLANATION");
        } catch (Exception e) {
            return "!INITIALIZE_EXPLANATION!";
        }
    }

    @Override
    public String initializeRobotTitle() {
        try {
            return resource.getString("INITIALIZE_ROBOT_TITLE");
        } catch (Exception e) {
            return "!INITIALIZE_ROBOT_TITLE!";
        }
    }

    @Override
    public String initializeRobot() {
        try {
            return resource.getString("INITIALIZE_robot");
        } catch (Exception e) {
            return "!INITIALIZE_robot!";
        }
    }

    @Override
    public String UpdatingJointFirmware() {
        try {
            return resource.getString("UpdatingJointFirmware");
        } catch (Exception e) {
            return "!UpdatingJointFirmware!";
        }
    }

    /**
     * The two counters are inserted independently with no check between them, so attempt 3 of 2 is
     * rendered exactly as given.
     */
    @Override
    public String UpdatingJointFirmwareWithAttempt(int attempt, int maxAttempts) {
        try {
            String result = resource.getString("UpdatingJointFirmwareWithAttempt");
            result = result.replaceAll("\\{attempt\\:int\\}", attempt+"");
            result = result.replaceAll("\\{maxAttempts\\:int\\}", maxAttempts+"");
            return result;
        } catch (Exception e) {
            return "!UpdatingJointFirmwareWithAttempt!";
        }
    }

    @Override
    public String installationDefaultProgram() {
        try {
            return resource.getString("INSTALLATION_DEFAULT_PROGRAM");
        } catch (Exception e) {
            return "!INSTALLATION_DEFAULT_PROGRAM!";
        }
    }

    @Override
    public String installationLoadSaveTitle() {
        try {
            return resource.getString("INSTALLATION_LOAD_SAVE_TITLE");
        } catch (Exception e) {
            return "!INSTALLATION_LOAD_SAVE_TITLE!";
        }
    }

    @Override
    public String installationLoadSaveExplanation() {
        try {
            return resource.getString("INSTALLATION_LOAD_SAVE_EXPLANATION");
        } catch (Exception e) {
            return "!INSTALLATION_LOAD_SAVE_EXPLANATION!";
        }
    }

    @Override
    public String installationRobotMounting() {
        try {
            return resource.getString("INSTALLATION_ROBOT_MOUNTING");
        } catch (Exception e) {
            return "!INSTALLATION_ROBOT_MOUNTING!";
        }
    }
}
