package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

/*
 * Text lookup methods that read localized strings from a resource bundle and fall back to a
 * marked placeholder when a lookup fails. Some methods also substitute values into a
 * placeholder token.
 */
public class TextResourceImpl implements TextResource {

	/**
	 * Source of every string in this class; it is only read here, so the language of the texts
	 * depends entirely on which bundle this instance holds.
	 */
	private final ResourceBundle resource;
	
	/**
	 * Every accessor has the same shape: one bundle lookup inside try, and on any exception the
	 * key wrapped in exclamation marks is returned instead. getString already searches the
	 * bundle's parent chain, so the marker appears only when no bundle in the chain has the key.
	 * Catching Exception rather than only MissingResourceException also turns a non-string value
	 * under the key (ClassCastException) into the marker, so callers never see an exception from
	 * these methods.
	 */
	@Override
	public String maximunTwoPositions() {
		final String str;
		try {
			// Keys are case-sensitive and must match the bundle entry exactly, spelling included;
			// the method name may differ from the key without affecting the lookup.
			str = resource.getString("Maximun_two_positions");
		} catch (final Exception e) {
			// The marker repeats the key verbatim, e.g. "!Maximun_two_positions!", so a missing
			// entry shows up on screen and leads straight back to the bundle key.
			return "!Maximun_two_positions!";
		}

		return str;
	}

	@Override
	public String Message() {
		final String str;
		try {
			str = resource.getString("Message");
		} catch (final Exception e) {
			return "!Message!";
		}

		return str;
	}

	@Override
	public String missingUrcap() {
		final String str;
		try {
			str = resource.getString("Missing_Urcap");
		} catch (final Exception e) {
			return "!Missing_Urcap!";
		}

		return str;
	}

	@Override
	public String missingUrcaps() {
		final String str;
		try {
			str = resource.getString("Missing_Urcaps");
		} catch (final Exception e) {
			return "!Missing_Urcaps!";
		}

		return str;
	}

	@Override
	public String urcapNotInstalledColon() {
		final String str;
		try {
			str = resource.getString("Urcap_not_installed_Colon");
		} catch (final Exception e) {
			return "!Urcap_not_installed_Colon!";
		}

		return str;
	}

	@Override
	public String urcapsNotInstalledColon() {
		final String str;
		try {
			str = resource.getString("Urcaps_not_installed_Colon");
		} catch (final Exception e) {
			return "!Urcaps_not_installed_Colon!";
		}

		return str;
	}

	@Override
	public String missingUrcapName(final String name) {
		final String str;
		try {
			// The bundle text for this key carries a literal {name} token that is filled in on the
			// next line.
			String unprocessed_string = resource.getString("Missing_Urcap_Name");
			// replaceAll reads the token as a regular expression, hence the escaped braces. It
			// reads the replacement as a pattern too: a "$" or "\" in name is taken as a group
			// reference or escape, which can throw and then yields the marker instead of the text.
			// Every occurrence of the token is replaced. If the translation lacks the token, the
			// text comes back unchanged. A null name is inserted as the four letters "null".
			unprocessed_string = unprocessed_string.replaceAll("\\{name\\}", ""+name);
			str = unprocessed_string;
		} catch (final Exception e) {
			// This catch also covers failures during substitution, so an awkward argument loses
			// the whole message, not just the token.
			return "!Missing_Urcap_Name!";
		}

		return str;
	}

	@Override
	public String modbusUnitIpAddress() {
		final String str;
		try {
			str = resource.getString("Modbus_Unit_IP_Address");
		} catch (final Exception e) {
			return "!Modbus_Unit_IP_Address!";
		}

		return str;
	}

	@Override
	public String modbusSlaveAddress() {
		final String str;
		try {
			str = resource.getString("Modbus_Slave_Address");
		} catch (final Exception e) {
			return "!Modbus_Slave_Address!";
		}

		return str;
	}

	@Override
	public String modbusSignalAddress() {
		final String str;
		try {
			str = resource.getString("Modbus_Signal_Address");
		} catch (final Exception e) {
			return "!Modbus_Signal_Address!";
		}

		return str;
	}

	@Override
	public String modbusSignalName() {
		final String str;
		try {
			str = resource.getString("Modbus_Signal_Name");
		} catch (final Exception e) {
			return "!Modbus_Signal_Name!";
		}

		return str;
	}

	@Override
	public String Move() {
		final String str;
		try {
			str = resource.getString("Move");
		} catch (final Exception e) {
			return "!Move!";
		}

		return str;
	}

	@Override
	public String jumpToMountingTab() {
		final String str;
		try {
			str = resource.getString("jumpToMountingTab");
		} catch (final Exception e) {
			return "!jumpToMountingTab!";
		}

		return str;
	}

	@Override
	public String jumpToTcpTab() {
		final String str;
		try {
			str = resource.getString("jumpToTcpTab");
		} catch (final Exception e) {
			return "!jumpToTcpTab!";
		}

		return str;
	}

	@Override
	public String jumpToSafetyTab() {
		final String str;
		try {
			str = resource.getString("jumpToSafetyTab");
		} catch (final Exception e) {
			return "!jumpToSafetyTab!";
		}

		return str;
	}

	@Override
	public String moveJoints() {
		final String str;
		try {
			str = resource.getString("Move_Joints");
		} catch (final Exception e) {
			return "!Move_Joints!";
		}

		return str;
	}

	@Override
	public String moveTool() {
		final String str;
		try {
			str = resource.getString("Move_Tool");
		} catch (final Exception e) {
			return "!Move_Tool!";
		}

		return str;
	}

	@Override
	public String moveRobotHere() {
		final String str;
		try {
			str = resource.getString("Move_robot_here");
		} catch (final Exception e) {
			return "!Move_robot_here!";
		}

		return str;
	}

	@Override
	public String moveTheRobotToAVariablePosition() {
		final String str;
		try {
			str = resource.getString("Move_the_robot_to_a_variable_position");
		} catch (final Exception e) {
			return "!Move_the_robot_to_a_variable_position!";
		}

		return str;
	}

	@Override
	public String moveToThisPosition() {
		final String str;
		try {
			str = resource.getString("Move_to_this_position");
		} catch (final Exception e) {
			return "!Move_to_this_position!";
		}

		return str;
	}

	@Override
	public String moveRobotOutOfRestrictionZone() {
		final String str;
		try {
			str = resource.getString("moveRobotOutOfRestrictionZone");
		} catch (final Exception e) {
			return "!moveRobotOutOfRestrictionZone!";
		}

		return str;
	}

	@Override
	public String noController() {
		final String str;
		try {
			str = resource.getString("NO_CONTROLLER");
		} catch (final Exception e) {
			return "!NO_CONTROLLER!";
		}

		return str;
	}

	@Override
	public String noFileSelected() {
		final String str;
		try {
			str = resource.getString("NO_FILE_SELECTED");
		} catch (final Exception e) {
			return "!NO_FILE_SELECTED!";
		}

		return str;
	}

	@Override
	public String nameIsAlreadyUsed() {
		final String str;
		try {
			str = resource.getString("Name_is_already_used");
		} catch (final Exception e) {
			return "!Name_is_already_used!";
		}

		return str;
	}

	@Override
	public String nearestNeighborBlend(final String radius, final String unit) {
		final String str;
		try {
			// The tokens are filled one after another, radius first.
			String unprocessed_string = resource.getString("nearestNeighborBlend");
			unprocessed_string = unprocessed_string.replaceAll("\\{radius\\}", ""+radius);
			// If the radius text itself contains "{unit}", that copy is also replaced here by the
			// unit. Swapping the two replacements changes the result in that case.
			unprocessed_string = unprocessed_string.replaceAll("\\{unit\\}", ""+unit);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!nearestNeighborBlend!";
		}

		return str;
	}

	@Override
	public String networkDetailedSettings() {
		final String str;
		try {
			str = resource.getString("Network_detailed_settings");
		} catch (final Exception e) {
			return "!Network_detailed_settings!";
		}

		return str;
	}

	@Override
	public String New() {
		final String str;
		try {
			str = resource.getString("New");
		} catch (final Exception e) {
			return "!New!";
		}

		return str;
	}

	@Override
	public String newName() {
		final String str;
		try {
			str = resource.getString("New_Name");
		} catch (final Exception e) {
			return "!New_Name!";
		}

		return str;
	}

	@Override
	public String newProgramHeading() {
		final String str;
		try {
			str = resource.getString("New_program_heading");
		} catch (final Exception e) {
			return "!New_program_heading!";
		}

		return str;
	}

	@Override
	public String Next() {
		final String str;
		try {
			str = resource.getString("Next");
		} catch (final Exception e) {
			return "!Next!";
		}

		return str;
	}

	@Override
	public String No() {
		final String str;
		try {
			str = resource.getString("No");
		} catch (final Exception e) {
			return "!No!";
		}

		return str;
	}

	@Override
	public String noAction() {
		final String str;
		try {
			str = resource.getString("No_Action");
		} catch (final Exception e) {
			return "!No_Action!";
		}

		return str;
	}

	@Override
	public String noWait() {
		final String str;
		try {
			str = resource.getString("No_Wait");
		} catch (final Exception e) {
			return "!No_Wait!";
		}

		return str;
	}

	@Override
	public String noNodeSelected() {
		final String str;
		try {
			str = resource.getString("No_node_selected");
		} catch (final Exception e) {
			return "!No_node_selected!";
		}

		return str;
	}

	@Override
	public String noRunFromHere() {
		final String str;
		try {
			str = resource.getString("No_run_from_here");
		} catch (final Exception e) {
			return "!No_run_from_here!";
		}

		return str;
	}

	@Override
	public String noValidUpdatesFound() {
		final String str;
		try {
			str = resource.getString("No_valid_updates_found");
		} catch (final Exception e) {
			return "!No_valid_updates_found!";
		}

		return str;
	}

	@Override
	public String None() {
		final String str;
		try {
			str = resource.getString("None");
		} catch (final Exception e) {
			return "!None!";
		}

		return str;
	}

	@Override
	public String notConnectedToControllerPleaseRestartController() {
		final String str;
		try {
			str = resource.getString("Not_Connected_to_Controller_Please_Restart_Controller");
		} catch (final Exception e) {
			return "!Not_Connected_to_Controller_Please_Restart_Controller!";
		}

		return str;
	}

	@Override
	public String notANumber() {
		final String str;
		try {
			str = resource.getString("Not_a_Number");
		} catch (final Exception e) {
			return "!Not_a_Number!";
		}

		return str;
	}

	@Override
	public String notAProgram(final String fileName) {
		final String str;
		try {
			String unprocessed_string = resource.getString("Not_a_program");
			// A file name containing a backslash or dollar sign hits the replacement-pattern case
			// noted in missingUrcapName and produces the marker.
			unprocessed_string = unprocessed_string.replaceAll("\\{fileName\\}", ""+fileName);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!Not_a_program!";
		}

		return str;
	}

	@Override
	public String fileIsNotAValidRobotProgram(final String fileName) {
		final String str;
		try {
			String unprocessed_string = resource.getString("fileIsNotAValidRobotProgram");
			// Same substitution as notAProgram; a backslash or dollar sign in fileName yields the
			// marker.
			unprocessed_string = unprocessed_string.replaceAll("\\{fileName\\}", ""+fileName);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!fileIsNotAValidRobotProgram!";
		}

		return str;
	}

	@Override
	public String unknownLoadProgramError() {
		final String str;
		try {
			str = resource.getString("unknownLoadProgramError");
		} catch (final Exception e) {
			return "!unknownLoadProgramError!";
		}

		return str;
	}

	@Override
	public String notAWholeNumber() {
		final String str;
		try {
			str = resource.getString("Not_a_whole_Number");
		} catch (final Exception e) {
			return "!Not_a_whole_Number!";
		}

		return str;
	}

	@Override
	public String notAnInstallationFile() {
		final String str;
		try {
			str = resource.getString("Not_an_Installation_File");
		} catch (final Exception e) {
			return "!Not_an_Installation_File!";
		}

		return str;
	}

	@Override
	public String notAnInstallation(final String nameOfNode) {
		final String str;
		try {
			String unprocessed_string = resource.getString("Not_an_installation");
			// Only the exact spelling {nameOfNode} is matched; any other brace token in the
			// translation is left as it is.
			unprocessed_string = unprocessed_string.replaceAll("\\{nameOfNode\\}", ""+nameOfNode);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!Not_an_installation!";
		}

		return str;
	}

	@Override
	public String numberHasToBe2OrAbove() {
		final String str;
		try {
			str = resource.getString("Number_has_to_be_2_or_above");
		} catch (final Exception e) {
			return "!Number_has_to_be_2_or_above!";
		}

		return str;
	}

	@Override
	public String errorMountingDoesNotMatchAccelerometerData() {
		final String str;
		try {
			str = resource.getString("errorMountingDoesNotMatchAccelerometerData");
		} catch (final Exception e) {
			return "!errorMountingDoesNotMatchAccelerometerData!";
		}

		return str;
	}

	@Override
	public String warningStayClearOfRobotWhenStarting() {
		final String str;
		try {
			str = resource.getString("warningStayClearOfRobotWhenStarting");
		} catch (final Exception e) {
			return "!warningStayClearOfRobotWhenStarting!";
		}

		return str;
	}

	@Override
	public String OFF() {
		final String str;
		try {
			// OFF/Off, ON/On and START/Start are separate keys because bundle lookup is
			// case-sensitive. Each pair can hold different translations, and each key falls back
			// to its own marker.
			str = resource.getString("OFF");
		} catch (final Exception e) {
			return "!OFF!";
		}

		return str;
	}

	@Override
	public String OK() {
		final String str;
		try {
			str = resource.getString("OK");
		} catch (final Exception e) {
			return "!OK!";
		}

		return str;
	}

	@Override
	public String ON() {
		final String str;
		try {
			str = resource.getString("ON");
		} catch (final Exception e) {
			return "!ON!";
		}

		return str;
	}

	@Override
	public String START() {
		final String str;
		try {
			str = resource.getString("START");
		} catch (final Exception e) {
			return "!START!";
		}

		return str;
	}

	@Override
	public String Off() {
		final String str;
		try {
			// This key is distinct from "OFF" above; see the note there.
			str = resource.getString("Off");
		} catch (final Exception e) {
			return "!Off!";
		}

		return str;
	}

	@Override
	public String On() {
		final String str;
		try {
			str = resource.getString("On");
		} catch (final Exception e) {
			return "!On!";
		}

		return str;
	}

	@Override
	public String Start() {
		final String str;
		try {
			str = resource.getString("Start");
		} catch (final Exception e) {
			return "!Start!";
		}

		return str;
	}

	@Override
	public String startingProgram() {
		final String str;
		try {
			str = resource.getString("Starting_Program");
		} catch (final Exception e) {
			return "!Starting_Program!";
		}

		return str;
	}

	@Override
	public String correctingProgram() {
		final String str;
		try {
			str = resource.getString("Correcting_Program");
		} catch (final Exception e) {
			return "!Correcting_Program!";
		}

		return str;
	}

	@Override
	public String onlyPositionNodesAllowedHere() {
		final String str;
		try {
			str = resource.getString("Only_position_nodes_allowed_here");
		} catch (final Exception e) {
			return "!Only_position_nodes_allowed_here!";
		}

		return str;
	}

	@Override
	public String Open() {
		final String str;
		try {
			str = resource.getString("Open");
		} catch (final Exception e) {
			return "!Open!";
		}

		return str;
	}

	@Override
	public String optionalProgramSequences() {
		final String str;
		try {
			str = resource.getString("Optional_program_sequences");
		} catch (final Exception e) {
			return "!Optional_program_sequences!";
		}

		return str;
	}

	@Override
	public String outputNames() {
		final String str;
		try {
			str = resource.getString("Output_Names");
		} catch (final Exception e) {
			return "!Output_Names!";
		}

		return str;
	}

	@Override
	public String placeholderFunction() {
		final String str;
		try {
			str = resource.getString("PLACEHOLDER_FUNCTION");
		} catch (final Exception e) {
			return "!PLACEHOLDER_FUNCTION!";
		}

		return str;
	}

	@Override
	public String placeholderPose() {
		final String str;
		try {
			str = resource.getString("PLACEHOLDER_POSE");
		} catch (final Exception e) {
			return "!PLACEHOLDER_POSE!";
		}

		return str;
	}

	@Override
	public String placeholderUnnamed() {
		final String str;
		try {
			str = resource.getString("PLACEHOLDER_UNNAMED");
		} catch (final Exception e) {
			return "!PLACEHOLDER_UNNAMED!";
		}

		return str;
	}

	@Override
	public String placeholderVariable() {
		final String str;
		try {
			str = resource.getString("PLACEHOLDER_VARIABLE");
		} catch (final Exception e) {
			return "!PLACEHOLDER_VARIABLE!";
		}

		return str;
	}

	@Override
	public String popupEmergencyStopped() {
		final String str;
		try {
			str = resource.getString("POPUP_Emergency_Stopped");
		} catch (final Exception e) {
			return "!POPUP_Emergency_Stopped!";
		}

		return str;
	}

	@Override
	public String popupEmergencyStoppedToproceed(final String errorMessage) {
		final String str;
		try {
			// Only this key string matters for the lookup; the capital P in "ToProceed" must match
			// the bundle entry exactly, whatever the method name says.
			String unprocessed_string = resource.getString("POPUP_Emergency_Stopped_ToProceed");
			// Error texts can carry arbitrary characters. A "$" or "\" in errorMessage makes the
			// replacement fail, and the popup then shows only the marker.
			unprocessed_string = unprocessed_string.replaceAll("\\{errorMessage\\}", ""+errorMessage);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!POPUP_Emergency_Stopped_ToProceed!";
		}

		return str;
	}

	@Override
	public String passwordHasBeenChanged() {
		final String str;
		try {
			str = resource.getString("Password_has_been_changed");
		} catch (final Exception e) {
			return "!Password_has_been_changed!";
		}

		return str;
	}

	@Override
	public String passwordsDoNotMatch() {
		final String str;
		try {
			// The trailing underscore is part of the key, and the marker below repeats it.
			str = resource.getString("Passwords_do_not_match_");
		} catch (final Exception e) {
			return "!Passwords_do_not_match_!";
		}

		return str;
	}

	@Override
	public String passwordCannotBeEmpty() {
		final String str;
		try {
			str = resource.getString("PASSWORD_CANNOT_BE_EMPTY");
		} catch (final Exception e) {
			return "!PASSWORD_CANNOT_BE_EMPTY!";
		}

		return str;
	}

	@Override
	public String Paste() {
		final String str;
		try {
			str = resource.getString("Paste");
		} catch (final Exception e) {
			return "!Paste!";
		}

		return str;
	}

	@Override
	public String Payload() {
		final String str;
		try {
			str = resource.getString("Payload");
		} catch (final Exception e) {
			return "!Payload!";
		}

		return str;
	}

	@Override
	public String analogInput() {
		final String str;
		try {
			str = resource.getString("analogInput");
		} catch (final Exception e) {
			return "!analogInput!";
		}

		return str;
	}

	@Override
	public String analogOutput() {
		final String str;
		try {
			str = resource.getString("analogOutput");
		} catch (final Exception e) {
			return "!analogOutput!";
		}

		return str;
	}

	@Override
	public String pleaseCheckIOConfigurationInControlBox() {
		final String str;
		try {
			str = resource.getString("pleaseCheckIOConfigurationInControlBox");
		} catch (final Exception e) {
			return "!pleaseCheckIOConfigurationInControlBox!";
		}

		return str;
	}

	@Override
	public String IOActionNone() {
		final String str;
		try {
			str = resource.getString("IOActionNone");
		} catch (final Exception e) {
			return "!IOActionNone!";
		}

		return str;
	}

	@Override
	public String IOActionStart() {
		final String str;
		try {
			str = resource.getString("IOActionStart");
		} catch (final Exception e) {
			return "!IOActionStart!";
		}

		return str;
	}

	@Override
	public String IOActionStop() {
		final String str;
		try {
			str = resource.getString("IOActionStop");
		} catch (final Exception e) {
			return "!IOActionStop!";
		}

		return str;
	}

	@Override
	public String IOActionPause() {
		final String str;
		try {
			str = resource.getString("IOActionPause");
		} catch (final Exception e) {
			return "!IOActionPause!";
		}

		return str;
	}

	@Override
	public String IOActionFreedrive() {
		final String str;
		try {
			str = resource.getString("IOActionFreedrive");
		} catch (final Exception e) {
			return "!IOActionFreedrive!";
		}

		return str;
	}

	@Override
	public String payloadValueRange(final double value, final String units) {
		final String str;
		try {
			String unprocessed_string = resource.getString("Payload_value_range");
			// The token matched is the literal {value:double}; escaping the colon is allowed in a
			// regex but not required. The number is rendered by Double.toString, not a locale
			// format: 2.5 gives "2.5", 3 gives "3.0", and 12500000 gives "1.25E7". The decimal
			// separator is always a period, whatever the bundle's locale.
			unprocessed_string = unprocessed_string.replaceAll("\\{value\\:double\\}", ""+value);
			// Units are filled after the value. Double.toString output never contains "{units}",
			// so the order of these two steps does not change the result.
			unprocessed_string = unprocessed_string.replaceAll("\\{units\\}", ""+units);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!Payload_value_range!";
		}

		return str;
	}

	@Override
	public String payloadMinimumValue(final double value, final String units) {
		final String str;
		try {
			String unprocessed_string = resource.getString("Payload_minimum_value");
			// The value is rendered the same way as in payloadValueRange, so a minimum of 0.1
			// appears as "0.1" and a minimum of 1 appears as "1.0".
			unprocessed_string = unprocessed_string.replaceAll("\\{value\\:double\\}", ""+value);
			unprocessed_string = unprocessed_string.replaceAll("\\{units\\}", ""+units);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!Payload_minimum_value!";
		}

		return str;
	}

	@Override
	public String performActionNow() {
		final String str;
		try {
			str = resource.getString("Perform_action_now");
		} catch (final Exception e) {
			return "!Perform_action_now!";
		}

		return str;
	}

	@Override
	public String PickSequence() {
		final String str;
		try {
			str = resource.getString("PickSequence");
		} catch (final Exception e) {
			return "!PickSequence!";
		}

		return str;
	}

	@Override
	public String pickAndPlace() {
		final String str;
		try {
			str = resource.getString("Pick_and_Place");
		} catch (final Exception e) {
			return "!Pick_and_Place!";
		}

		return str;
	}

	@Override
	public String PlaceSequence() {
		final String str;
		try {
			str = resource.getString("PlaceSequence");
		} catch (final Exception e) {
			return "!PlaceSequence!";
		}

		return str;
	}

	@Override
	public String pleaseSelectAnInputOrOutput() {
		final String str;
		try {
			str = resource.getString("Please_Select_an_Input_or_Output");
		} catch (final Exception e) {
			return "!Please_Select_an_Input_or_Output!";
		}

		return str;
	}

	@Override
	public String pleaseEnterComment() {
		final String str;
		try {
			str = resource.getString("Please_enter_comment");
		} catch (final Exception e) {
			return "!Please_enter_comment!";
		}

		return str;
	}

	@Override
	public String pleaseSelectTheTime() {
		final String str;
		try {
			str = resource.getString("Please_select_the_time");
		} catch (final Exception e) {
			return "!Please_select_the_time!";
		}

		return str;
	}

	@Override
	public String SelectCurrentTime() {
		final String str;
		try {
			str = resource.getString("SelectCurrentTime");
		} catch (final Exception e) {
			return "!SelectCurrentTime!";
		}

		return str;
	}

	@Override
	public String pleaseSelectTodaysDate() {
		final String str;
		try {
			str = resource.getString("Please_select_todays_date");
		} catch (final Exception e) {
			return "!Please_select_todays_date!";
		}

		return str;
	}

	@Override
	public String SelectCurrentDate() {
		final String str;
		try {
			str = resource.getString("SelectCurrentDate");
		} catch (final Exception e) {
			return "!SelectCurrentDate!";
		}

		return str;
	}

	@Override
	public String timeFormat() {
		final String str;
		try {
			str = resource.getString("Time_format");
		} catch (final Exception e) {
			return "!Time_format!";
		}

		return str;
	}

	@Override
	public String dateFormat() {
		final String str;
		try {
			str = resource.getString("Date_format");
		} catch (final Exception e) {
			return "!Date_format!";
		}

		return str;
	}

	@Override
	public String _12Hour() {
		final String str;
		try {
			// This key starts with a digit, which a Java identifier cannot, hence the leading
			// underscore in the method name. The key itself has no underscore.
			str = resource.getString("12_hour");
		} catch (final Exception e) {
			return "!12_hour!";
		}

		return str;
	}

	@Override
	public String _24Hour() {
		final String str;
		try {
			// This key also starts with a digit; the key has no leading underscore.
			str = resource.getString("24_hour");
		} catch (final Exception e) {
			return "!24_hour!";
		}

		return str;
	}

	@Override
	public String pleaseEnterTextToBeDisplayedInTheProgramTree() {
		final String str;
		try {
			str = resource.getString("Please_enter_text_to_be_displayed_in_the_program_tree");
		} catch (final Exception e) {
			return "!Please_enter_text_to_be_displayed_in_the_program_tree!";
		}

		return str;
	}

	@Override
	public String pleaseSelect() {
		final String str;
		try {
			str = resource.getString("Please_select");
		} catch (final Exception e) {
			return "!Please_select!";
		}

		return str;
	}

	@Override
	public String pleaseSelectBetweenStackingAndDestacking() {
		final String str;
		try {
			str = resource.getString("Please_select_between_stacking_and_destacking");
		} catch (final Exception e) {
			return "!Please_select_between_stacking_and_destacking!";
		}

		return str;
	}

	@Override
	public String pleaseSelectLanguage() {
		final String str;
		try {
			str = resource.getString("Please_select_language");
		} catch (final Exception e) {
			return "!Please_select_language!";
		}

		return str;
	}

	@Override
	public String pleaseSelectUnits() {
		final String str;
		try {
			str = resource.getString("Please_select_units");
		} catch (final Exception e) {
			return "!Please_select_units!";
		}

		return str;
	}

	@Override
	public String selectYourNetworkMethod() {
		final String str;
		try {
			str = resource.getString("selectYourNetworkMethod");
		} catch (final Exception e) {
			return "!selectYourNetworkMethod!";
		}

		return str;
	}

	@Override
	public String pleaseSpecifiyTheRobotPositionForThisWaypoint() {
		final String str;
		try {
			str = resource.getString("Please_specifiy_the_robot_position_for_this_waypoint");
		} catch (final Exception e) {
			return "!Please_specifiy_the_robot_position_for_this_waypoint!";
		}

		return str;
	}

	@Override
	public String pleaseSpecifiyTheRobotPositionForThisFeature() {
		final String str;
		try {
			str = resource.getString("Please_specifiy_the_robot_position_for_this_feature");
		} catch (final Exception e) {
			return "!Please_specifiy_the_robot_position_for_this_feature!";
		}

		return str;
	}

	@Override
	public String pleaseWait() {
		final String str;
		try {
			str = resource.getString("Please_wait");
		} catch (final Exception e) {
			return "!Please_wait!";
		}

		return str;
	}

	@Override
	public String point1To2IntervalCount() {
		final String str;
		try {
			str = resource.getString("Point_1_to_2_interval_count");
		} catch (final Exception e) {
			return "!Point_1_to_2_interval_count!";
		}

		return str;
	}

	@Override
	public String point2To3IntervalCount() {
		final String str;
		try {
			str = resource.getString("Point_2_to_3_interval_count");
		} catch (final Exception e) {
			return "!Point_2_to_3_interval_count!";
		}

		return str;
	}

	@Override
	public String point3To4IntervalCount() {
		final String str;
		try {
			str = resource.getString("Point_3_to_4_interval_count");
		} catch (final Exception e) {
			return "!Point_3_to_4_interval_count!";
		}

		return str;
	}

	@Override
	public String polyscopeRobotUserInterface() {
		final String str;
		try {
			str = resource.getString("PolyScope_Robot_User_Interface");
		} catch (final Exception e) {
			return "!PolyScope_Robot_User_Interface!";
		}

		return str;
	}

	@Override
	public String popupType() {
		final String str;
		try {
			str = resource.getString("Popup_type");
		} catch (final Exception e) {
			return "!Popup_type!";
		}

		return str;
	}

	@Override
	public String positionInScript(final String line, final String column) {
		final String str;
		try {
			String unprocessed_string = resource.getString("Position_in_script");
			// line and column arrive as strings, so they are inserted as given, with no number
			// formatting. line is filled first, so a line text containing "{column}" would be
			// replaced again on the next step.
			unprocessed_string = unprocessed_string.replaceAll("\\{line\\}", ""+line);
			unprocessed_string = unprocessed_string.replaceAll("\\{column\\}", ""+column);
			str = unprocessed_string;
		} catch (final Exception e) {
			return "!Position_in_script!";
		}

		return str;
	}

	@Override
	public String positionsInABox() {
		final String str;
		try {
			str = resource.getString("Positions_in_a_box");
		} catch (final Exception e) {
			return "!Positions_in_a_box!";
		}

		return str;
	}

	@Override
	public String positionsInASquare() {
		final String str;
		try {
			str = resource.getString("Positions_in_a_square");
		} catch (final Exception e) {
			return "!Positions_in_a_square!";
		}

		return str;
	}

	@Override
	public String positionsOnALine() {
		final String str;
		try {
			str = resource.getString("Positions_on_a_line");
		} catch (final Exception e) {
			return "!Positions_on_a_line!";
		}

		return str;
	}

}
