package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import java.util.ResourceBundle;

// Accessor methods that look up localized UI text by key from a resource bundle, substitute
// placeholders where needed, and fall back to a marked default string when a lookup fails.
public class TextResourceImpl implements TextResource {

    /**
     * Every accessor reads from this bundle. Any exception from a lookup or substitution is turned
     * into the key wrapped in exclamation marks, so callers always get a non-null string back.
     */
    private final ResourceBundle resource;

	@Override
	public String templatesTab() {
		try{
	    	// getString signals a missing key with MissingResourceException. Catching Exception
	    	// also covers a non-string value stored under the key. The fallback repeats the key
	    	// between exclamation marks, so an untranslated entry shows up in the UI as its own
	    	// key instead of as an empty label.
	    	return resource.getString("Templates_tab");
	    } catch (Exception e) {
	    	return "!Templates_tab!";
	    }
	}

	@Override
	public String wrongPassword() {
		try{
	    	// The trailing underscore is part of the bundle key, and the fallback marker keeps it.
	    	return resource.getString("Wrong_password_");
	    } catch (Exception e) {
	    	return "!Wrong_password_!";
	    }
	}

	@Override
	public String Yes() {
		try{
	    	return resource.getString("Yes");
	    } catch (Exception e) {
	    	return "!Yes!";
	    }
	}

	@Override
	public String yesSave() {
		try{
	    	return resource.getString("Yes_Save");
	    } catch (Exception e) {
	    	return "!Yes_Save!";
	    }
	}

	@Override
	public String saveChanges() {
		try{
	    	return resource.getString("saveChanges");
	    } catch (Exception e) {
	    	return "!saveChanges!";
	    }
	}

	@Override
	public String continueWithoutSaving() {
		try{
	    	return resource.getString("continueWithoutSaving");
	    } catch (Exception e) {
	    	return "!continueWithoutSaving!";
	    }
	}

	@Override
	public String yesRunFromStart() {
		try{
	    	return resource.getString("Yes_run_from_start");
	    } catch (Exception e) {
	    	return "!Yes_run_from_start!";
	    }
	}

	@Override
	public String confirmDeletionOfFileTitle() {
		try{
			return resource.getString("confirmDeletionOfFileTitle");
		} catch (Exception e) {
			return "!confirmDeletionOfFileTitle!";
		}
	}

	@Override
	public String confirmDeletionOfFileExplanation(final String fileName) {
		try{
			String msg = resource.getString("confirmDeletionOfFileExplanation");
			// replaceAll reads the first argument as a regex, which is why the braces are escaped,
			// and it replaces every occurrence of the placeholder. If the text has no placeholder,
			// it comes back unchanged. The second argument is a replacement string, so a '$' or
			// '\' in the file name counts as a group reference or escape. An unmatched one throws,
			// and the catch then returns the marker instead of the message. Concatenating with ""
			// turns a null file name into the text "null" rather than throwing.
			msg = msg.replaceAll("\\{fileName\\}", "" + fileName);
			return msg;
		} catch (Exception e) {
			return "!confirmDeletionOfFileExplanation!";
		}
	}

	@Override
	public String confirmDeletionOfFileAction() {
		try{
			return resource.getString("confirmDeletionOfFileAction");
		} catch (Exception e) {
			return "!confirmDeletionOfFileAction!";
		}
	}

	@Override
	public String confirmOverwriteFileTitle() {
		try{
			return resource.getString("confirmOverwriteFileTitle");
		} catch (Exception e) {
			return "!confirmOverwriteFileTitle!";
		}
	}

	@Override
	public String confirmOverwriteFileExplanation(
			final String existingFileName) {
			 try{
			        String message = resource.getString("confirmOverwriteFileExplanation");
			        // Substitution works as in confirmDeletionOfFileExplanation: every
			        // {existingFileName} is replaced, null becomes "null", and a '$' or '\' in the
			        // name can make the method return the marker.
			        message = message.replaceAll("\\{existingFileName\\}", "" + existingFileName);
			        return message;
			    } catch (Exception e) {
			        return "!confirmOverwriteFileExplanation!";
			    }
	}

	@Override
	public String confirmOverwriteFileAction() {
		try{
			return resource.getString("confirmOverwriteFileAction");
		} catch (Exception e) {
			return "!confirmOverwriteFileAction!";
		}
	}

	@Override
	public String failedToOpenDirectory(final String reason) {
		try{
	        String message = resource.getString("failedToOpenDirectory");
	        // The reason is substituted with the same regex rules, so a '$' or '\' in an exception
	        // message can make the method return the marker.
	        message = message.replaceAll("\\{reason\\}", "" + reason);
	        return message;
	    } catch (Exception e) {
	        return "!failedToOpenDirectory!";
	    }
	}

	@Override
	public String youCannotCopyTheMainProgram() {
		 try{
		        return resource.getString("You_cannot_copy_the_Main_Program");
		    } catch (Exception e) {
		        return "!You_cannot_copy_the_Main_Program!";
		    }
	}

	@Override
	public String youCannotDeleteTheMainProgram() {
		 try{
		        return resource.getString("You_cannot_delete_the_Main_Program");
		    } catch (Exception e) {
		        return "!You_cannot_delete_the_Main_Program!";
		    }
	}
	
	@Override
	public String provideAValidIpAddressOfTheForm()
	{
		try{
	        return resource.getString("provideAValidIpAddressOfTheForm");
	    } catch (Exception e) {
	        return "!provideAValidIpAddressOfTheForm!";
	    }
	}

	@Override
	public String invalidIpAddress()
	{
		try{
	        return resource.getString("invalidIpAddress");
	    } catch (Exception e) {
	        return "!invalidIpAddress!";
	    }
	}
	
	@Override
	public String noProgramSelected()
	{
		try {
			// The leading and trailing underscores belong to the key and must match the bundle
			// entry as written.
			return resource.getString("_No_Program_Selected_");
		} catch (Exception e)
		{
			return "!_No_Program_Selected_!";
		}
	}
	
	@Override
	public String legalNotice()
	{
		try {
			return resource.getString("legal_notice");
		} catch (Exception e)
		{
			return "!legal_notice!";
		}
	}
	
	@Override
	public String loading()
	{
		try {
			// The dots are part of the key. getString does not treat keys as patterns, so the key
			// must match the bundle entry exactly.
			return resource.getString("loading...");
		} catch (Exception e)
		{
			return "!loading...!";
		}
	}
	
	@Override
	public String splashScreenLoading()
	{
		try {
			return resource.getString("splashScreenLoading");
		} catch (Exception e)
		{
			return "!splashScreenLoading!";
		}
	}
	
	@Override
	public String theWorldsFirstInCollaborativeRobots()
	{
		try {
			return resource.getString("theWorldsFirstInCollaborativeRobots");
		} catch (Exception e)
		{
			return "!theWorldsFirstInCollaborativeRobots!";
		}
	}

	@Override
	public String designedAndBuiltInDenmark()
	{
		try {
			return resource.getString("designedAndBuiltInDenmark");
		} catch (Exception e)
		{
			return "!designedAndBuiltInDenmark!";
		}
	}

	@Override
	public String newDir()
	{
		try {
			return resource.getString("new_dir");
		} catch (Exception e)
		{
			return "!new_dir!";
		}
	}
	
	@Override
	public String selected() {
		try {
			return resource.getString("selected");
		} catch (Exception e)
		{
			return "!selected!";
		}
	}

	@Override
	public String nodeMustBeAtTheTopLevel(final String nodeName) {
		try{
			String message = resource.getString("nodeMustBeAtTheTopLevel");
			// Same substitution rules as the other single-placeholder messages, and a null node
			// name appears as "null".
			message = message.replaceAll("\\{nodeName\\}", "" + nodeName);
			return message;
		} catch (Exception e)
		{
			return "!nodeMustBeAtTheTopLevel!";
		}
	}

	@Override
	public String fileDoesNotExist(final String fileName) {
		try{
			String message = resource.getString("fileDoesNotExist");
			message = message.replaceAll("\\{fileName\\}", "" + fileName);
			return message;
		} catch (Exception e)
		{
			return "!fileDoesNotExist!";
		}
	}

	@Override
	public String unexpectedlyFailedOnOpenFile(final String reason) {
		try{
			String message = resource.getString("unexpectedlyFailedOnOpenFile");
			message = message.replaceAll("\\{reason\\}" , "" + reason);
			return message;
		}catch (Exception e)
		{
			return "!unexpectedlyFailedOnOpenFile!";
		}
	}

	@Override
	public String variableHasNoInitialValue(final String variable) {
		try{
			String message = resource.getString("variableHasNoInitialValue");
			message = message.replaceAll("\\{variable\\}", "" + variable);
			return message;
		}catch (Exception e)
		{
			return "!variableHasNoInitialValue!";
		}
	}

	@Override
	public String mustBeAChildNodeOfMoveCommand(final String node,
			final String moveNode) {
		 try{
		        String message = resource.getString("mustBeAChildNodeOfMoveCommand");
		        // node is substituted before moveNode, so a node name that itself contains
		        // {moveNode} is rewritten by the next line. Swapping the two lines would instead
		        // expand {node} inside the move node's name.
		        message = message.replaceAll("\\{node\\}", "" + node);
		        message = message.replaceAll("\\{moveNode\\}", "" + moveNode);
		        return message;
		    } catch (Exception e) {
		        return "!mustBeAChildNodeOfMoveCommand!";
		    }
	}

	@Override
	public String mustBeAChildNode(final String node) {
		try{
	        String message = resource.getString("mustBeAChildNode");
	        message = message.replaceAll("\\{node\\}", "" + node);
	        return message;
	    } catch (Exception e) {
	        return "!mustBeAChildNode!";
	    } 
	}

	@Override
	public String nodeIsNotAllowedHere(final String nodeType) {
		try{
	        String message = resource.getString("nodeIsNotAllowedHere");
	        message = message.replaceAll("\\{nodeType\\}", "" + nodeType);
	        return message;
	    } catch (Exception e) {
	        return "!nodeIsNotAllowedHere!";
	    }
	}

	@Override
	public String canOnlyAddCasesToSwitchNode() {
		try{
	        return resource.getString("canOnlyAddCasesToSwitchNode");
	    } catch (Exception e) {
	        return "!canOnlyAddCasesToSwitchNode!";
	    } 
	}

	@Override
	public String caseIsAlreadyTaken(final int value) {
		try{
			String message = resource.getString("caseIsAlreadyTaken");
			// The pattern matches the literal text {value:int}. The escaped colon has no special
			// meaning in a regex. The int is written in decimal, so 42 gives "42" and -1 gives
			// "-1". It can never contain '$' or '\', so the substitution step cannot fail here.
			message = message.replaceAll("\\{value\\:int\\}", "" + value);
			return message;
		} catch (Exception e)
		{
			return "!caseIsAlreadyTaken!"; 
		}
	}

	@Override
	public String subprogramsMayNotCallOtherSubprograms() {
		try{
	        return resource.getString("subprogramsMayNotCallOtherSubprograms");
	    } catch (Exception e) {
	        return "!subprogramsMayNotCallOtherSubprograms!";
	    }
	}

	@Override
	public String variablePrefersToKeepValueFromLastRun(
			final String variable) {
		try {
			String message = resource.getString("variablePrefersToKeepValueFromLastRun");
			// Same substitution rules as variableHasNoInitialValue, with a null variable shown as
			// "null".
			message = message.replaceAll("\\{variable\\}", "" + variable);
			return message;
		} catch (Exception e)
		{
			return "!variablePrefersToKeepValueFromLastRun!";
		}
	}

	@Override
	public String xxxTimesUsingVariable() {
		try{
	        // The text is returned without any substitution, so any placeholder in the translation
	        // is left for the caller.
	        return resource.getString("xxx_times_using_variable");
	    } catch (Exception e) {
	        return "!xxx_times_using_variable!";
	    }
	}

	@Override
	public String backupToUsbErrorTitle() {
		 try {
		        return resource.getString("backupToUsbErrorTitle");
		    } catch (Exception e) {
		        return "!backupToUsbErrorTitle!";
		    }
	}

	@Override
	public String usbDriveNotFound() {
		try{
	        return resource.getString("USB_drive_not_found");
	    } catch (Exception e) {
	        return "!USB_drive_not_found!";
	    }
	}

	@Override
	public String usbDriveNotFoundSuggestion() {
		try{
	        return resource.getString("usbDriveNotFoundSuggestion");
	    } catch (Exception e) {
	        return "!usbDriveNotFoundSuggestion!";
	    }
	}

	@Override
	public String backupToUsb() {
		try{
	        return resource.getString("BACKUP_TO_USB");
	    } catch (Exception e) {
	        return "!BACKUP_TO_USB!";
	    }
	}

	@Override
	public String requestValue() {
		try{
    		return resource.getString("Request_value_");
    	}catch (Exception e)
    	{
    		return "!Request_value_!";
    	}
	}

	@Override
	public String Modbus() {
		try{
	        return resource.getString("Modbus");
	    } catch (Exception e) {
	        return "!Modbus!";
	    }
	}

	@Override
	public String modbusClient() {
		try{
	        return resource.getString("Modbus_client");
	    } catch (Exception e) {
	        return "!Modbus_client!";
	    }
	}

	@Override
	public String Inputs() {
		try{
	        return resource.getString("Inputs");
	    } catch (Exception e) {
	        return "!Inputs!";
	    }
	}

	@Override
	public String Outputs() {
		try{
	        return resource.getString("Outputs");
	    } catch (Exception e) {
	        return "!Outputs!";
	    }
	}

	@Override
	public String modubusIoSetupTitle() {
		try{
	        // The key is spelled as it stands in the bundle. Correcting the spelling here alone
	        // would make every lookup return the marker.
	        return resource.getString("MODUBUS_IO_SETUP_TITLE");
	    } catch (Exception e) {
	        return "!MODUBUS_IO_SETUP_TITLE!";
	    }
	}

	@Override
	public String Set() {
		try{
    		return resource.getString("Set");
    	}catch (Exception e)
    	{
    		return "!Set!";
    	}
	}

	@Override
	public String signalOptions() {
		try{
    		return resource.getString("Signal_options");
    	}catch (Exception e)
    	{
    		return "!Signal_options!";
    	}
	}

	@Override
	public String youCannotMoveBeforeStart() {
		try{
    		return resource.getString("You_cannot_move_before_start");
    	}catch (Exception e)
    	{
    		return "!You_cannot_move_before_start!";
    	}
	}

	@Override
	public String confirmKinemeticConversionTitle() {
		try{
	        // The key spelling must match the bundle entries exactly, or the dialog shows the
	        // marker.
	        return resource.getString("confirmKinemeticConversionTitle");
	    } catch (Exception e) {
	        return "!confirmKinemeticConversionTitle!";
	    }
	}

	@Override
	public String confirmKinemeticConversionAction() {
		try{
	        return resource.getString("confirmKinemeticConversionAction");
	    } catch (Exception e) {
	        return "!confirmKinemeticConversionAction!";
	    }
	}

	@Override
	public String confirmLinearizedKinemeticInverseConversionExplanation() {
		try{
	        return resource.getString("confirmLinearizedKinemeticInverseConversionExplanation");
	    } catch (Exception e) {
	        return "!confirmLinearizedKinemeticInverseConversionExplanation!";
	    }
	}

	@Override
	public String confirmRoughKinemeticInverseConversionExplanation() {
		try{
	        return resource.getString("confirmRoughKinemeticInverseConversionExplanation");
	    } catch (Exception e) {
	        return "!confirmRoughKinemeticInverseConversionExplanation!";
	    }
	}

	@Override
	public String confirmForwardKinemeticConversionExplanation() {
		try{
	        return resource.getString("confirmForwardKinemeticConversionExplanation");
	    } catch (Exception e) {
	        return "!confirmForwardKinemeticConversionExplanation!";
	    }
	}

	@Override
	public String confirmForwardMissingKinemeticConversionExplanation() {
		try{
	        return resource.getString("confirmForwardMissingKinemeticConversionExplanation");
	    } catch (Exception e) {
	        return "!confirmForwardMissingKinemeticConversionExplanation!";
	    }
	}

	@Override
	public String confirmForwardNotLinearaizedKinemeticConversionExplanation() {
		try{
	        return resource.getString("confirmForwardNotLinearaizedKinemeticConversionExplanation");
	    } catch (Exception e) {
	        return "!confirmForwardNotLinearaizedKinemeticConversionExplanation!";
	    }
	}

	@Override
	public String programKinematicsConversion() {
		try{
    		return resource.getString("Program_kinematics_conversion");
    	}catch (Exception e)
    	{
    		return "!Program_kinematics_conversion!";
    	}
	}

	@Override
	public String programKinematicsConversionDone() {
		try{
    		return resource.getString("Program_kinematics_conversion_done");
    	}catch (Exception e)
    	{
    		return "!Program_kinematics_conversion_done!";
    	}
	}

	@Override
	public String programKinematicsConversionNotDone() {
		try{
    		return resource.getString("Program_kinematics_conversion_not_done");
    	}catch (Exception e)
    	{
    		return "!Program_kinematics_conversion_not_done!";
    	}
	}

	@Override
	public String YesConvertProgram() {
		try{
    		return resource.getString("YesConvertProgram");
    	}catch (Exception e)
    	{
    		return "!YesConvertProgram!";
    	}
	}

	@Override
	public String NoDoNotConvertProgram() {
		try{
    		return resource.getString("NoDoNotConvertProgram");
    	}catch (Exception e)
    	{
    		return "!NoDoNotConvertProgram!";
    	}
	}

	@Override
	public String CancelKeepAsking() {
		try{
    		return resource.getString("CancelKeepAsking");
    	}catch (Exception e)
    	{
    		return "!CancelKeepAsking!";
    	}
	}
	
	@Override
	public String programCorrection() {
		try {
			return resource.getString("Program_correction");
		} catch (Exception e) {
			return "!Program_correction!";
		}
	}
	
	@Override
	public String programCorrectionDone() {
		try {
			return resource.getString("Program_correction_done");
		} catch (Exception e) {
			return "!Program_correction_done!";
		}
	}
	
	@Override
	public String programCorrectionFailed() {
		try {
			return resource.getString("Program_correction_failed");
		} catch (Exception e) {
			return "!Program_correction_failed!";
		}
	}

	@Override
	public String programCorrectionWaypointsSkipped() {
		try {
			// The singular and plural forms are separate keys, and neither takes a count here.
			// Choosing between them is left to the caller.
			return resource.getString("Program_correction_waypoints_skipped");
		} catch (Exception e) {
			return "!Program_correction_waypoints_skipped!";
		}	
	}

	@Override
	public String programCorrectionWaypointsSkippedPlural() {
		try {
			return resource.getString("Program_correction_waypoints_skipped_plural");
		} catch (Exception e) {
			return "!Program_correction_waypoints_skipped_plural!";
		}	
	}

	@Override
	public String confirmCorrectProgramWaypointsTitle() {
		try{
	        return resource.getString("confirmCorrectProgramWaypointsTitle");
	    } catch (Exception e) {
	        return "!confirmCorrectProgramWaypointsTitle!";
	    }
	}

	@Override
	public String confirmCorrectProgramWaypointsExplanation() {
		try{
	        return resource.getString("confirmCorrectProgramWaypointsExplanation");
	    } catch (Exception e) {
	        return "!confirmCorrectProgramWaypointsExplanation!";
	    }
	}

	@Override
	public String confirmCorrectProgramWaypointsAction() {
		try{
	        return resource.getString("confirmCorrectProgramWaypointsAction");
	    } catch (Exception e) {
	        return "!confirmCorrectProgramWaypointsAction!";
	    }
	}
	
	@Override
	public String kinematicsHasChanged() {
		try {
			return resource.getString("kinematicsHasChanged");
		}catch (Exception e)
		{
			return "!kinematicsHasChanged!";
		}
	}

	@Override
	public String robotIsReplaced() {
		try {
			return resource.getString("robotIsReplaced");
		}catch (Exception e)
		{
			return "!robotIsReplaced!";
		}
	}

	@Override
	public String reloadProgramSuggestion() {
		try {
			return resource.getString("reloadProgramSuggestion");
		}catch (Exception e)
		{
			return "!reloadProgramSuggestion!";
		}
	}

	@Override
	public String setTo() {
		try {
			return resource.getString("Set_to");
		}catch (Exception e)
		{
			return "!Set_to!";
		}
	}

	@Override
	public String atProgramStop() {
		try {
			return resource.getString("at_Program_Stop");
		}catch (Exception e)
		{
			return "!at_Program_Stop!";
		}
	}

	@Override
	public String Max() {
		try {
			return resource.getString("Max");
		}catch (Exception e)
		{
			return "!Max!";
		}
	}

	@Override
	public String Min() {
		try {
			return resource.getString("Min");
		}catch (Exception e)
		{
			return "!Min!";
		}
	}

	@Override
	public String High() {
		try {
			return resource.getString("High");
		}catch (Exception e)
		{
			return "!High!";
		}
	}

	@Override
	public String Low() {
		try {
			return resource.getString("Low");
		}catch (Exception e)
		{
			return "!Low!";
		}
	}

	@Override
	public String IONone() {
		try {
			return resource.getString("IONone");
		}catch (Exception e)
		{
			return "!IONone!";
		}
	}

	@Override
	public String IOMaxWhenProgramNotRunning() {
		try {
			return resource.getString("IOMaxWhenProgramNotRunning");
		}catch (Exception e)
		{
			return "!IOMaxWhenProgramNotRunning!";
		}
	}

	@Override
	public String IOMinWhenProgramNotRunning() {
		try {
			return resource.getString("IOMinWhenProgramNotRunning");
		}catch (Exception e)
		{
			return "!IOMinWhenProgramNotRunning!";
		}
	}

	@Override
	public String IOHighWhenProgramNotRunning() {
		try {
			return resource.getString("IOHighWhenProgramNotRunning");
		}catch (Exception e)
		{
			return "!IOHighWhenProgramNotRunning!";
		}
	}

	@Override
	public String IOLowWhenProgramNotRunning() {
		try {
			return resource.getString("IOLowWhenProgramNotRunning");
		}catch (Exception e)
		{
			return "!IOLowWhenProgramNotRunning!";
		}
	}

	@Override
	public String IOProgramRunning() {
		try {
			return resource.getString("IOProgramRunning");
		}catch (Exception e)
		{
			return "!IOProgramRunning!";
		}
	}

	/***** confirmLinkFeaturesDialog *****/

	@Override
	public String confirmLinkFeaturesTitle(final String featureName) {
		// The feature name goes through regex replacement, so a '$' or '\' in it can make the
		// title fall back to the marker.
		try{
			String message = resource.getString("confirmLinkFeaturesTitle");
			message = message.replaceAll("\\{featureName\\}", "" + featureName);
			return message;
		}catch (Exception e)
		{
			return "!confirmLinkFeaturesTitle!";
		}
	}

	/**
	 * This message embeds two other bundle entries. If either nested lookup fails, the whole
	 * message falls back to the marker, even when the main text was found.
	 */
	@Override
	public String confirmLinkFeaturesExplanation(final String featureName) {
		try{
			String message = resource.getString("confirmLinkFeaturesExplanation");
			// featureName is substituted first, so a {featureName} that appears inside the action
			// or cancel text stays literal.
			message = message.replaceAll("\\{featureName\\}", "" + featureName);
			// The nested texts are used as replacement strings, so a '$' or '\' in the translated
			// action label is read as a group reference or escape. A feature name containing
			// {@confirmLinkFeaturesAction} is also expanded here, because it was inserted on the
			// previous line.
			message = message.replaceAll("\\{@confirmLinkFeaturesAction\\}", resource.getString("confirmLinkFeaturesAction"));
			// Runs after the action substitution, so a {@confirmLinkFeaturesCancel} inside the
			// inserted action text is replaced as well.
			message = message.replaceAll("\\{@confirmLinkFeaturesCancel\\}", resource.getString("confirmLinkFeaturesCancel"));
			return message;
		}catch (Exception e)
		{
			return "!confirmLinkFeaturesExplanation!";
		}
	}

	@Override
	public String confirmLinkFeaturesAction() {
		try{
			return resource.getString("confirmLinkFeaturesAction");
		}catch (Exception e)
		{
			return "!confirmLinkFeaturesAction!";
		}
	}

	@Override
	public String confirmLinkFeaturesCancel() {
		try{
			return resource.getString("confirmLinkFeaturesCancel");
		}catch (Exception e)
		{
			return "!confirmLinkFeaturesCancel!";
		}
	}

	@Override
	public String Steps() {
		try{
			return resource.getString("Steps");
		}catch (Exception e)
		{
			return "!Steps!";
		}
	}

	@Override
	public String step() {
		try{
			return resource.getString("step");
		}catch (Exception e)
		{
			return "!step!";
		}
	}

	/*****  EUROMAP 67   *****/
	@Override
	public String euromap67OutputMouldAreaFree() {
		// These output labels use upper-case keys. The fallback marker keeps the same case, so a
		// missing entry can be matched to its key directly.
		try{
			return resource.getString("EUROMAP67_OUTPUT_MOULD_AREA_FREE");
		}catch (Exception e)
		{
			return "!EUROMAP67_OUTPUT_MOULD_AREA_FREE!";
		}
	}
	
	@Override
	public String euromap67OutputFutureUseReservedA8() {
		try{
			// The reserved and manufacturer-dependent signals still need bundle entries of their
			// own; without one, the label is the marker.
			return resource.getString("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_A8");
		}catch (Exception e)
		{
			return "!EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_A8!";
		}
	}

	@Override
	public String euromap67OutputManufacturerDependentA5() {
		try{
			return resource.getString("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_A5");
		}catch (Exception e)
		{
			return "!EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_A5!";
		}
	}

	@Override
	public String euromap67OutputEnableMouldClosure() {
		try{
			return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE");
		}catch (Exception e)
		{
			return "!EUROMAP67_OUTPUT_ENABLE_MOULD_CLOSURE!";
		}
	}
	
	@Override
	public String euromap67OutputEnableFullMouldOpening() {
		try{
			// The mould-opening and mould-closure labels are looked up independently, so a missing
			// translation for one does not affect the other.
			return resource.getString("EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING");
		}catch (Exception e)
		{
			return "!EUROMAP67_OUTPUT_ENABLE_FULL_MOULD_OPENING!";
		}
	}

	@Override
	public String euromap67OutputRobotOperationMode() {
		try{
			// The operation-mode label follows the same rule as the other EUROMAP 67 outputs: the
			// exact key or the marker.
			return resource.getString("EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE");
		}catch (Exception e)
		{
			return "!EUROMAP67_OUTPUT_ROBOT_OPERATION_MODE!";
		}
	}
	
}
