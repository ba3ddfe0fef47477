package com.ur.i18n.impl;

import com.ur.i18n.TextResource;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

// Localized text accessors that read keys from a resource bundle, substitute placeholders, and
// return a marked fallback when the lookup fails.
public class TextResourceImpl implements TextResource {

	/**
	 * The bundle every accessor reads. If it were null, each getString call would throw a
	 * NullPointerException. The catch blocks absorb that, so every accessor would return its
	 * marked key instead of failing.
	 */
	private final ResourceBundle resource;

	@Override
	public String safeguardOpen() {
		// Pattern shared by every accessor. getString throws MissingResourceException when the key
		// is absent and ClassCastException when the entry is not a String. Catching Exception
		// turns both into the marked fallback, so no accessor here ever throws to its caller.
		try {
			// Keys are matched exactly, including spaces, parentheses and case, so "Safeguard
			// Open" and "Safeguard_Open" would be different entries.
			String cache = resource.getString("Safeguard Open");

			return cache;
		} catch (Exception e) {
			// The fallback is the lookup key wrapped in '!', so a missing entry shows on screen as
			// "!Safeguard Open!" rather than as a blank label. Keeping each fallback equal to its
			// key makes the screen text point straight at the entry to add.
			return "!Safeguard Open!";
		}
	}

	@Override
	public String mouldAreaFreeElectrical() {
		try {
			String cache = resource.getString("Mould Area Free (Electrical)");

			return cache;
		} catch (Exception e) {
			return "!Mould Area Free (Electrical)!";
		}
	}

	@Override
	public String mouldAreaFreeSoftware() {
		try {
			String cache = resource.getString("Mould Area Free (Software)");

			return cache;
		} catch (Exception e) {
			return "!Mould Area Free (Software)!";
		}
	}

	@Override
	public String corePullers1() {
		try {
			String cache = resource.getString("Core_pullers_1");

			return cache;
		} catch (Exception e) {
			return "!Core_pullers_1!";
		}

	}

	@Override
	public String corePullers2() {
		try {
			String cache = resource.getString("Core_pullers_2");

			return cache;
		} catch (Exception e) {
			return "!Core_pullers_2!";
		}

	}

	@Override
	public String euromap67Message() {
		try {
			String cache = resource.getString("EUROMAP67 Message");

			return cache;
		} catch (Exception e) {
			return "!EUROMAP67 Message!";
		}

	}

	@Override
	public String automaticMode() {
		try {
			String cache = resource.getString("automaticMode");

			return cache;
		} catch (Exception e) {
			return "!automaticMode!";
		}
	}

	@Override
	public String EuromapTemplate() {
		try {
			String cache = resource.getString("EuromapTemplate");

			return cache;
		} catch (Exception e) {
			return "!EuromapTemplate!";
		}

	}

	@Override
	public String RobotDisabled() {
		try {
			String cache = resource.getString("RobotDisabled");

			return cache;
		} catch (Exception e) {
			return "!RobotDisabled!";
		}

	}

	@Override
	public String AutomaticModeDisabled() {
		try {
			String cache = resource.getString("AutomaticModeDisabled");

			return cache;
		} catch (Exception e) {
			return "!AutomaticModeDisabled!";
		}

	}

	@Override
	public String MouldClosureEnabled() {
		try {
			String cache = resource.getString("MouldClosureEnabled");

			return cache;
		} catch (Exception e) {
			return "!MouldClosureEnabled!";
		}

	}

	@Override
	public String MouldClosureNotEnabled() {
		try {
			String cache = resource.getString("MouldClosureNotEnabled");

			return cache;
		} catch (Exception e) {
			return "!MouldClosureNotEnabled!";
		}

	}

	@Override
	public String MouldNotOpen() {
		try {
			String cache = resource.getString("MouldNotOpen");

			return cache;
		} catch (Exception e) {
			return "!MouldNotOpen!";
		}

	}

	@Override
	public String EjectorIsAlreadySentBackwards() {
		try {
			String cache = resource.getString("EjectorIsAlreadySentBackwards");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsAlreadySentBackwards!";
		}

	}

	@Override
	public String EjectorIsAlreadyAtBack() {
		try {
			String cache = resource.getString("EjectorIsAlreadyAtBack");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsAlreadyAtBack!";
		}

	}

	@Override
	public String EjectorIsNotAtFront() {
		try {
			String cache = resource.getString("EjectorIsNotAtFront");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsNotAtFront!";
		}

	}

	@Override
	public String EjectorIsAlreadySentForward() {
		try {
			String cache = resource.getString("EjectorIsAlreadySentForward");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsAlreadySentForward!";
		}

	}

	@Override
	public String EjectorIsAlreadyAtFront() {
		try {
			String cache = resource.getString("EjectorIsAlreadyAtFront");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsAlreadyAtFront!";
		}

	}

	@Override
	public String EjectorIsNotAtBack() {
		try {
			String cache = resource.getString("EjectorIsNotAtBack");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsNotAtBack!";
		}

	}

	@Override
	public String EjectorIsInFront() {
		try {
			String cache = resource.getString("EjectorIsInFront");

			return cache;
		} catch (Exception e) {
			return "!EjectorIsInFront!";
		}

	}

	@Override
	public String MouldAreaNotFree() {
		try {
			String cache = resource.getString("MouldAreaNotFree");

			return cache;
		} catch (Exception e) {
			return "!MouldAreaNotFree!";
		}

	}

	@Override
	public String euromapSignalOptions() {
		try {
			String cache = resource.getString("Euromap signal_options");

			return cache;
		} catch (Exception e) {
			return "!Euromap signal_options!";
		}

	}

	@Override
	public String euromapOutputs() {
		try {
			String cache = resource.getString("Euromap Outputs");

			return cache;
		} catch (Exception e) {
			return "!Euromap Outputs!";
		}

	}

	@Override
	public String wait40msWhileOutputsChange() {
		try {
			String cache = resource.getString("wait40msWhileOutputsChange");

			return cache;
		} catch (Exception e) {
			return "!wait40msWhileOutputsChange!";
		}

	}

	@Override
	public String Wait() {
		try {
			String cache = resource.getString("Wait");

			return cache;
		} catch (Exception e) {
			return "!Wait!";
		}

	}

	@Override
	public String Take() {
		try {
			String cache = resource.getString("Take");

			return cache;
		} catch (Exception e) {
			return "!Take!";
		}

	}

	@Override
	public String Drop() {
		try {
			String cache = resource.getString("Drop");

			return cache;
		} catch (Exception e) {
			return "!Drop!";
		}

	}

	@Override
	public String teachPendantAndEuromap67Label() {
		try {
			String cache = resource.getString("teachPendantAndEuromap67Label");

			return cache;
		} catch (Exception e) {
			return "!teachPendantAndEuromap67Label!";
		}

	}

	@Override
	public String teachPendantAndEuromap67Description() {
		try {
			String cache = resource.getString("teachPendantAndEuromap67Description");

			return cache;
		} catch (Exception e) {
			return "!teachPendantAndEuromap67Description!";
		}

	}

	@Override
	public String teachPendant() {
		try {
			String cache = resource.getString("teachPendant");

			return cache;
		} catch (Exception e) {
			return "!teachPendant!";
		}

	}

	@Override
	public String Enable() {
		try {
			String cache = resource.getString("Enable");

			return cache;
		} catch (Exception e) {
			return "!Enable!";
		}

	}

	@Override
	public String Disable() {
		try {
			String cache = resource.getString("Disable");

			return cache;
		} catch (Exception e) {
			return "!Disable!";
		}

	}

	@Override
	public String anAnalogInputMustBeSelectedFirst() {
		try {
			String cache = resource.getString("An_analog_input_must_be_selected_first");

			return cache;
		} catch (Exception e) {
			return "!An_analog_input_must_be_selected_first!";
		}

	}

	@Override
	public String calibrationFiles() {
		try {
			String cache = resource.getString("Calibration_Files");

			return cache;
		} catch (Exception e) {
			return "!Calibration_Files!";
		}

	}

	@Override
	public String errorLoadingPlateCalibrationFile(String fileName) {
		try {
			String cache = resource.getString("Error_Loading_Plate_Calibration_File");

			// The pattern is a regular expression, which is why the braces are escaped. Every
			// occurrence of {fileName} is replaced, and an entry without the placeholder comes
			// back unchanged. Concatenating with "" means a null argument is inserted as the text
			// "null".
			cache = cache.replaceAll("\\{fileName\\}", "" + fileName);

			// The argument is used as a regex replacement string, so '$' and '\' in it are read as
			// group references and escapes. A file name such as "a$b" makes replaceAll throw, and
			// the method then returns the marked key instead of the message.
			return cache;
		} catch (Exception e) {
			return "!Error_Loading_Plate_Calibration_File!";
		}

	}

	@Override
	public String loadCalibration() {
		try {
			String cache = resource.getString("Load_Calibration");

			return cache;
		} catch (Exception e) {
			return "!Load_Calibration!";
		}

	}

	@Override
	public String saveCalibration() {
		try {
			String cache = resource.getString("Save_Calibration");

			return cache;
		} catch (Exception e) {
			return "!Save_Calibration!";
		}

	}

	@Override
	public String showAxes() {
		try {
			String cache = resource.getString("Show_axes");

			return cache;
		} catch (Exception e) {
			return "!Show_axes!";
		}

	}

	@Override
	public String Joggable() {
		try {
			String cache = resource.getString("Joggable");

			return cache;
		} catch (Exception e) {
			return "!Joggable!";
		}

	}

	@Override
	public String trackProgramExecution() {
		try {
			String cache = resource.getString("Track_program_execution");

			return cache;
		} catch (Exception e) {
			return "!Track_program_execution!";
		}

	}

	@Override
	public String responseTime() {
		try {
			String cache = resource.getString("responseTime");

			return cache;
		} catch (Exception e) {
			return "!responseTime!";
		}

	}

	@Override
	public String noResponse() {
		try {
			String cache = resource.getString("noResponse");

			return cache;
		} catch (Exception e) {
			return "!noResponse!";
		}

	}

	@Override
	public String sendFailed() {
		try {
			String cache = resource.getString("sendFailed");

			return cache;
		} catch (Exception e) {
			return "!sendFailed!";
		}

	}

	@Override
	public String failedConnects() {
		try {
			String cache = resource.getString("failedConnects");

			return cache;
		} catch (Exception e) {
			return "!failedConnects!";
		}

	}

	@Override
	public String invalidPackets() {
		try {
			String cache = resource.getString("invalidPackets");

			return cache;
		} catch (Exception e) {
			return "!invalidPackets!";
		}

	}

	@Override
	public String connectionStatus() {
		try {
			String cache = resource.getString("connectionStatus");

			return cache;
		} catch (Exception e) {
			return "!connectionStatus!";
		}

	}

	@Override
	public String socketStatusConnected() {
		try {
			String cache = resource.getString("socketStatusConnected");

			return cache;
		} catch (Exception e) {
			return "!socketStatusConnected!";
		}

	}

	@Override
	public String socketStatusConnecting() {
		try {
			String cache = resource.getString("socketStatusConnecting");

			return cache;
		} catch (Exception e) {
			return "!socketStatusConnecting!";
		}

	}

	@Override
	public String socketStatusConnectionRefused() {
		try {
			String cache = resource.getString("socketStatusConnectionRefused");

			return cache;
		} catch (Exception e) {
			return "!socketStatusConnectionRefused!";
		}

	}

	@Override
	public String socketStatusNetDown() {
		try {
			String cache = resource.getString("socketStatusNetDown");

			return cache;
		} catch (Exception e) {
			return "!socketStatusNetDown!";
		}

	}

	@Override
	public String socketStatusHostUnreach() {
		try {
			String cache = resource.getString("socketStatusHostUnreach");

			return cache;
		} catch (Exception e) {
			return "!socketStatusHostUnreach!";
		}

	}

	@Override
	public String modbusSequentialMode() {
		try {
			String cache = resource.getString("modbusSequentialMode");

			return cache;
		} catch (Exception e) {
			return "!modbusSequentialMode!";
		}

	}

	@Override
	public String avgResponseFreq() {
		try {
			String cache = resource.getString("avgResponseFreq");

			return cache;
		} catch (Exception e) {
			return "!avgResponseFreq!";
		}

	}

	@Override
	public String confirmFormatUsbDriveTitle() {
		try {
			String cache = resource.getString("confirmFormatUsbDriveTitle");

			return cache;
		} catch (Exception e) {
			return "!confirmFormatUsbDriveTitle!";
		}

	}

	@Override
	public String confirmFormatUsbDriveExplanation() {
		try {
			String cache = resource.getString("confirmFormatUsbDriveExplanation");

			return cache;
		} catch (Exception e) {
			return "!confirmFormatUsbDriveExplanation!";
		}

	}

	@Override
	public String confirmFormatUsbDriveAction() {
		try {
			String cache = resource.getString("confirmFormatUsbDriveAction");

			return cache;
		} catch (Exception e) {
			return "!confirmFormatUsbDriveAction!";
		}

	}

	@Override
	public String formatUsbDone() {
		try {
			String cache = resource.getString("FORMAT_USB_DONE");

			return cache;
		} catch (Exception e) {
			return "!FORMAT_USB_DONE!";
		}

	}

	@Override
	public String formatUsbTitle() {
		try {
			String cache = resource.getString("formatUsbTitle");

			return cache;
		} catch (Exception e) {
			return "!formatUsbTitle!";
		}

	}

	@Override
	public String formatUsbProblem() {
		try {
			String cache = resource.getString("FORMAT_USB_PROBLEM");

			return cache;
		} catch (Exception e) {
			return "!FORMAT_USB_PROBLEM!";
		}

	}

	@Override
	public String useSharedProcessBlendRadius() {
		try {
			String cache = resource.getString("Use_shared_process_blend_radius");

			return cache;
		} catch (Exception e) {
			return "!Use_shared_process_blend_radius!";
		}

	}

	@Override
	public String addCircleMove() {
		try {
			String cache = resource.getString("Add_Circle_Move");

			return cache;
		} catch (Exception e) {
			return "!Add_Circle_Move!";
		}

	}

	@Override
	public String circleMoveDescription() {
		try {
			String cache = resource.getString("Circle_Move_description");

			return cache;
		} catch (Exception e) {
			return "!Circle_Move_description!";
		}

	}

	@Override
	public String circleMoveFixedDescription() {
		try {
			String cache = resource.getString("Circle_Move_Fixed_description");

			return cache;
		} catch (Exception e) {
			return "!Circle_Move_Fixed_description!";
		}

	}

	@Override
	public String circleMoveOrientation() {
		try {
			String cache = resource.getString("Circle_Move_Orientation");

			return cache;
		} catch (Exception e) {
			return "!Circle_Move_Orientation!";
		}

	}

	@Override
	public String circleMoveSelectOrientation() {
		try {
			String cache = resource.getString("Circle_Move_Select_Orientation");

			return cache;
		} catch (Exception e) {
			return "!Circle_Move_Select_Orientation!";
		}

	}

	@Override
	public String circleMoveFixedOrientation() {
		try {
			String cache = resource.getString("Circle_Move_Fixed_Orientation");

			return cache;
		} catch (Exception e) {
			return "!Circle_Move_Fixed_Orientation!";
		}

	}

	@Override
	public String circleMoveUnconstrainedOrientation() {
		try {
			String cache = resource.getString("Circle_Move_Unconstrained_Orientation");

			return cache;
		} catch (Exception e) {
			return "!Circle_Move_Unconstrained_Orientation!";
		}

	}

	@Override
	public String deleteCircleMoveHeader() {
		try {
			String cache = resource.getString("Delete_Circle_Move_Header");

			return cache;
		} catch (Exception e) {
			return "!Delete_Circle_Move_Header!";
		}

	}

	@Override
	public String deleteCircleMove(String MoveP) {
		try {
			String cache = resource.getString("Delete_Circle_Move");

			// Same substitution rules as for {fileName}, keyed on {MoveP}. The placeholder name is
			// case-sensitive and must appear in the bundle text exactly as written here.
			cache = cache.replaceAll("\\{MoveP\\}", "" + MoveP);

			return cache;
		} catch (Exception e) {
			return "!Delete_Circle_Move!";
		}

	}

	@Override
	public String deleteCircleMoveButton() {
		try {
			String cache = resource.getString("Delete_Circle_Move_Button");

			return cache;
		} catch (Exception e) {
			return "!Delete_Circle_Move_Button!";
		}

	}

	@Override
	public String couldNotRemoveNode() {
		try {
			String cache = resource.getString("Could_not_remove_node");

			return cache;
		} catch (Exception e) {
			return "!Could_not_remove_node!";
		}

	}

	@Override
	public String couldNotInsertNode() {
		try {
			String cache = resource.getString("Could_not_insert_node");

			return cache;
		} catch (Exception e) {
			return "!Could_not_insert_node!";
		}

	}

	@Override
	public String nullNodeArgument() {
		try {
			String cache = resource.getString("nullNodeArgument");

			return cache;
		} catch (Exception e) {
			return "!nullNodeArgument!";
		}

	}

	@Override
	public String failedToUnpackUpdate(String fileName) {
		try {
			String cache = resource.getString("failedToUnpackUpdate");

			// Same rules as the other single-placeholder messages. A null fileName prints as
			// "null", and a '$' or '\' in it can make the whole call fall back to
			// "!failedToUnpackUpdate!".
			cache = cache.replaceAll("\\{fileName\\}", "" + fileName);

			return cache;
		} catch (Exception e) {
			return "!failedToUnpackUpdate!";
		}

	}

	@Override
	public String Force() {
		try {
			String cache = resource.getString("Force");

			return cache;
		} catch (Exception e) {
			return "!Force!";
		}

	}

	@Override
	public String Motion() {
		try {
			String cache = resource.getString("Motion");

			return cache;
		} catch (Exception e) {
			return "!Motion!";
		}

	}

	@Override
	public String Torque() {
		try {
			String cache = resource.getString("Torque");

			return cache;
		} catch (Exception e) {
			return "!Torque!";
		}

	}

	@Override
	public String Type() {
		try {
			String cache = resource.getString("Type");

			return cache;
		} catch (Exception e) {
			return "!Type!";
		}

	}

	@Override
	public String Limits() {
		try {
			String cache = resource.getString("Limits");

			return cache;
		} catch (Exception e) {
			return "!Limits!";
		}

	}

	@Override
	public String address() {
		try {
			String cache = resource.getString("address");

			return cache;
		} catch (Exception e) {
			return "!address!";
		}

	}

	@Override
	public String addModbusUnit() {
		try {
			String cache = resource.getString("addModbusUnit");

			return cache;
		} catch (Exception e) {
			return "!addModbusUnit!";
		}

	}

	@Override
	public String refreshList() {
		try {
			String cache = resource.getString("refreshList");

			return cache;
		} catch (Exception e) {
			return "!refreshList!";
		}

	}

	@Override
	public String addNewSignal() {
		try {
			String cache = resource.getString("addNewSignal");

			return cache;
		} catch (Exception e) {
			return "!addNewSignal!";
		}

	}

	@Override
	public String deleteUnit() {
		try {
			String cache = resource.getString("deleteUnit");

			return cache;
		} catch (Exception e) {
			return "!deleteUnit!";
		}

	}

	@Override
	public String MaxModbusSignalCountReached() {
		try {
			String cache = resource.getString("MaxModbusSignalCountReached");

			return cache;
		} catch (Exception e) {
			return "!MaxModbusSignalCountReached!";
		}

	}

	@Override
	public String Simple() {
		try {
			String cache = resource.getString("Simple");

			return cache;
		} catch (Exception e) {
			return "!Simple!";
		}

	}

	@Override
	public String Frame() {
		try {
			String cache = resource.getString("Frame");

			return cache;
		} catch (Exception e) {
			return "!Frame!";
		}

	}

	@Override
	public String teachTest() {
		try {
			String cache = resource.getString("Teach_test");

			return cache;
		} catch (Exception e) {
			return "!Teach_test!";
		}

	}

	@Override
	public String Compliant() {
		try {
			String cache = resource.getString("Compliant");

			return cache;
		} catch (Exception e) {
			return "!Compliant!";
		}

	}

	/**
	 * The key must match the bundle entry character for character, so its spelling has to stay as
	 * it stands even if the method is renamed.
	 */
	@Override
	public String youAllreadyHaveThisVersionInstalled() {
		try {
			String cache = resource.getString("You_allready_have_this_version_installed");

			return cache;
		} catch (Exception e) {
			return "!You_allready_have_this_version_installed!";
		}

	}

	@Override
	public String thisIsADowngradeAreYouSure() {
		try {
			String cache = resource.getString("This_is_a_downgrade_Are_you_sure");

			return cache;
		} catch (Exception e) {
			return "!This_is_a_downgrade_Are_you_sure!";
		}

	}

	@Override
	public String confirmDowngradeTitle() {
		try {
			String cache = resource.getString("confirmDowngradeTitle");

			return cache;
		} catch (Exception e) {
			return "!confirmDowngradeTitle!";
		}

	}

	@Override
	public String confirmDowngradeExplanation() {
		try {
			String cache = resource.getString("confirmDowngradeExplanation");

			return cache;
		} catch (Exception e) {
			return "!confirmDowngradeExplanation!";
		}

	}

	@Override
	public String confirmDowngradeAction() {
		try {
			String cache = resource.getString("confirmDowngradeAction");

			return cache;
		} catch (Exception e) {
			return "!confirmDowngradeAction!";
		}

	}

	@Override
	public String confirmUpdateTitle() {
		try {
			String cache = resource.getString("confirmUpdateTitle");

			return cache;
		} catch (Exception e) {
			return "!confirmUpdateTitle!";
		}

	}

	@Override
	public String confirmUpdateExplanation() {
		try {
			String cache = resource.getString("confirmUpdateExplanation");

			return cache;
		} catch (Exception e) {
			return "!confirmUpdateExplanation!";
		}

	}

	@Override
	public String confirmUpdateAction() {
		try {
			String cache = resource.getString("confirmUpdateAction");

			return cache;
		} catch (Exception e) {
			return "!confirmUpdateAction!";
		}

	}

	@Override
	public String jointPositions() {
		try {
			String cache = resource.getString("Joint_Positions");

			return cache;
		} catch (Exception e) {
			return "!Joint_Positions!";
		}

	}

	@Override
	public String rotationVectorRad() {
		try {
			String cache = resource.getString("Rotation_Vector_Rad");

			return cache;
		} catch (Exception e) {
			return "!Rotation_Vector_Rad!";
		}

	}

	@Override
	public String rotationVectorDeg() {
		try {
			String cache = resource.getString("Rotation_Vector_Deg");

			return cache;
		} catch (Exception e) {
			return "!Rotation_Vector_Deg!";
		}

	}

	@Override
	public String rpyRad() {
		try {
			String cache = resource.getString("RPY_Rad");

			return cache;
		} catch (Exception e) {
			return "!RPY_Rad!";
		}

	}

	@Override
	public String rpyDeg() {
		try {
			String cache = resource.getString("RPY_Deg");

			return cache;
		} catch (Exception e) {
			return "!RPY_Deg!";
		}

	}

	@Override
	public String notAValidPose() {
		try {
			String cache = resource.getString("notAValidPose");

			return cache;
		} catch (Exception e) {
			return "!notAValidPose!";
		}

	}

	@Override
	public String unreachablePose() {
		try {
			String cache = resource.getString("Unreachable_pose");

			return cache;
		} catch (Exception e) {
			return "!Unreachable_pose!";
		}

	}

	@Override
	public String targetCloseToSafetyBoundary() {
		try {
			String cache = resource.getString("targetCloseToSafetyBoundary");

			return cache;
		} catch (Exception e) {
			return "!targetCloseToSafetyBoundary!";
		}

	}

	@Override
	public String targetViolatesSafetyBoundary() {
		try {
			String cache = resource.getString("targetViolatesSafetyBoundary");

			return cache;
		} catch (Exception e) {
			return "!targetViolatesSafetyBoundary!";
		}

	}

	@Override
	public String addToVariable(String variable, String currentValue, String units) {
		try {
			String cache = resource.getString("addToVariable");

			// Replacements run in order on the growing result, so text inserted by an earlier step
			// is searched by later ones. For example, a variable value containing "{units}" is
			// itself replaced by the units argument. If any step throws, no partial result is
			// returned, only the marked key.
			cache = cache.replaceAll("\\{variable\\}", "" + variable);
			cache = cache.replaceAll("\\{currentValue\\}", "" + currentValue);
			cache = cache.replaceAll("\\{units\\}", "" + units);

			return cache;
		} catch (Exception e) {
			return "!addToVariable!";
		}

	}

	@Override
	public String subtractFromVariable(String variable, String currentValue, String units) {
		try {
			String cache = resource.getString("subtractFromVariable");

			// Same ordered substitution as addToVariable. A placeholder missing from the entry is
			// skipped without error, so a translation may drop or reorder them freely.
			cache = cache.replaceAll("\\{variable\\}", "" + variable);
			cache = cache.replaceAll("\\{currentValue\\}", "" + currentValue);
			cache = cache.replaceAll("\\{units\\}", "" + units);

			return cache;
		} catch (Exception e) {
			return "!subtractFromVariable!";
		}

	}

	@Override
	public String updateVersionIsNotCompatibleWithCurrentVersion(String newVersion, String currentVersion) {
		try {
			String cache = resource.getString("updateVersionIsNotCompatibleWithCurrentVersion");

			// {newVersion} is replaced before {currentVersion}, so a newVersion string that
			// contains "{currentVersion}" is expanded as well. Version strings are inserted as
			// given, and null is shown as "null".
			cache = cache.replaceAll("\\{newVersion\\}", "" + newVersion);
			cache = cache.replaceAll("\\{currentVersion\\}", "" + currentVersion);

			return cache;
		} catch (Exception e) {
			return "!updateVersionIsNotCompatibleWithCurrentVersion!";
		}

	}

	@Override
	public String missingRequiredNode(String node, String requiredNode) {
		try {
			String cache = resource.getString("missingRequiredNode");

			// Each name is matched as a whole brace-delimited token, so replacing {node} leaves
			// {requiredNode} intact, because "{node}" is not a substring of "{requiredNode}". The
			// order of the two steps therefore only matters if an argument itself contains a
			// placeholder.
			cache = cache.replaceAll("\\{node\\}", "" + node);
			cache = cache.replaceAll("\\{requiredNode\\}", "" + requiredNode);

			return cache;
		} catch (Exception e) {
			return "!missingRequiredNode!";
		}

	}

	@Override
	public String maximumNumericValue(double value, String unit) {
		try {
			String cache = resource.getString("maximumNumericValue");

			// "##0" rounds to a whole number using DecimalFormat's default HALF_EVEN mode and adds
			// no grouping separator. For example, 7.6 gives "8", 2.5 gives "2", 3.5 gives "4", and
			// 12345.4 gives "12345". The default format locale supplies the digits and minus sign.
			String valueformatted = new DecimalFormat("##0").format(value);
			// The bundle text must carry the placeholder exactly as "{value:double:##0}". The
			// pattern inside the placeholder is not parsed, so changing the format above means
			// editing this regex and every bundle entry to match. Escaping ':' is harmless, and
			// '#' is already literal in a regex.
			cache = cache.replaceAll("\\{value\\:double\\:##0\\}", "" + valueformatted);
			cache = cache.replaceAll("\\{unit\\}", "" + unit);

			return cache;
		} catch (Exception e) {
			return "!maximumNumericValue!";
		}

	}

}
