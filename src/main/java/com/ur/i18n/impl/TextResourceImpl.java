package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointType;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import com.ur.util.IterableEnumerationWrapper;
import java.text.DecimalFormat;

/**
 * Every getter reads one key from the locale bundle and turns any lookup failure into the key
 * wrapped in exclamation marks, so a missing or mistyped entry shows up on screen instead of
 * throwing. Key names do not follow the method names: addWaypoint reads "Add_Waypoint" and
 * automoveExplanation reads "AUTOMOVE_Explanation". Renaming a method therefore leaves its key
 * untouched. Renaming a key means changing the string literal in both the lookup and the fallback.
 */
public class TextResourceImpl implements TextResource
{
	/** 
	 * Base name of the bundle files ur_gui_text_xx.properties, where xx is a code 
	 * representing the locale: the part of the source path after "resources/".
	 * ResourceBundle.getBundle picks the file that fits the locale.
	 */
	private final String fileName = "/home/docker/com.ur.view.polyscope/src/main/resources/i18n/text/ur_gui_text"
			.substring("/home/docker/com.ur.view.polyscope/src/main/resources/i18n/text/ur_gui_text"
			.lastIndexOf("resources/") + 10);
	
	/**
	 * Bundle that every getter reads. Its parent chain falls back from the exact locale to broader
	 * ones and finally to the base file, so a key absent from a translation still resolves if the
	 * base file has it.
	 */
	private final ResourceBundle resource;
	/**
	 * Bundle for Locale.ROOT, that is the base file with no locale suffix.
	 */
	private final ResourceBundle defaultResource;
	
	public TextResourceImpl(LocaleProvider provider)
	{
		// The locale is read once, here, so a later change in the provider does not reach an
		// existing instance. A null provider throws NullPointerException before any bundle is
		// loaded.
		this(provider.getLocale());
	}

	public TextResourceImpl(Locale locale)
	{
		// The bundle name is the path text after "resources/". lastIndexOf finds where that marker
		// starts, and adding 10, its length, skips past it, giving "i18n/text/ur_gui_text". The
		// root bundle is loaded first, so a missing base file fails the constructor with
		// MissingResourceException before the locale lookup runs.
		defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
		// getBundle throws MissingResourceException here, not in the getters, if no bundle for the
		// name can be found. When a locale has no file of its own, the lookup can settle on the
		// default locale's file or on the base file instead. Each call gets its own UTF8Control
		// instance.
		resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
	}
	
	private TextResourceImpl(ResourceBundle defaultBundle)
	{
		// Both fields point at one bundle, so locale and root lookups give the same text.
		defaultResource = defaultBundle;
		resource = defaultBundle;
	}
	
	/**
	 * Explanation of the active payload
	 */
	@Override
	public String activePayloadExplanation()
	{	
		// Catching Exception covers MissingResourceException for an absent key and
		// ClassCastException when the stored value is not a String. The same try-and-return-marker
		// shape repeats in every getter below.
		try
		{
			return resource.getString("activePayloadExplanation");
		}
		catch (Exception e)
		{
			// The marker is the key itself between exclamation marks, so the text seen on screen
			// can be searched for directly in the properties files.
			return "!activePayloadExplanation!";
		}
	}	
	
	/**
	 * The active payload
	 */
	@Override
	public String activePayload()
	{	
		try
		{
			return resource.getString("activePayload");
		}
		catch (Exception e)
		{
			return "!activePayload!";
		}
	}	
	
	/**
	 * The installation payload
	 */
	@Override
	public String installationPayload()
	{	
		try
		{
			return resource.getString("installationPayload");
		}
		catch (Exception e)
		{
			return "!installationPayload!";
		}
	}	

	/**
	 * Increment the integer number stored in the installation variable by "one"!
	 */
	@Override
	public String actionCardIncrementInstallationVariableWithOne()
	{	
		try
		{
			// Key spelling and case must match the properties file exactly; only this string
			// literal links the method to its entry.
			return resource.getString("Action_card_Increment_installation_variable_with_one");
		}
		catch (Exception e)
		{
			return "!Action_card_Increment_installation_variable_with_one!";
		}
	}	
	
	/**
	 * Explanation of automove
	 */
	@Override
	public String automoveExplanation()
	{	
		try
		{
			return resource.getString("AUTOMOVE_Explanation");
		}
		catch (Exception e)
		{
			return "!AUTOMOVE_Explanation!";
		}
	}

	/**
	 * A list of positions
	 */
	@Override
	public String aListOfPositions()
	{
		try
		{
			return resource.getString("A_list_of_positions");
		}
		catch (Exception e)
		{
			return "!A_list_of_positions!";
		}
	}	
	
	@Override
	public String About()
	{
		try
		{
			return resource.getString("About");
		}
		catch (Exception e)
		{
			return "!About!";
		}
	}	
	
	@Override
	public String Action()
	{
		try
		{
			return resource.getString("Action");
		}
		catch (Exception e)
		{
			return "!Action!";
		}
	}	
	
	@Override
	public String ActionInProgram()
	{
		try
		{
			return resource.getString("ActionInProgram");
		}
		catch (Exception e)
		{
			return "!ActionInProgram!";
		}
	}
	
	/**
	 * Add
	 */
	@Override
	public String Add()
	{
		try
		{
			return resource.getString("Add");
		}
		catch (Exception e)
		{
			return "!Add!";
		}
	}

	@Override
	public String addNode(String nodeType)
	{	
		try
		{
			// The template marks the insertion point with {nodeType}. Every occurrence is
			// replaced, and a template without it comes back unchanged. Example: "Add {nodeType}"
			// with "Waypoint" gives "Add Waypoint".
			String result = resource.getString("addNode");
			// The braces are escaped because replaceAll takes a regular expression. The
			// replacement text is parsed too. A "$" in nodeType is read as a group reference and
			// makes replaceAll throw, which lands in the catch and returns "!addNode!". A
			// backslash escapes the character after it instead of appearing itself. Appending ""
			// turns a null nodeType into the text "null" rather than throwing.
			result = result.replaceAll("\\{" + "nodeType" + "\\}", nodeType + "");
			return result;
		}
		catch (Exception e)
		{
			return "!addNode!";
		}
	}
	
	@Override
	public String removeNode(String nodeType)
	{	
		try
		{
			String result = resource.getString("removeNode");
			// Same substitution rules as addNode, including the handling of "$", backslash and
			// null in nodeType. Failure returns "!removeNode!".
			result = result.replaceAll("\\{" + "nodeType" + "\\}", nodeType + "");
			return result;
		}
		catch (Exception e)
		{
			return "!removeNode!";
		}
	}
	
	@Override
	public String noSuchChild(String nodeType)
	{	
		try
		{
			String result = resource.getString("noSuchChild");
			// Same substitution rules as addNode. Failure returns "!noSuchChild!".
			result = result.replaceAll("\\{" + "nodeType" + "\\}", nodeType + "");
			return result;
		}
		catch (Exception e)
		{
			return "!noSuchChild!";
		}
	}
	
	@Override
	public String addBeforeStartSequence()
	{
		try
		{
			return resource.getString("Add_Before_Start_Sequence");
		}
		catch (Exception e)
		{
			return "!Add_Before_Start_Sequence!";
		}
	}	
	
	/**
	 * Add waypoint
	 */
	@Override
	public String addWaypoint()
	{
		try
		{
			return resource.getString("Add_Waypoint");
		}
		catch (Exception e)
		{
			return "!Add_Waypoint!";
		}
	}	
	
	/**
	 * Add new point
	 */
	@Override
	public String addNewPoint()
	{
		try
		{
			return resource.getString("Add_new_point");
		}
		catch (Exception e)
		{
			return "!Add_new_point!";
		}
	}	
	
	/**
	 * Add waypoint after
	 */
	@Override
	public String addWaypointAfter()
	{
		try
		{
			return resource.getString("Add_waypoint_after");
		}
		catch (Exception e)
		{
			return "!Add_waypoint_after!";
		}
	}	
	
	/**
	 * Add waypoint before
	 */
	@Override
	public String addWaypointBefore()
	{
		try
		{
			return resource.getString("Add_waypoint_before");
		}
		catch (Exception e)
		{
			return "!Add_waypoint_before!";
		}
	}	
	
	@Override
	public String advancedTab()
	{
		try
		{
			return resource.getString("Advanced_tab");
		}
		catch (Exception e)
		{
			return "!Advanced_tab!";
		}
	}	
	
	/**
	 * After program loaded error
	 */
	@Override
	public String afterProgramLoadedError()
	{
		try
		{
			return resource.getString("After_Program_Loaded_Error");
		}
		catch (Exception e)
		{
			return "!After_Program_Loaded_Error!";
		}
	}

	/**
	 * All files
	 */
	@Override
	public String allFiles()
	{
		try
		{
			return resource.getString("All_Files");
		}
		catch (Exception e)
		{
			return "!All_Files!";
		}
	}	
	
	/**
	 * Already open
	 */
	@Override
	public String alreadyOpen()
	{
		try
		{
			return resource.getString("Already_open");
		}
		catch (Exception e)
		{
			return "!Already_open!";
		}
	}	

	/**
	 * Alternative DNS server
	 */
	@Override
	public String alternativeDnsServer()
	{
		try
		{
			return resource.getString("Alternative_DNS_server");
		}
		catch (Exception e)
		{
			return "!Alternative_DNS_server!";
		}
	}	
	
	/**
	 * Analog
	 */
	@Override
	public String Analog()
	{
		try
		{
			return resource.getString("Analog");
		}
		catch (Exception e)
		{
			return "!Analog!";
		}
	}	
	
	/**
	 * Anchor position
	 */
	@Override
	public String anchorPosition()
	{
		try
		{
			return resource.getString("Anchor_position");
		}
		catch (Exception e)
		{
			return "!Anchor_position!";
		}
	}	
	
	/**
	 * Angle
	 */
	@Override
	public String Angle()
	{
		try
		{
			return resource.getString("Angle");
		}
		catch (Exception e)
		{
			return "!Angle!";
		}
	}
	
	/**
	 * Apply settings
	 */
	@Override
	public String applySettings()
	{
		try
		{
			return resource.getString("Apply_settings");
		}
		catch (Exception e)
		{
			return "!Apply_settings!";
		}
	}

	/**
	 * reset settings
	 */
	@Override
	public String resetSettings()
	{
		try
		{
			return resource.getString("resetSettings");
		}
		catch (Exception e)
		{
			return "!resetSettings!";
		}
	}
	
	/**
	 * no-selection
	 */
	@Override
	public String noSelection()
	{
		try
		{
			return resource.getString("noSelection");
		}
		catch (Exception e)
		{
			return "!noSelection!";
		}
	}
	
	/**
	 * explanation
	 */
	@Override
	public String explanation()
	{
		try
		{
			return resource.getString("explanation");
		}
		catch (Exception e)
		{
			return "!explanation!";
		}
	}
	
	/**
	 * suggestion
	 */
	@Override
	public String suggestion()
	{
		try
		{
			return resource.getString("suggestion");
		}
		catch (Exception e)
		{
			return "!suggestion!";
		}
	}
	
	/**
	 * details
	 */
	@Override
	public String details()
	{
		try
		{
			return resource.getString("details");
		}
		catch (Exception e)
		{
			return "!details!";
		}
	}
	
	/**
	 * pleaseSelectEntry
	 */
	@Override
	public String pleaseSelectEntry()
	{
		try
		{
			return resource.getString("pleaseSelectEntry");
		}
		catch (Exception e)
		{
			return "!pleaseSelectEntry!";
		}
	}
	
	/**
	 * dateLog
	 */
	@Override
	public String dateLog()
	{
		try
		{
			return resource.getString("dateLog");
		}
		catch (Exception e)
		{
			return "!dateLog!";
		}
	}
	
	/**
	 * urcapsInstallationTabTitle
	 */
	@Override
	public String urcapsInstallationTabTitle()
	{
		try
		{
			return resource.getString("urcapsInstallationTabTitle");
		}
		catch (Exception e)
		{
			return "!urcapsInstallationTabTitle!";
		}
	}
	
	/**
	 * urcapsConfigurationTabTitle
	 */
	@Override
	public String urcapsConfigurationTabTitle()
	{
		try
		{
			return resource.getString("urcapsConfigurationTabTitle");
		}
		catch (Exception e)
		{
			return "!urcapsConfigurationTabTitle!";
		}
	}
	
	/**
	 * activeURCaps
	 */
	@Override
	public String activeURCaps()
	{
		try
		{
			return resource.getString("activeURCaps");
		}
		catch (Exception e)
		{
			return "!activeURCaps!";
		}
	}
	
	/**
	 * installURCap
	 */
	@Override
	public String installURCap()
	{
		try
		{
			return resource.getString("installURCap");
		}
		catch (Exception e)
		{
			return "!installURCap!";
		}
	}
	
	/**
	 * uninstallURCap
	 */
	@Override
	public String uninstallURCap()
	{
		try
		{
			return resource.getString("uninstallURCap");
		}
		catch (Exception e)
		{
			return "!uninstallURCap!";
		}
	}
	
	/**
	 * URCap
	 */
	@Override
	public String URCap()
	{
		try
		{
			return resource.getString("URCap");
		}
		catch (Exception e)
		{
			return "!URCap!";
		}
	}	
	
	/**
	 * URCap:
	 */
	@Override
	public String URCapColon()
	{
		try
		{
			return resource.getString("URCapColon");
		}
		catch (Exception e)
		{
			return "!URCapColon!";
		}
	}	
	
	/**
	 * URCap Files
	 */
	@Override
	public String urcapFiles()
	{
		try
		{
			return resource.getString("URCap_Files");
		}
		catch (Exception e)
		{
			return "!URCap_Files!";
		}
	}

	/**
	 * URCap Information
	 */
	@Override
	public String urcapInformation()
	{
		try
		{
			return resource.getString("URCap_Information");
		}
		catch (Exception e)
		{
			return "!URCap_Information!";
		}
	}

	/**
	 * URCap Name
	 */
	@Override
	public String urcapName()
	{
		try
		{
			return resource.getString("URCap_Name");
		}
		catch (Exception e)
		{
			return "!URCap_Name!";
		}
	}

	/**
	 * URCap Name:
	 */
	@Override
	public String urcapNameColon()
	{
		try
		{
			return resource.getString("URCap_Name_Colon");
		}
		catch (Exception e)
		{
			return "!URCap_Name_Colon!";
		}
	}

	/**
	 * URCap Version
	 */
	@Override
	public String urcapVersion()
	{
		try
		{
			return resource.getString("URCap_Version");
		}
		catch (Exception e)
		{
			return "!URCap_Version!";
		}
	}

	/**
	 * URCap Developer
	 */
	@Override
	public String urcapDeveloper()
	{
		try
		{
			return resource.getString("URCap_Developer");
		}
		catch (Exception e)
		{
			return "!URCap_Developer!";
		}
	}

	/**
	 * URCap ContactInfo
	 */
	@Override
	public String urcapContactinfo()
	{
		try
		{
			return resource.getString("URCap_ContactInfo");
		}
		catch (Exception e)
		{
			return "!URCap_ContactInfo!";
		}
	}

	/**
	 * URCap LicenseType
	 */
	@Override
	public String urcapLicensetype()
	{
		try
		{
			return resource.getString("URCap_LicenseType");
		}
		catch (Exception e)
		{
			return "!URCap_LicenseType!";
		}
	}

	/**
	 * URCap License
	 */
	@Override
	public String urcapLicense()
	{
		try
		{
			return resource.getString("URCap_License");
		}
		catch (Exception e)
		{
			return "!URCap_License!";
		}
	}

	/**
	 * URCap Copyright
	 */
	@Override
	public String urcapCopyright()
	{
		try
		{
			return resource.getString("URCap_Copyright");
		}
		catch (Exception e)
		{
			return "!URCap_Copyright!";
		}
	}

	/**
	 * URCap Description
	 */
	@Override
	public String urcapDescription()
	{
		try
		{
			return resource.getString("URCap_Description");
		}
		catch (Exception e)
		{
			return "!URCap_Description!";
		}
	}

	/**
	 * URCap RestartRequired
	 */
	@Override
	public String urcapRestartrequired()
	{
		try
		{
			return resource.getString("URCap_RestartRequired");
		}
		catch (Exception e)
		{
			return "!URCap_RestartRequired!";
		}
	}

	/**
	 * URCap ErrorHeader
	 */
	@Override
	public String urcapErrorheader()
	{
		try
		{
			return resource.getString("URCap_ErrorHeader");
		}
		catch (Exception e)
		{
			return "!URCap_ErrorHeader!";
		}
	}

	/**
	 * URCap ErrorContact
	 */
	@Override
	public String urcapErrorcontact()
	{
		try
		{
			return resource.getString("URCap_ErrorContact");
		}
		catch (Exception e)
		{
			return "!URCap_ErrorContact!";
		}
	}

	/**
	 * URCap UnhandledException
	 */
	@Override
	public String urcapUnhandledexception()
	{
		try
		{
			return resource.getString("URCap_UnhandledException");
		}
		catch (Exception e)
		{
			return "!URCap_UnhandledException!";
		}
	}
	
	@Override
	public String clearName()
	{
		try
		{
			return resource.getString("Clear_name");
		}
		catch (Exception e)
		{
			return "!Clear_name!";
		}
	}	
	
	/**
	 * confirm resolve safety errors title
	 */
	@Override
	public String confirmResolveSafetyErrorsTitle()
	{
		try
		{
			return resource.getString("confirmResolveSafetyErrorsTitle");
		}
		catch (Exception e)
		{
			return "!confirmResolveSafetyErrorsTitle!";
		}
	}
	
	/**
	 * errorsInSafetySetup
	 */
	@Override
	public String errorsInSafetySetup()
	{
		try
		{
			// Also used as the replacement for {@errorsInSafetySetup} in
			// confirmResolveSafetyErrorsExplanation. A missing key here breaks both messages.
			return resource.getString("errorsInSafetySetup");
		}
		catch (Exception e)
		{
			return "!errorsInSafetySetup!";
		}
	}
	
	/**
	 * confirm resolve safety errors explanation
	 */
	@Override
	public String confirmResolveSafetyErrorsExplanation()
	{
		try
		{
			// The template pulls in three other keys through placeholders written as {@key}, so
			// the explanation stays in step with the separately translated heading and button
			// labels.
			String result = resource.getString("confirmResolveSafetyErrorsExplanation");
			// All three referenced keys must exist. If any of these lookups throws, the whole
			// message falls back to "!confirmResolveSafetyErrorsExplanation!" even though the
			// template itself was found.
			result = result.replaceAll("\\{" + "@errorsInSafetySetup" + "\\}", resource.getString("errorsInSafetySetup"));
			// Replacements run in sequence, so text inserted by an earlier step is searched again
			// by the later ones. Bundle text used as a replacement is parsed like nodeType in
			// addNode: a "$" in the translated label makes replaceAll throw into the catch.
			result = result.replaceAll("\\{" + "@confirmResolveSafetyErrorsAction" + "\\}", resource.getString("confirmResolveSafetyErrorsAction"));
			result = result.replaceAll("\\{" + "@confirmResolveSafetyErrorsCancel" + "\\}", resource.getString("confirmResolveSafetyErrorsCancel"));
			// Placeholders other than these three, and unknown {@...} names, are left in the
			// returned text as written.
			return result;
		}
		catch (Exception e)
		{
			return "!confirmResolveSafetyErrorsExplanation!";
		}
	}
	
	/**
	 * confirm resolve safety errors action
	 */
	@Override
	public String confirmResolveSafetyErrorsAction()
	{
		try
		{
			// Also used as the replacement for {@confirmResolveSafetyErrorsAction} in
			// confirmResolveSafetyErrorsExplanation. A change here shows in both places.
			return resource.getString("confirmResolveSafetyErrorsAction");
		}
		catch (Exception e)
		{
			return "!confirmResolveSafetyErrorsAction!";
		}
	}

	/**
	 * confirm resolve safety errors cancel
	 */
	@Override
	public String confirmResolveSafetyErrorsCancel()
	{
		try
		{
			// Also used as the replacement for {@confirmResolveSafetyErrorsCancel} in
			// confirmResolveSafetyErrorsExplanation. A change here shows in both places.
			return resource.getString("confirmResolveSafetyErrorsCancel");
		}
		catch (Exception e)
		{
			return "!confirmResolveSafetyErrorsCancel!";
		}
	}
	
	/**
	 * confirm changes 2 safety settings title
	 */
	@Override
	public String confirmChangesToTheSettingsTitle()
	{
		try
		{
			return resource.getString("confirmChangesToTheSettingsTitle");
		}
		catch (Exception e)
		{
			return "!confirmChangesToTheSettingsTitle!";
		}
	}	
	
	/**
	 * confirm changes 2 safety settings update  button
	 */
	@Override
	public String confirmChangesToTheSettingsAction()
	{
		try
		{
			return resource.getString("confirmChangesToTheSettingsAction");
		}
		catch (Exception e)
		{
			return "!confirmChangesToTheSettingsAction!";
		}
	}
	
	/**
	 * confirm changes 2 safety settings cancel button
	 */
	@Override
	public String confirmChangesToTheSettingsCancel()
	{
		try
		{
			return resource.getString("confirmChangesToTheSettingsCancel");
		}
		catch (Exception e)
		{
			return "!confirmChangesToTheSettingsCancel!";
		}
	}

	/**
	 * confirm unsaved changes dialog title
	 */
	@Override
	public String confirmUnsavedChangesTitle()
	{
		try
		{
			return resource.getString("confirmUnsavedChangesTitle");
		}
		catch (Exception e)
		{
			return "!confirmUnsavedChangesTitle!";
		}
	}
	
	/**
	 * confirm unsaved changes dialog explanation
	 */
	@Override
	public String confirmUnsavedChangesExplanation()
	{
		try
		{
			return resource.getString("confirmUnsavedChangesExplanation");
		}
		catch (Exception e)
		{
			return "!confirmUnsavedChangesExplanation!";
		}
	}
	
	/**
	 * confirm unsaved changes dialog action button
	 */
	@Override
	public String confirmUnsavedChangesAction()
	{
		try
		{
			return resource.getString("confirmUnsavedChangesAction");
		}
		catch (Exception e)
		{
			return "!confirmUnsavedChangesAction!";
		}
	}
	
	/**
	 * confirm convert safety to G5 dialog title
	 */
	@Override
	public String confirmConvertSafetyToG5Title()
	{
		try
		{
			return resource.getString("confirmConvertSafetyToG5Title");
		}
		catch (Exception e)
		{
			return "!confirmConvertSafetyToG5Title!";
		}
	}	
	
	/**
	 * confirm convert safety to G5 dialog explanation
	 */
	@Override
	public String confirmConvertSafetyToG5Explanation()
	{
		try
		{
			return resource.getString("confirmConvertSafetyToG5Explanation");
		}
		catch (Exception e)
		{
			return "!confirmConvertSafetyToG5Explanation!";
		}
	}	
	
	/**
	 * confirm convert safety to G5 dialog action
	 */
	@Override
	public String confirmConvertSafetyToG5Action()
	{
		try
		{
			return resource.getString("confirmConvertSafetyToG5Action");
		}
		catch (Exception e)
		{
			return "!confirmConvertSafetyToG5Action!";
		}
	}
	
	/**
	 * confirm convert safety to G5 dialog cancel
	 */
	@Override
	public String confirmConvertSafetyToG5Cancel()
	{
		try
		{
			return resource.getString("confirmConvertSafetyToG5Cancel");
		}
		catch (Exception e)
		{
			return "!confirmConvertSafetyToG5Cancel!";
		}
	}	
	
	/**
	 * error in safety setup
	 */
	@Override
	public String errorInSafetySetupTitle()
	{
		try
		{
			return resource.getString("errorInSafetySetupTitle");
		}
		catch (Exception e)
		{
			return "!errorInSafetySetupTitle!";
		}
	}	
	
	@Override
	public String errorInSafetySetupExplanation()
	{
		try
		{
			return resource.getString("errorInSafetySetupExplanation");
		}
		catch (Exception e)
		{
			return "!errorInSafetySetupExplanation!";
		}
	}
	
	/**
	 * error in rename file name
	 */
	@Override
	public String errorInRenameFileName()
	{
		try
		{
			return resource.getString("errorInRenameFileName");
		}
		catch (Exception e)
		{
			return "!errorInRenameFileName!";
		}
	}	
	
	/**
	 * error in rename file name explanation
	 */
	@Override
	public String errorInRenameFileNameExplanation()
	{
		try
		{
			return resource.getString("errorInRenameFileNameExplanation");
		}
		catch (Exception e)
		{
			return "!errorInRenameFileNameExplanation!";
		}
	}
	
	/**
	 * error in rename directory name
	 */
	@Override
	public String errorInRenameDirectoryName()
	{
		try
		{
			return resource.getString("errorInRenameDirectoryName");
		}
		catch (Exception e)
		{
			return "!errorInRenameDirectoryName!";
		}
	}	
	
	/**
	 * error in rename directory name explanation
	 */
	@Override
	public String errorInRenameDirectoryNameExplanation()
	{
		try
		{
			return resource.getString("errorInRenameDirectoryNameExplanation");
		}
		catch (Exception e)
		{
			return "!errorInRenameDirectoryNameExplanation!";
		}
	}
	
	/**
	 * checksum failed when loading safety settings title
	 */
	@Override
	public String errorChecksumFailedWhenLoadingSafetySettingsTitle()
	{
		try
		{
			return resource.getString("errorChecksumFailedWhenLoadingSafetySettingsTitle");
		}
		catch (Exception e)
		{
			return "!errorChecksumFailedWhenLoadingSafetySettingsTitle!";
		}
	}	
	
	/**
	 * checksum failed when loading safety settings explanation
	 */
	@Override
	public String errorChecksumFailedWhenLoadingSafetySettingsExplanation()
	{
		try
		{
			return resource.getString("errorChecksumFailedWhenLoadingSafetySettingsExplanation");
		}
		catch (Exception e)
		{
			return "!errorChecksumFailedWhenLoadingSafetySettingsExplanation!";
		}
	}
	
	/**
	 * firm ware update failed
	 */
	@Override
	public String firmwareUpdateFailureTitle()
	{
		try
		{
			return resource.getString("firmwareUpdateFailureTitle");
		}
		catch (Exception e)
		{
			return "!firmwareUpdateFailureTitle!";
		}
	}
	
	/**
	 * firm ware update failed explanation
	 */
	@Override
	public String firmwareUpdateFailureExplanation()
	{
		try
		{
			return resource.getString("firmwareUpdateFailureExplanation");
		}
		catch (Exception e)
		{
			return "!firmwareUpdateFailureExplanation!";
		}
	}
	
	/**
	 * firm ware update failed suggestion
	 */
	@Override
	public String firmwareUpdateFailureSuggestion()
	{
		try
		{
			return resource.getString("firmwareUpdateFailureSuggestion");
		}
		catch (Exception e)
		{
			return "!firmwareUpdateFailureSuggestion!";
		}
	}
	
	/**
	 * firmwareUpdateSuccessMessage
	 */
	@Override
	public String firmwareUpdateSuccessMessage()
	{
		try
		{
			return resource.getString("firmwareUpdateSuccessMessage");
		}
		catch (Exception e)
		{
			return "!firmwareUpdateSuccessMessage!";
		}
	}
	
	/**
	 * error gui fault from mismatch
	 */
	@Override
	public String errorGuiFaultFromMismatch()
	{
		try
		{
			return resource.getString("errorGuiFaultFromMismatch");
		}
		catch (Exception e)
		{
			return "!errorGuiFaultFromMismatch!";
		}
	}

	/**
	 * applying safety settings to controller...
	 */
	@Override
	public String applyingSafetySettingsToController()
	{
		try
		{
			return resource.getString("applyingSafetySettingsToController");
		}
		catch (Exception e)
		{
			return "!applyingSafetySettingsToController!";
		}
	}
	
	/**
	 * infoInConfirmationDialogOfBoundaries
	 */
	@Override
	public String infoInConfirmationDialogOfBoundaries()
	{
		try
		{
			return resource.getString("infoInConfirmationDialogOfBoundaries");
		}
		catch (Exception e)
		{
			return "!infoInConfirmationDialogOfBoundaries!";
		}
	}
	
	/**
	 * infoInConfirmationDialogOfToolBoundaries
	 */
	@Override
	public String infoInConfirmationDialogOfToolBoundaries()
	{
		try
		{
			return resource.getString("infoInConfirmationDialogOfToolBoundaries");
		}
		catch (Exception e)
		{
			return "!infoInConfirmationDialogOfToolBoundaries!";
		}
	}
	
	/**
	 * infoInConfirmationDialogOfIOs
	 */
	@Override
	public String infoInConfirmationDialogOfIOs()
	{
		try
		{
			return resource.getString("infoInConfirmationDialogOfIOs");
		}
		catch (Exception e)
		{
			return "!infoInConfirmationDialogOfIOs!";
		}
	}

	/**
	 * cancel button in the dialog robotPositionVerification
	 */
	@Override
	public String robotPositionVerifiedCancel()
	{
		try
		{
			return resource.getString("robotPositionVerifiedCancel");
		}
		catch (Exception e)
		{
			return "!robotPositionVerifiedCancel!";
		}
	}
	
	/**
	 * action button in the dialog robotPositionVerification
	 */
	@Override
	public String robotPositionVerifiedAction()
	{
		try
		{
			return resource.getString("robotPositionVerifiedAction");
		}
		catch (Exception e)
		{
			return "!robotPositionVerifiedAction!";
		}
	}	
	
	/**
	 * title in the dialog robotPositionVerification
	 */
	@Override
	public String robotPositionVerificationTitle()
	{
		try
		{
			return resource.getString("robotPositionVerificationTitle");
		}
		catch (Exception e)
		{
			return "!robotPositionVerificationTitle!";
		}
	}

	/**
	 * jointPositionsVerifedFromGraphics
	 */
	@Override
	public String jointPositionsVerifedFromGraphics()
	{
		try
		{
			// The key must match the properties file letter for letter, as written here.
			return resource.getString("jointPositionsVerifedFromGraphics");
		}
		catch (Exception e)
		{
			return "!jointPositionsVerifedFromGraphics!";
		}
	}

	/**
	 * Approach
	 */
	@Override
	public String Approach()
	{
		try
		{
			return resource.getString("Approach");
		}
		catch (Exception e)
		{
			return "!Approach!";
		}
	}	
	
	/**
	 * are you sure
	 */
	@Override
	public String areYouSure()
	{
		try
		{
			return resource.getString("Are_you_sure");
		}
		catch (Exception e)
		{
			return "!Are_you_sure!";
		}
	}	

	/**
	 * assignmentOperatorADecimalNumber
	 */
	@Override
	public String assignmentOperatorADecimalNumber()
	{
		try
		{
			// The Assignment_Operator_ keys share a prefix in the properties file. The method
			// names drop the underscores, so search by key, not by method name, when editing
			// translations.
			return resource.getString("Assignment_Operator_A_decimal_number");
		}
		catch (Exception e)
		{
			return "!Assignment_Operator_A_decimal_number!";
		}
	}	

	/**
	 * assignmentOperatorATextString
	 */
	@Override
	public String assignmentOperatorATextString()
	{
		try
		{
			return resource.getString("Assignment_Operator_A_text_string");
		}
		catch (Exception e)
		{
			return "!Assignment_Operator_A_text_string!";
		}
	}	

	/**
	 * assignmentOperatorAWholeNumber
	 */
	@Override
	public String assignmentOperatorAWholeNumber()
	{
		try
		{
			return resource.getString("Assignment_Operator_A_whole_number");
		}
		catch (Exception e)
		{
			return "!Assignment_Operator_A_whole_number!";
		}
	}	

	/**
	 * assignmentOperatorOperatorMessage
	 */
	@Override
	public String assignmentOperatorOperatorMessage()
	{
		try
		{
			return resource.getString("Assignment_Operator_Operator_message");
		}
		catch (Exception e)
		{
			return "!Assignment_Operator_Operator_message!";
		}
	}	

	/**
	 * assignmentOperatorRequestTheOperatorFor
	 */
	@Override
	public String assignmentOperatorRequestTheOperatorFor()
	{
		try
		{
			return resource.getString("Assignment_Operator_Request_the_operator_for");
		}
		catch (Exception e)
		{
			return "!Assignment_Operator_Request_the_operator_for!";
		}
	}	

	/**
	 * assignmentOperatorYesOrNo
	 */
	@Override
	public String assignmentOperatorYesOrNo()
	{
		try
		{
			return resource.getString("Assignment_Operator_Yes_or_No");
		}
		catch (Exception e)
		{
			return "!Assignment_Operator_Yes_or_No!";
		}
	}	

	/**
	 * assignment value from
	 */
	@Override
	public String assignmentValuefrom()
	{
		try
		{
			// The key mixes an underscore with camel case ("Assignment_valueFrom"). The method
			// name lower-cases the F, so the two differ in case as well as punctuation.
			return resource.getString("Assignment_valueFrom");
		}
		catch (Exception e)
		{
			return "!Assignment_valueFrom!";
		}
	}	
	
	@Override
	public String Auto()
	{
		try
		{
			return resource.getString("Auto");
		}
		catch (Exception e)
		{
			return "!Auto!";
		}
	}	
	
	/**
	 * avgRobotPower
	 */
	@Override
	public String avgRobotPower()
	{
		try
		{
			return resource.getString("Avg_Robot_Power");
		}
		catch (Exception e)
		{
			return "!Avg_Robot_Power!";
		}
	}

	/**
	 * axisAngles
	 */
	@Override
	public String axisAngles()
	{
		try
		{
			return resource.getString("Axis_angles");
		}
		catch (Exception e)
		{
			return "!Axis_angles!";
		}
	}
	
	@Override
	public String BACK()
	{
		try
		{
			// Upper-case method and key. Lookup is case-sensitive, so "Back" would not find this
			// entry.
			return resource.getString("BACK");
		}
		catch (Exception e)
		{
			return "!BACK!";
		}
	}
	
	/**
	 * backdriveVerticalHtml
	 */
	@Override
	public String backdriveVerticalHtml()
	{
		try
		{
			// The value is returned exactly as stored; no placeholder substitution or escaping is
			// applied.
			return resource.getString("Backdrive_vertical_html");
		}
		catch (Exception e)
		{
			return "!Backdrive_vertical_html!";
		}
	}
/**
 * Looks up localized text strings from a resource bundle, substituting
 * placeholder values where the text requires them.
 */
	/**
	 * Every string returned here comes from this bundle. Each getter catches any exception from
	 * the lookup, so a null bundle, an absent key or a value that is not a String all produce the
	 * marker text "!key!" instead of an exception reaching the caller.
	 */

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
/**
 * Implements TextResource methods that look up localized text strings in a ResourceBundle, with
 * placeholder substitution and a fallback value when the lookup fails.
 */
    /**
     * Every method reads its text from this bundle. When a lookup fails for any reason (missing
     * key, a non-string value, or no bundle at all), the method returns the key wrapped in "!", so
     * an untranslated entry shows up visibly in the UI instead of throwing.
     */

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
/**
 * Each accessor reads one key from the bundle and, for parameterised messages, fills named
 * placeholders by text substitution. Any exception during lookup or substitution is caught, and
 * the key is returned wrapped in exclamation marks. A missing or broken entry therefore shows up
 * as visible text such as "!Exit!" instead of an exception in the caller.
 */
    /**
     * Every accessor uses this without a check. If it is null, the NullPointerException is caught
     * like any other and each call returns its "!key!" fallback.
     */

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
/*
 * Text lookup methods that read localized strings from a resource bundle and fall back to a
 * marked placeholder when a lookup fails. Some methods also substitute values into a
 * placeholder token.
 */

	/**
	 * Source of every string in this class; it is only read here, so the language of the texts
	 * depends entirely on which bundle this instance holds.
	 */
	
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

/**
 * Reads localized texts from a resource bundle. When a lookup fails, the
 * key wrapped in '!' is returned instead.
 */

	/**
	 * Every accessor reads from this bundle and never writes to it. If it is null, each getString
	 * call throws NullPointerException, which is caught, so every method returns its "!key!"
	 * marker.
	 */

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
	 * The expression text is inserted literally, so a '$' or '\' in it is kept as written.
	 */
	@Override
	public String undefinedexpressionMessage(String expressionText) {
		try {
			String result = resource.getString("UndefinedExpression_Message");
			result = result.replaceAll("\\{expressionText\\}", Matcher.quoteReplacement("" + expressionText));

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
/**
 * Localized text accessors for safety, robot, and save-related messages,
 * each looking up a key in the resource bundle and falling back to a
 * marked placeholder string when the lookup fails.
 */
	/**
	 * This is the bundle that every accessor reads. Each method catches any Exception from its
	 * lookup and returns a placeholder instead. Examples are a missing key
	 * (MissingResourceException) or a null bundle (NullPointerException), so no accessor passes an
	 * Exception to its caller.
	 */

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

// Text lookup methods that read localized strings from a ResourceBundle, with fallback
// placeholders when a lookup fails.

    /**
     * Every getter reads this bundle. ResourceBundle.getString searches the parent chain before
     * giving up. A key found nowhere throws MissingResourceException, a value that is not a String
     * throws ClassCastException, and a null reference here throws NullPointerException. Each
     * method catches all of these and returns its placeholder, so no lookup in this class ever
     * throws to the caller.
     */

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

/*
 * Text lookup methods that read localized strings from a resource bundle, with placeholder
 * substitution and fallback values when a lookup fails.
 */
    /**
     * Every lookup in this class goes through this one bundle. The language shown is fixed by
     * whichever bundle this field holds, and nothing here switches locale.
     */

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
// Accessor methods that look up localized UI text by key from a resource bundle, substitute
// placeholders where needed, and fall back to a marked default string when a lookup fails.

    /**
     * Every accessor reads from this bundle. Any exception from a lookup or substitution is turned
     * into the key wrapped in exclamation marks, so callers always get a non-null string back.
     */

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
	
/**
 * Supplies each user-facing label of the TextResource interface from one ResourceBundle. Every
 * method follows the same pattern: look up a fixed key and, on any failure, return that key
 * wrapped in '!' characters. A missing translation then shows up on screen as a visible marker
 * instead of an exception.
 */

  /**
   * All lookups go through this bundle. getString also searches the bundle's parent chain before
   * it gives up on a key.
   */

  @Override
  public String euromap67OutputEnableEjectorBack() {
    // This try/catch is repeated in every method below. When copying it, change the key in the
    // lookup and the key in the fallback together, so the marker always names the key that was
    // actually missing.
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_EJECTOR_BACK!";
    }
  }

  @Override
  public String euromap67OutputEnableEjectorForward() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_EJECTOR_FORWARD!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers1ToPos1() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_1!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers1ToPos2() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_1_TO_POS_2!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers2ToPos1() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_1!";
    }
  }

  @Override
  public String euromap67OutputEnableMoveCorePullers2ToPos2() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_ENABLE_MOVE_CORE_PULLERS_2_TO_POS_2!";
    }
  }

  @Override
  public String euromap67OutputManufacturerDependentC5() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C5!";
    }
  }

  @Override
  public String euromap67OutputFutureUseReservedC6() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C6!";
    }
  }

  @Override
  public String euromap67OutputFutureUseReservedC7() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_FUTURE_USE_RESERVED_C7!";
    }
  }

  @Override
  public String euromap67OutputManufacturerDependentC8() {
    try {
      return resource.getString("EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8");
    } catch (Exception x) {
      return "!EUROMAP67_OUTPUT_MANUFACTURER_DEPENDENT_C8!";
    }
  }

  @Override
  public String euromap67InputReject() {
    try {
      return resource.getString("EUROMAP67_INPUT_REJECT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_REJECT!";
    }
  }

  @Override
  public String euromap67InputMouldClosed() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULD_CLOSED");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULD_CLOSED!";
    }
  }

  @Override
  public String euromap67InputMouldOpenPosition() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULD_OPEN_POSITION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULD_OPEN_POSITION!";
    }
  }

  /**
   * The key is looked up exactly as spelled here, "POSISTION" included. The bundle entry must use
   * the same spelling or the '!' marker is returned.
   */
  @Override
  public String euromap67InputIntermediateMouldOpeningPosistion() {
    try {
      return resource.getString("EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSISTION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_INTERMEDIATE_MOULD_OPENING_POSISTION!";
    }
  }

  @Override
  public String euromap67InputFutureUseReservedZc5() {
    try {
      return resource.getString("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC5!";
    }
  }

  @Override
  public String euromap67InputFutureUseReservedZc6() {
    try {
      return resource.getString("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC6!";
    }
  }

  @Override
  public String euromap67InputFutureUseReservedZc7() {
    try {
      return resource.getString("EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_FUTURE_USE_RESERVED_ZC7!";
    }
  }

  @Override
  public String euromap67InputManufacturerDependentZc8() {
    try {
      return resource.getString("EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MANUFACTURER_DEPENDENT_ZC8!";
    }
  }

  @Override
  public String euromap67InputEnableOperationWithRobot() {
    try {
      return resource.getString("EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_ENABLE_OPERATION_WITH_ROBOT!";
    }
  }

  @Override
  public String euromap67InputEjectorBackPosition() {
    try {
      return resource.getString("EUROMAP67_INPUT_EJECTOR_BACK_POSITION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_EJECTOR_BACK_POSITION!";
    }
  }

  @Override
  public String euromap67InputEjectorForwardPosition() {
    try {
      return resource.getString("EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_EJECTOR_FORWARD_POSITION!";
    }
  }

  @Override
  public String euromap67InputCorePullers1InPos1() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_1!";
    }
  }

  @Override
  public String euromap67InputCorePullers1InPos2() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_1_IN_POS_2!";
    }
  }

  @Override
  public String euromap67InputCorePullers2InPos1() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_1!";
    }
  }

  @Override
  public String euromap67InputCorePullers2InPos2() {
    try {
      return resource.getString("EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_CORE_PULLERS_2_IN_POS_2!";
    }
  }

  @Override
  public String euromap67InputMouldingAreaFreeSignalActivated() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULDING_AREA_FREE_SIGNAL_ACTIVATED!";
    }
  }

  @Override
  public String euromap67InputRobotEmergencyStopped() {
    try {
      return resource.getString("EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_ROBOT_EMERGENCY_STOPPED!";
    }
  }

  @Override
  public String euromap67InputEmergencyStopMachine() {
    try {
      return resource.getString("EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_EMERGENCY_STOP_MACHINE!";
    }
  }

  @Override
  public String euromap67InputSafetyDevicesOfMachine() {
    try {
      return resource.getString("EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_SAFETY_DEVICES_OF_MACHINE!";
    }
  }

  @Override
  public String euromap67InputSupplyFromRobot() {
    try {
      return resource.getString("EUROMAP67_INPUT_SUPPLY_FROM_ROBOT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_SUPPLY_FROM_ROBOT!";
    }
  }

  @Override
  public String euromap67InputMouldingMachine24vPresent() {
    try {
      return resource.getString("EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT");
    } catch (Exception x) {
      return "!EUROMAP67_INPUT_MOULDING_MACHINE_24V_PRESENT!";
    }
  }

  /**
   * From here on, keys are camelCase and mirror the method names. Bundle keys are case-sensitive,
   * so they must match these strings exactly.
   */
  @Override
  public String setRobotOperationModeOutputTrue() {
    try {
      return resource.getString("setRobotOperationModeOutputTrue");
    } catch (Exception x) {
      return "!setRobotOperationModeOutputTrue!";
    }
  }

  @Override
  public String setRobotOperationModeOutputFalse() {
    try {
      return resource.getString("setRobotOperationModeOutputFalse");
    } catch (Exception x) {
      return "!setRobotOperationModeOutputFalse!";
    }
  }

  @Override
  public String setMouldAreaFreeOutputTrue() {
    try {
      return resource.getString("setMouldAreaFreeOutputTrue");
    } catch (Exception x) {
      return "!setMouldAreaFreeOutputTrue!";
    }
  }

  @Override
  public String setMouldAreaFreeOutputFalse() {
    try {
      return resource.getString("setMouldAreaFreeOutputFalse");
    } catch (Exception x) {
      return "!setMouldAreaFreeOutputFalse!";
    }
  }

  @Override
  public String setMouldClosureOutputTrue() {
    try {
      return resource.getString("setMouldClosureOutputTrue");
    } catch (Exception x) {
      return "!setMouldClosureOutputTrue!";
    }
  }

  /**
   * Both the method name and the key end in lowercase "false". A bundle entry named
   * "setMouldClosureOutputFalse" would not be found by this lookup.
   */
  @Override
  public String setMouldClosureOutputfalse() {
    try {
      return resource.getString("setMouldClosureOutputfalse");
    } catch (Exception x) {
      return "!setMouldClosureOutputfalse!";
    }
  }

  @Override
  public String setEnableFullMouldOpeningOutputTrue() {
    try {
      return resource.getString("setEnableFullMouldOpeningOutputTrue");
    } catch (Exception x) {
      return "!setEnableFullMouldOpeningOutputTrue!";
    }
  }

  @Override
  public String setEnableFullMouldOpeningOutputFalse() {
    try {
      return resource.getString("setEnableFullMouldOpeningOutputFalse");
    } catch (Exception x) {
      return "!setEnableFullMouldOpeningOutputFalse!";
    }
  }

  @Override
  public String setEnableEjectorBackOutputTrue() {
    try {
      return resource.getString("setEnableEjectorBackOutputTrue");
    } catch (Exception x) {
      return "!setEnableEjectorBackOutputTrue!";
    }
  }

  /**
   * The key starts with "setenable", with a lowercase e, matching the method name. It must appear
   * that way in the bundle.
   */
  @Override
  public String setenableEjectorForwardOutputTrue() {
    try {
      return resource.getString("setenableEjectorForwardOutputTrue");
    } catch (Exception x) {
      return "!setenableEjectorForwardOutputTrue!";
    }
  }

  @Override
  public String setEnableEjectorBackOutputFalse() {
    try {
      return resource.getString("setEnableEjectorBackOutputFalse");
    } catch (Exception x) {
      return "!setEnableEjectorBackOutputFalse!";
    }
  }

  @Override
  public String setEnableEjectorForwardOutputFalse() {
    try {
      return resource.getString("setEnableEjectorForwardOutputFalse");
    } catch (Exception x) {
      return "!setEnableEjectorForwardOutputFalse!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to1False() {
    try {
      return resource.getString("setEnableMoveCorePullers1to1False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to1False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to2False() {
    try {
      return resource.getString("setEnableMoveCorePullers1to2False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to2False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to1False() {
    try {
      return resource.getString("setEnableMoveCorePullers2to1False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to1False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to2False() {
    try {
      return resource.getString("setEnableMoveCorePullers2to2False");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to2False!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to1True() {
    try {
      return resource.getString("setEnableMoveCorePullers1to1True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to1True!";
    }
  }

  @Override
  public String setEnableMoveCorePullers1to2True() {
    try {
      return resource.getString("setEnableMoveCorePullers1to2True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers1to2True!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to1True() {
    try {
      return resource.getString("setEnableMoveCorePullers2to1True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to1True!";
    }
  }

  @Override
  public String setEnableMoveCorePullers2to2True() {
    try {
      return resource.getString("setEnableMoveCorePullers2to2True");
    } catch (Exception x) {
      return "!setEnableMoveCorePullers2to2True!";
    }
  }

  @Override
  public String testOutputEnableMouldClosureTrue() {
    try {
      return resource.getString("testOutputEnableMouldClosureTrue");
    } catch (Exception x) {
      return "!testOutputEnableMouldClosureTrue!";
    }
  }

  @Override
  public String testOutputEnableMouldClosureFalse() {
    try {
      return resource.getString("testOutputEnableMouldClosureFalse");
    } catch (Exception x) {
      return "!testOutputEnableMouldClosureFalse!";
    }
  }

  @Override
  public String testRobotOperationModeOutputFalse() {
    try {
      return resource.getString("testRobotOperationModeOutputFalse");
    } catch (Exception x) {
      return "!testRobotOperationModeOutputFalse!";
    }
  }

  @Override
  public String testEnableEjectorBackOutputFalse() {
    try {
      return resource.getString("testEnableEjectorBackOutputFalse");
    } catch (Exception x) {
      return "!testEnableEjectorBackOutputFalse!";
    }
  }

  @Override
  public String testEnableEjectorForwardOutputFalse() {
    try {
      return resource.getString("testEnableEjectorForwardOutputFalse");
    } catch (Exception x) {
      return "!testEnableEjectorForwardOutputFalse!";
    }
  }

  @Override
  public String testMAFOutputTrue() {
    try {
      return resource.getString("testMAFOutputTrue");
    } catch (Exception x) {
      return "!testMAFOutputTrue!";
    }
  }

  /**
   * These four methods and their keys start with a capital "Test", unlike the "test" keys above.
   * Because keys are case-sensitive, the two groups are separate entries.
   */
  @Override
  public String TestEjectorForwardPositionInputTrue() {
    try {
      return resource.getString("TestEjectorForwardPositionInputTrue");
    } catch (Exception x) {
      return "!TestEjectorForwardPositionInputTrue!";
    }
  }

  @Override
  public String TestEjectorForwardPositionInputFalse() {
    try {
      return resource.getString("TestEjectorForwardPositionInputFalse");
    } catch (Exception x) {
      return "!TestEjectorForwardPositionInputFalse!";
    }
  }

  @Override
  public String TestEjectorBackPositionInputTrue() {
    try {
      return resource.getString("TestEjectorBackPositionInputTrue");
    } catch (Exception x) {
      return "!TestEjectorBackPositionInputTrue!";
    }
  }

  @Override
  public String TestEjectorBackPositionInputFalse() {
    try {
      return resource.getString("TestEjectorBackPositionInputFalse");
    } catch (Exception x) {
      return "!TestEjectorBackPositionInputFalse!";
    }
  }

  @Override
  public String testEnableOperationWithRobotInputTrue() {
    try {
      return resource.getString("testEnableOperationWithRobotInputTrue");
    } catch (Exception x) {
      return "!testEnableOperationWithRobotInputTrue!";
    }
  }

  @Override
  public String testMouldOpenPositionInputTrue() {
    try {
      return resource.getString("testMouldOpenPositionInputTrue");
    } catch (Exception x) {
      return "!testMouldOpenPositionInputTrue!";
    }
  }

  /**
   * "Euromap67" is a key of its own. It is unrelated to the upper-case "EUROMAP67_" keys, since
   * lookup is case-sensitive.
   */
  @Override
  public String Euromap67() {
    try {
      return resource.getString("Euromap67");
    } catch (Exception x) {
      return "!Euromap67!";
    }
  }

  @Override
  public String makePopupAndPauseUntilContinue() {
    try {
      return resource.getString("makePopupAndPauseUntilContinue");
    } catch (Exception x) {
      return "!makePopupAndPauseUntilContinue!";
    }
  }

  @Override
  public String waitUntilMouldClosedInputTrue() {
    try {
      return resource.getString("waitUntilMouldClosedInputTrue");
    } catch (Exception x) {
      return "!waitUntilMouldClosedInputTrue!";
    }
  }

  @Override
  public String waitUntilMouldOpenPositionInputTrue() {
    try {
      return resource.getString("waitUntilMouldOpenPositionInputTrue");
    } catch (Exception x) {
      return "!waitUntilMouldOpenPositionInputTrue!";
    }
  }

  @Override
  public String waitUntilEjectorBackPositionInputTrue() {
    try {
      return resource.getString("waitUntilEjectorBackPositionInputTrue");
    } catch (Exception x) {
      return "!waitUntilEjectorBackPositionInputTrue!";
    }
  }

  @Override
  public String waitUntilEjectorForwardPositionInputTrue() {
    try {
      return resource.getString("waitUntilEjectorForwardPositionInputTrue");
    } catch (Exception x) {
      return "!waitUntilEjectorForwardPositionInputTrue!";
    }
  }

  /**
   * Status, Machine, Control and Safety use single-word keys that equal the method names.
   */
  @Override
  public String Status() {
    try {
      return resource.getString("Status");
    } catch (Exception x) {
      return "!Status!";
    }
  }

  @Override
  public String Machine() {
    try {
      return resource.getString("Machine");
    } catch (Exception x) {
      return "!Machine!";
    }
  }

  @Override
  public String Control() {
    try {
      return resource.getString("Control");
    } catch (Exception x) {
      return "!Control!";
    }
  }

  @Override
  public String Safety() {
    try {
      return resource.getString("Safety");
    } catch (Exception x) {
      return "!Safety!";
    }
  }


  /**
   * From here, several keys contain spaces and do not match their method names. If the bundle is
   * read from a .properties file, the spaces inside these keys must be escaped with a backslash.
   * Otherwise the key ends at the first space and this lookup falls back to the marker.
   */
  @Override
  public String mouldClosing() {
    try {
      return resource.getString("Mould Closing");
    } catch (Exception x) {
      return "!Mould Closing!";
    }
  }

  @Override
  public String mouldOpening() {
    try {
      return resource.getString("Mould Opening");
    } catch (Exception x) {
      return "!Mould Opening!";
    }
  }

  @Override
  public String ejectorBackward() {
    try {
      return resource.getString("Ejector Backward");
    } catch (Exception x) {
      return "!Ejector Backward!";
    }
  }

  @Override
  public String ejectorForward() {
    try {
      return resource.getString("Ejector Forward");
    } catch (Exception x) {
      return "!Ejector Forward!";
    }
  }

  /**
   * The Core Pullers keys end in lowercase "in" and "out". The bundle entries must use the same
   * case.
   */
  @Override
  public String corePullers1In() {
    try {
      return resource.getString("Core Pullers 1 in");
    } catch (Exception x) {
      return "!Core Pullers 1 in!";
    }
  }

  @Override
  public String corePullers1Out() {
    try {
      return resource.getString("Core Pullers 1 out");
    } catch (Exception x) {
      return "!Core Pullers 1 out!";
    }
  }

  @Override
  public String corePullers2In() {
    try {
      return resource.getString("Core Pullers 2 in");
    } catch (Exception x) {
      return "!Core Pullers 2 in!";
    }
  }

  @Override
  public String corePullers2Out() {
    try {
      return resource.getString("Core Pullers 2 out");
    } catch (Exception x) {
      return "!Core Pullers 2 out!";
    }
  }



  /**
   * This key is separate from the EUROMAP67_..._MANUFACTURER_DEPENDENT_... keys above. Each one
   * needs its own bundle entry.
   */
  @Override
  public String manufacturerDependent() {
    try {
      return resource.getString("manufacturerDependent");
    } catch (Exception x) {
      return "!manufacturerDependent!";
    }
  }

  /**
   * "Euromap67_DI_ZC8" and the keys below use mixed case with underscores. They are distinct from
   * the all-caps EUROMAP67_INPUT_... and EUROMAP67_OUTPUT_... keys, even where the suffix is the
   * same.
   */
  @Override
  public String euromap67DiZc8() {
    try {
      return resource.getString("Euromap67_DI_ZC8");
    } catch (Exception x) {
      return "!Euromap67_DI_ZC8!";
    }
  }


  @Override
  public String euromap67DoA5() {
    try {
      return resource.getString("Euromap67_DO_A5");
    } catch (Exception x) {
      return "!Euromap67_DO_A5!";
    }
  }

  @Override
  public String euromap67DoC5() {
    try {
      return resource.getString("Euromap67_DO_C5");
    } catch (Exception x) {
      return "!Euromap67_DO_C5!";
    }
  }

  @Override
  public String euromap67DoC8() {
    try {
      return resource.getString("Euromap67_DO_C8");
    } catch (Exception x) {
      return "!Euromap67_DO_C8!";
    }
  }



  @Override
  public String Automatic() {
    try {
      return resource.getString("Automatic");
    } catch (Exception x) {
      return "!Automatic!";
    }
  }

  /**
   * "Reject" and EUROMAP67_INPUT_REJECT are separate keys, so each needs its own bundle entry.
   */
  @Override
  public String Reject() {
    try {
      return resource.getString("Reject");
    } catch (Exception x) {
      return "!Reject!";
    }
  }

  /**
   * The method name and the key differ in form. The key is "Intermediate Mould Position", with
   * spaces and capitals, and the same escaping rule for spaces applies.
   */
  @Override
  public String intermediateMouldPosition() {
    try {
      return resource.getString("Intermediate Mould Position");
    } catch (Exception x) {
      return "!Intermediate Mould Position!";
    }
  }

  /**
   * The leading underscore is needed because a Java identifier cannot start with a digit. The key
   * itself starts with "24V" and contains a space, so it must be escaped the same way in a
   * .properties file.
   */
  @Override
  public String _24vPower() {
    try {
      return resource.getString("24V Power");
    } catch (Exception x) {
      return "!24V Power!";
    }
  }


// Localized text accessors that read keys from a resource bundle, substitute placeholders, and
// return a marked fallback when the lookup fails.

	/**
	 * The bundle every accessor reads. If it were null, each getString call would throw a
	 * NullPointerException. The catch blocks absorb that, so every accessor would return its
	 * marked key instead of failing.
	 */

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

/**
 * Each text getter reads one key from resource and, on any exception, returns that key between
 * exclamation marks, so a getter never throws and never returns null, and an untranslated text
 * shows on screen as "!key!". Placeholders use this class's own syntax, such as {name},
 * {name:type} or {name:type:format}, not MessageFormat.
 */

	/**
	 * The text getters read only this bundle.
	 */

	@Override
	public String minimumAndMaximumValue(long minimum, long maximum, String unit) {
		// A missing key (MissingResourceException), a non-string value (ClassCastException) and a
		// rejected replacement all land in the catch below and give "!minimumAndMaximumValue!".
		try {
			String result = resource.getString("minimumAndMaximumValue");
			// Placeholders are matched by name and type tag, and every occurrence is replaced.
			// Example: the pattern "{minimum:long} to {maximum:long} {unit}" with -5, 10 and "mm"
			// gives "-5 to 10 mm". The unit is replaced last, so placeholder text inside the unit
			// is left as is.
			result = result.replaceAll("\\{minimum\\:long\\}", new StringBuilder().append(minimum).toString());
			result = result.replaceAll("\\{maximum\\:long\\}", new StringBuilder().append(maximum).toString());
			// The unit is passed to replaceAll as a replacement string, so a backslash or dollar
			// sign in it is read as an escape or group reference. A unit of "$" throws
			// IllegalArgumentException, and the method returns the marker. A null unit is appended
			// as the text "null".
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minimumAndMaximumValue!";
		}
	}

	@Override
	public String valueIsLargerThanInNormalMode() {
		try {
			return resource.getString("valueIsLargerThanInNormalMode");
		} catch (Exception e) {
			return "!valueIsLargerThanInNormalMode!";
		}
	}

	@Override
	public String valueIsSmallerThanInNormalMode() {
		try {
			return resource.getString("valueIsSmallerThanInNormalMode");
		} catch (Exception e) {
			return "!valueIsSmallerThanInNormalMode!";
		}
	}

	@Override
	public String valueIsLargerThanInReducedMode() {
		try {
			return resource.getString("valueIsLargerThanInReducedMode");
		} catch (Exception e) {
			return "!valueIsLargerThanInReducedMode!";
		}
	}

	@Override
	public String valueIsSmallerThanInReducedMode() {
		try {
			return resource.getString("valueIsSmallerThanInReducedMode");
		} catch (Exception e) {
			return "!valueIsSmallerThanInReducedMode!";
		}
	}

	@Override
	public String valueCannotBeGreaterThanMaximum() {
		try {
			return resource.getString("valueCannotBeGreaterThanMaximum");
		} catch (Exception e) {
			return "!valueCannotBeGreaterThanMaximum!";
		}
	}

	@Override
	public String valueCannotBeLessThanMinimum() {
		try {
			return resource.getString("valueCannotBeLessThanMinimum");
		} catch (Exception e) {
			return "!valueCannotBeLessThanMinimum!";
		}
	}

	@Override
	public String intervalToSmall(long minIntervalSize, String unit) {
		try {
			String result = resource.getString("intervalToSmall");
			// Only "{minIntervalSize:long}" and "{unit}" are replaced, so for example 5 and "mm"
			// turn "{minIntervalSize:long} {unit}" into "5 mm".
			result = result.replaceAll("\\{minIntervalSize\\:long\\}", new StringBuilder().append(minIntervalSize).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!intervalToSmall!";
		}
	}

	@Override
	public String maximumTextLength(int maximumLength) {
		try {
			String result = resource.getString("maximumTextLength");
			// The int is printed in plain decimal with no grouping, so 1000 gives "1000".
			result = result.replaceAll("\\{maximumLength\\:int\\}", new StringBuilder().append(maximumLength).toString());
			return result;
		} catch (Exception e) {
			return "!maximumTextLength!";
		}
	}

	@Override
	public String minimumTextLength(int minimumLength) {
		try {
			String result = resource.getString("minimumTextLength");
			result = result.replaceAll("\\{minimumLength\\:int\\}", new StringBuilder().append(minimumLength).toString());
			return result;
		} catch (Exception e) {
			return "!minimumTextLength!";
		}
	}

	@Override
	public String fieldCannotBeBlank() {
		try {
			return resource.getString("fieldCannotBeBlank");
		} catch (Exception e) {
			return "!fieldCannotBeBlank!";
		}
	}

	@Override
	public String plusMinusTolerance(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusTolerance");
			// "##0.00" always prints two decimals and at least one integer digit, with half-even
			// rounding and no grouping. For example, 0.5 gives "0.50" and 1234.567 gives
			// "1234.57". The decimal separator comes from the default locale, so a German default
			// locale gives "0,50".
			String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
			// The bundle text must spell the format inside the placeholder,
			// "{numericValue:double:##0.00}". A placeholder written with any other format stays in
			// the output unchanged.
			result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusTolerance!";
		}
	}

	@Override
	public String plusTolerance(double numericValue, String unit) {
		try {
			String result = resource.getString("plusTolerance");
			String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusTolerance!";
		}
	}

	@Override
	public String minusTolerance(double numericValue, String unit) {
		try {
			String result = resource.getString("minusTolerance");
			String numericValueformatted = new DecimalFormat("##0.00").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.00\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minusTolerance!";
		}
	}

	@Override
	public String plusMinusToleranceNoDecimals(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusToleranceNoDecimals");
			// "##0" rounds half-even to a whole number, so 2.5 gives "2" and 3.5 gives "4".
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			// The bundle placeholder must read "{numericValue:double:##0}" to be replaced.
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusToleranceNoDecimals!";
		}
	}

	@Override
	public String plusToleranceNoDecimals(double numericValue, String unit) {
		try {
			String result = resource.getString("plusToleranceNoDecimals");
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusToleranceNoDecimals!";
		}
	}

	@Override
	public String minusToleranceNoDecimals(double numericValue, String unit) {
		try {
			String result = resource.getString("minusToleranceNoDecimals");
			String numericValueformatted = new DecimalFormat("##0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minusToleranceNoDecimals!";
		}
	}

	@Override
	public String plusMinusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("plusMinusToleranceOneDecimal");
			// "##0.0" keeps exactly one decimal with half-even rounding, so 0.25 gives "0.2" and 7
			// gives "7.0".
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			// The bundle placeholder must read "{numericValue:double:##0.0}" to be replaced.
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusMinusToleranceOneDecimal!";
		}
	}

	@Override
	public String plusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("plusToleranceOneDecimal");
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!plusToleranceOneDecimal!";
		}
	}

	@Override
	public String minusToleranceOneDecimal(double numericValue, String unit) {
		try {
			String result = resource.getString("minusToleranceOneDecimal");
			String numericValueformatted = new DecimalFormat("##0.0").format(numericValue);
			result = result.replaceAll("\\{numericValue\\:double\\:##0.0\\}", new StringBuilder().append(numericValueformatted).toString());
			result = result.replaceAll("\\{unit\\}", new StringBuilder().append(unit).toString());
			return result;
		} catch (Exception e) {
			return "!minusToleranceOneDecimal!";
		}
	}

	@Override
	public String unlimitedLimits() {
		try {
			return resource.getString("unlimitedLimits");
		} catch (Exception e) {
			return "!unlimitedLimits!";
		}
	}

	@Override
	public String programMayNotBehaveDoToPre30VersionTitle() {
		try {
			return resource.getString("programMayNotBehaveDoToPre30VersionTitle");
		} catch (Exception e) {
			return "!programMayNotBehaveDoToPre30VersionTitle!";
		}
	}

	@Override
	public String programMayNotBehaveDoToPre30VersionExplanation() {
		try {
			return resource.getString("programMayNotBehaveDoToPre30VersionExplanation");
		} catch (Exception e) {
			return "!programMayNotBehaveDoToPre30VersionExplanation!";
		}
	}

	@Override
	public String lock() {
		try {
			return resource.getString("lock");
		} catch (Exception e) {
			return "!lock!";
		}
	}

	@Override
	public String unlock() {
		try {
			return resource.getString("unlock");
		} catch (Exception e) {
			return "!unlock!";
		}
	}
	
	@Override
	public String anUnexpectedErrorOccurredExplanation() {
		try {
			return resource.getString("anUnexpectedErrorOccurredExplanation");
		} catch (Exception e) {
			return "!anUnexpectedErrorOccurredExplanation!";
		}
	}

	@Override
	public String anUnexpectedErrorOccurredSuggestion() {
		try {
			return resource.getString("anUnexpectedErrorOccurredSuggestion");
		} catch (Exception e) {
			return "!anUnexpectedErrorOccurredSuggestion!";
		}
	}

	@Override
	public String RuntimeException() {
		try {
			return resource.getString("RuntimeException");
		} catch (Exception e) {
			return "!RuntimeException!";
		}
	}
	
	@Override
	public String safetyChecksumChangeMessage() {
		try {
			return resource.getString("safetyChecksumChangeMessage");
		} catch (Exception e) {
			return "!safetyChecksumChangeMessage!";
		}
	}

	@Override
	public String safetySetupFailedTitle() {
		try {
			return resource.getString("safetySetupFailedTitle");
		} catch (Exception e) {
			return "!safetySetupFailedTitle!";
		}
	}

	@Override
	public String safetySetupFailedExplanation() {
		try {
			return resource.getString("safetySetupFailedExplanation");
		} catch (Exception e) {
			return "!safetySetupFailedExplanation!";
		}
	}

	@Override
	public String safetySetupFailedSuggestion() {
		try {
			return resource.getString("safetySetupFailedSuggestion");
		} catch (Exception e) {
			return "!safetySetupFailedSuggestion!";
		}
	}

	@Override
	public String safetyProcessorA() {
		try {
			return resource.getString("safetyProcessorA");
		} catch (Exception e) {
			return "!safetyProcessorA!";
		}
	}

	@Override
	public String safetyProcessorB() {
		try {
			return resource.getString("safetyProcessorB");
		} catch (Exception e) {
			return "!safetyProcessorB!";
		}
	}

	@Override
	public String safetyVersionOlderThanVersionSupportingVersionReporting(int revision) {
		try {
			String result = resource.getString("safetyVersionOlderThanVersionSupportingVersionReporting");
			// The placeholder must read "{revision:int}". A plain "{revision}" in the bundle text
			// is not replaced.
			result = result.replaceAll("\\{revision\\:int\\}", new StringBuilder().append(revision).toString());
			return result;
		} catch (Exception e) {
			return "!safetyVersionOlderThanVersionSupportingVersionReporting!";
		}
	}

	@Override
	public String sn() {
		try {
			return resource.getString("sn");
		} catch (Exception e) {
			return "!sn!";
		}
	}
	
	@Override
	public String versionInfoUnavailable() {
		try {
			return resource.getString("versionInfoUnavailable");
		} catch (Exception e) {
			return "!versionInfoUnavailable!";
		}
	}

	@Override
	public String PatentNotice(String number) {
		try {
			String result = resource.getString("PatentNotice");
			// The number goes through the same replacement handling as a unit: a backslash or
			// dollar sign is read as a regex escape or group reference, and null prints as "null".
			result = result.replaceAll("\\{number\\}", new StringBuilder().append(number).toString());
			return result;
		} catch (Exception e) {
			return "!PatentNotice!";
		}
	}
	
	@Override
	public String CopyrightNotice(String yearRange) {
		try {
			String result = resource.getString("CopyrightNotice");
			// The yearRange goes through the same handling: a backslash or dollar sign is read as
			// a regex escape or group reference, and null prints as "null".
			result = result.replaceAll("\\{yearRange\\}", new StringBuilder().append(yearRange).toString());
			return result;
		} catch (Exception e) {
			return "!CopyrightNotice!";
		}
	}

	@Override
	public String RobotDoesNotSupport3PositionSwitchTitle() {
		try {
			return resource.getString("RobotDoesNotSupport3PositionSwitchTitle");
		} catch (Exception e) {
			return "!RobotDoesNotSupport3PositionSwitchTitle!";
		}
	}

	@Override
	public String RobotDoesNotSupport3PositionSwitchText() {
		try {
			return resource.getString("RobotDoesNotSupport3PositionSwitchText");
		} catch (Exception e) {
			return "!RobotDoesNotSupport3PositionSwitchText!";
		}
	}

	@Override
	public String ChecksumChangedForInstallationTitle() {
		try {
			return resource.getString("ChecksumChangedForInstallationTitle");
		} catch (Exception e) {
			return "!ChecksumChangedForInstallationTitle!";
		}
	}

	@Override
	public String ChecksumChangedForInstallationText() {
		try {
			return resource.getString("ChecksumChangedForInstallationText");
		} catch (Exception e) {
			return "!ChecksumChangedForInstallationText!";
		}
	}

	@Override
	public String _3DView() {
		try {
			// A Java method name cannot start with a digit, so the key "3DView" differs from the
			// method name. The marker uses the key.
			return resource.getString("3DView");
		} catch (Exception e) {
			return "!3DView!";
		}
	}

	@Override
	public String TargetPosition() {
		try {
			return resource.getString("TargetPosition");
		} catch (Exception e) {
			return "!TargetPosition!";
		}
	}

	@Override
	public String noChildSupport() {
		try {
			return resource.getString("noChildSupport");
		} catch (Exception e) {
			return "!noChildSupport!";
		}
	}
		
	@Override
	public String moveNodeConfirmationHeader() {
		try {
			return resource.getString("moveNodeConfirmationHeader");
		} catch (Exception e) {
			return "!moveNodeConfirmationHeader!";
		}

	}

	@Override
	public String moveNodeConfirmationMessage() {
		try {
			return resource.getString("moveNodeConfirmationMessage");
		} catch (Exception e) {
			return "!moveNodeConfirmationMessage!";
		}

	}
	
	@Override
	public String saveBeforeChangesTakeEffect() {
		try{
			return resource.getString("saveBeforeChangesTakeEffect");
		}catch(Exception e){
			return "!saveBeforeChangesTakeEffect!";
		}
	}
	
	@Override
	public String toolComm() {
		try{
			return resource.getString("toolComm");
		}catch(Exception e){
			return "!toolComm!";
		}
	}

	@Override
	public String toolCommInstallDetail() {
		try{
			return resource.getString("toolCommInstallDetail");
		}catch(Exception e){
			return "!toolCommInstallDetail!";
		}
	}

	@Override
	public String toolCommInstallWarning(){
		try{
			return resource.getString("toolCommInstallWarning");
		}catch(Exception e){
			return "!toolCommInstallWarning!";
		}
	}
	
	@Override
	public String toolCommIOInfo() {
		try{
			return resource.getString("toolCommIOInfo");
		}catch(Exception e){
			return "!toolCommIOInfo!";
		}
	}

	@Override
	public String parity() {
		try{
			return resource.getString("parity");
		}catch(Exception e){
			return "!parity!";
		}
	}

	@Override
	public String stopBits(){
		try{
			return resource.getString("stopBits");
		}catch(Exception e){
			return "!stopBits!";
		}
	}
	
	@Override
	public String baudRate(){
		try{
			return resource.getString("baudRate");
		}catch(Exception e){
			return "!baudRate!";
		}
	}
	
	@Override
	public String rxIdleChars() {
		try{
			return resource.getString("rxIdleChars");
		}catch(Exception e){
			return "!rxIdleChars!";
		}
	}

	@Override
	public String txIdleChars(){
		try{
			return resource.getString("txIdleChars");
		}catch(Exception e){
			return "!txIdleChars!";
		}
	}
	
	@Override
	public String toolCommIOValueConflict(){
		try{
			return resource.getString("toolCommIOValueConflict");
		}catch(Exception e){
			return "!toolCommIOValueConflict!";
		}
	}
	
	@Override
	public String speedLimits() {
		try{
			return resource.getString("speedLimits");
		}catch(Exception e){
			return "!speedLimits!";
		}
	}

	@Override
	public String Play() {
		try{
			return resource.getString("Play");
		}catch(Exception e){
			return "!Play!";
		}
	}
	
	@Override
	public String toolCenterPoint() {
		try{
			return resource.getString("toolCenterPoint");
		}catch(Exception e){
			return "!toolCenterPoint!";
		}
	}

	@Override
	public String payload() {
		try{
			return resource.getString("payload");
		}catch(Exception e){
			return "!payload!";
		}
	}

	@Override
	public String centerOfGravity() {
		try{
			return resource.getString("centerOfGravity");
		}catch(Exception e){
			return "!centerOfGravity!";
		}
	}

	@Override
	public String payloadAndCenterOfGravity() {
		try{
			return resource.getString("payloadAndCenterOfGravity");
		}catch(Exception e){
			return "!payloadAndCenterOfGravity!";
		}
	}
	
	@Override
	public String payloadEstimation() {
		try{
			return resource.getString("payloadEstimation");
		}catch(Exception e){
			return "!payloadEstimation!";
		}
	}

	// WIZARD
	@Override
	public String payloadEstimationWizardIntroTitle() {
		try{
			return resource.getString("payloadEstimationWizardIntroTitle");
		}catch(Exception e){
			return "!payloadEstimationWizardIntroTitle!";
		}
	}
	
	@Override
	public String payloadEstimationWizardIntroDescription() {
		try{
			return resource.getString("payloadEstimationWizardIntroDescription");
		}catch(Exception e){
			return "!payloadEstimationWizardIntroDescription!";
		}
	}

	@Override
	public String payloadEstimationWizardStep1Title() {
		try{
			return resource.getString("payloadEstimationWizardStep1Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep1Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep1Description() {
		try{
			return resource.getString("payloadEstimationWizardStep1Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep1Description!";
		}
	}

	@Override
	public String payloadEstimationWizardStep2Title() {
		try{
			return resource.getString("payloadEstimationWizardStep2Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep2Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep2Description() {
		try{
			return resource.getString("payloadEstimationWizardStep2Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep2Description!";
		}
	}

	@Override
	public String payloadEstimationWizardStep3Title() {
		try{
			return resource.getString("payloadEstimationWizardStep3Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep3Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep3Description() {
		try{
			return resource.getString("payloadEstimationWizardStep3Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep3Description!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep4Title() {
		try{
			return resource.getString("payloadEstimationWizardStep4Title");
		}catch(Exception e){
			return "!payloadEstimationWizardStep4Title!";
		}
	}
	
	@Override
	public String payloadEstimationWizardStep4Description() {
		try{
			return resource.getString("payloadEstimationWizardStep4Description");
		}catch(Exception e){
			return "!payloadEstimationWizardStep4Description!";
		}
	}

	@Override
	public String payloadEstimationWizardFinishTitle() {
		try{
			return resource.getString("payloadEstimationWizardFinishTitle");
		}catch(Exception e){
			return "!payloadEstimationWizardFinishTitle!";
		}
	}

	@Override
	public String payloadEstimationWizardFinishDescription() {
		try{
			return resource.getString("payloadEstimationWizardFinishDescription");
		}catch(Exception e){
			return "!payloadEstimationWizardFinishDescription!";
		}
	}


	@Override
	public String warningWhenLoadingVariableBaseHeader() {
		try{
			return resource.getString("warningWhenLoadingVariableBaseHeader");
		}catch(Exception e){
			return "!warningWhenLoadingVariableBaseHeader!";
		}
	}

	@Override
	public String warningWhenLoadingVariableBase() {
		try{
			return resource.getString("warningWhenLoadingVariableBase");
		}catch(Exception e){
			return "!warningWhenLoadingVariableBase!";
		}
	}
	
	@Override
	public String wizardPointSetPosition() {
		try{
			return resource.getString("wizardPointSetPosition");
		}catch(Exception e){
			return "!wizardPointSetPosition!";
		}
	}
	
	@Override
	public String wizardPointChangePosition() {
		try{
			return resource.getString("wizardPointChangePosition");
		}catch(Exception e){
			return "!wizardPointChangePosition!";
		}
	}
	
	/**
	 * Plane feature tag
	 */
	@Override
	public String modifyPlaneFeature() {
		try{
			return resource.getString("modifyPlaneFeature");
		}catch(Exception e){
			return "!modifyPlaneFeature!";
		}
	}

	@Override
	public String jointAngles() {
		try{
			return resource.getString("jointAngles");
		}catch(Exception e){
			return "!jointAngles!";
		}
	}
	
	@Override
	public String jointAnglesNotSupported() {
		try{
			return resource.getString("jointAnglesNotSupported");
		}catch(Exception e){
			return "!jointAnglesNotSupported!";
		}
	}
	
	@Override
	@Deprecated
	public String get(String key) {
		try{
			return resource.getString(key);
		}catch(Exception e){
			return "!" + key + "!";
		}
	}
	
	/**
	 * Returns boolean if resource bundle contains 
	 * this key or not.
	 * @param key Key to look up in resource bundle
	 * @return true if resource contains key
	 */
	@Override
	public boolean contains(String key) {
		return resource.containsKey(key);
	}

	/**
	 * Obtain iterable list of all keys in the resource bundle
	 * @returns Iterable object containing strings of all keys in resource bundle
	 */
	@Override
	public Iterable<String> getKeys() {
		return new IterableEnumerationWrapper<String>(resource.getKeys());
	}

	/**
	 * Returns text resource pointing to the default locale
	 * associated with resource.
	 * @return default locale text resource
	 */
	public TextResource getDefaultLocale() {
		return new TextResourceImpl(this.defaultResource);
	}

	@Override
	public String installationRobotMountingTilt() {
		try {
			return resource.getString("INSTALLATION_ROBOT_MOUNTING_Tilt");
		} catch (Exception e) {
			return "!INSTALLATION_ROBOT_MOUNTING_Tilt!";
		}
	}

	@Override
	public String installationSetupTcp() {
		try {
			return resource.getString("INSTALLATION_SETUP_TCP");
		} catch (Exception e) {
			return "!INSTALLATION_SETUP_TCP!";
		}
	}

	@Override
	public String installationSafetyTitlePlain() {
		try {
			return resource.getString("INSTALLATION_SAFETY_TITLE_PLAIN");
		} catch (Exception e) {
			return "!INSTALLATION_SAFETY_TITLE_PLAIN!";
		}
	}

	@Override
	public String installationTabGeneral() {
		try {
			return resource.getString("INSTALLATION_TAB_GENERAL");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_GENERAL!";
		}
	}

	@Override
	public String preferencesHeader() {
		try {
			return resource.getString("preferencesHeader");
		} catch (Exception e) {
			return "!preferencesHeader!";
		}
	}

	@Override
	public String passwordHeader() {
		try {
			return resource.getString("passwordHeader");
		} catch (Exception e) {
			return "!passwordHeader!";
		}
	}

	@Override
	public String systemHeader() {
		try {
			return resource.getString("systemHeader");
		} catch (Exception e) {
			return "!systemHeader!";
		}
	}

	@Override
	public String installationTabAutoinitialize() {
		try {
			return resource.getString("INSTALLATION_TAB_AutoInitialize");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_AutoInitialize!";
		}
	}

	@Override
	public String installationTabDefProgram() {
		try {
			return resource.getString("INSTALLATION_TAB_Def_Program");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Def_Program!";
		}
	}

	@Override
	public String installationTabIoSetup() {
		try {
			return resource.getString("INSTALLATION_TAB_IO_Setup");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_IO_Setup!";
		}
	}

	@Override
	public String installationTabLoadSave() {
		try {
			return resource.getString("INSTALLATION_TAB_Load_Save");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Load_Save!";
		}
	}

	@Override
	public String installationTabMounting() {
		try {
			return resource.getString("INSTALLATION_TAB_Mounting");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Mounting!";
		}
	}

	@Override
	public String installationTabSafety() {
		try {
			return resource.getString("INSTALLATION_TAB_Safety");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Safety!";
		}
	}

	@Override
	public String installationTabInstallationVariables() {
		try {
			return resource.getString("INSTALLATION_TAB_Installation_Variables");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Installation_Variables!";
		}
	}

	@Override
	public String installationTabVariables() {
		try {
			return resource.getString("INSTALLATION_TAB_Variables");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Variables!";
		}
	}

	@Override
	public String installationTabSettings() {
		try {
			return resource.getString("INSTALLATION_TAB_Settings");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_Settings!";
		}
	}

	@Override
	public String installationTabTcpPosition() {
		try {
			return resource.getString("INSTALLATION_TAB_TCP_Position");
		} catch (Exception e) {
			return "!INSTALLATION_TAB_TCP_Position!";
		}
	}

	@Override
	public String tcp() {
		try {
			return resource.getString("tcp");
		} catch (Exception e) {
			return "!tcp!";
		}
	}

	@Override
	public String startup() {
		try {
			return resource.getString("startup");
		} catch (Exception e) {
			return "!startup!";
		}
	}

	@Override
	public String ioControllerInput() {
		try {
			return resource.getString("IO_Controller_Input");
		} catch (Exception e) {
			return "!IO_Controller_Input!";
		}
	}

	@Override
	public String ioControllerOutput() {
		try {
			return resource.getString("IO_Controller_Output");
		} catch (Exception e) {
			return "!IO_Controller_Output!";
		}
	}

	@Override
	public String ioCurrent() {
		try {
			return resource.getString("IO_Current");
		} catch (Exception e) {
			return "!IO_Current!";
		}
	}

	@Override
	public String ioToolInput() {
		try {
			return resource.getString("IO_Tool_Input");
		} catch (Exception e) {
			return "!IO_Tool_Input!";
		}
	}

	@Override
	public String ioToolOutput() {
		try {
			return resource.getString("IO_Tool_Output");
		} catch (Exception e) {
			return "!IO_Tool_Output!";
		}
	}

	@Override
	public String IOFilter() {
		try {
			return resource.getString("IOFilter");
		} catch (Exception e) {
			return "!IOFilter!";
		}
	}

	@Override
	public String iofilterAll() {
		try {
			return resource.getString("IOFilter_All");
		} catch (Exception e) {
			return "!IOFilter_All!";
		}
	}

	@Override
	public String iofilterDigital() {
		try {
			return resource.getString("IOFilter_Digital");
		} catch (Exception e) {
			return "!IOFilter_Digital!";
		}
	}

	@Override
	public String iofilterAnalog() {
		try {
			return resource.getString("IOFilter_Analog");
		} catch (Exception e) {
			return "!IOFilter_Analog!";
		}
	}

	@Override
	public String iofilterTool() {
		try {
			return resource.getString("IOFilter_Tool");
		} catch (Exception e) {
			return "!IOFilter_Tool!";
		}
	}

	@Override
	public String iofilterConfigurable() {
		try {
			return resource.getString("IOFilter_Configurable");
		} catch (Exception e) {
			return "!IOFilter_Configurable!";
		}
	}

	@Override
	public String iofilterBoolean() {
		try {
			return resource.getString("IOFilter_Boolean");
		} catch (Exception e) {
			return "!IOFilter_Boolean!";
		}
	}

	@Override
	public String iofilterInteger() {
		try {
			return resource.getString("IOFilter_Integer");
		} catch (Exception e) {
			return "!IOFilter_Integer!";
		}
	}

	@Override
	public String iofilterFloat() {
		try {
			return resource.getString("IOFilter_Float");
		} catch (Exception e) {
			return "!IOFilter_Float!";
		}
	}

	@Override
	public String ipAddress() {
		try {
			return resource.getString("IP_address");
		} catch (Exception e) {
			return "!IP_address!";
		}
	}

	@Override
	public String illegalName() {
		try {
			return resource.getString("Illegal_Name");
		} catch (Exception e) {
			return "!Illegal_Name!";
		}
	}

	@Override
	public String illegalValue() {
		try {
			return resource.getString("Illegal_Value");
		} catch (Exception e) {
			return "!Illegal_Value!";
		}
	}

	@Override
	public String illegalVariableName() {
		try {
			return resource.getString("Illegal_variable_name");
		} catch (Exception e) {
			return "!Illegal_variable_name!";
		}
	}

	@Override
	public String inProgress() {
		try {
			return resource.getString("In_Progress__");
		} catch (Exception e) {
			return "!In_Progress__!";
		}
	}

	@Override
	public String initVariablesHasToBeTheTopLine() {
		try {
			return resource.getString("Init_Variables_has_to_be_the_top_line");
		} catch (Exception e) {
			return "!Init_Variables_has_to_be_the_top_line!";
		}
	}

	@Override
	public String initVariableCannotHaveChildNodes() {
		try {
			return resource.getString("initVariableCannotHaveChildNodes");
		} catch (Exception e) {
			return "!initVariableCannotHaveChildNodes!";
		}
	}

	@Override
	public String Initialize() {
		try {
			return resource.getString("Initialize");
		} catch (Exception e) {
			return "!Initialize!";
		}
	}

	@Override
	public String inputNames() {
		try {
			return resource.getString("Input_Names");
		} catch (Exception e) {
			return "!Input_Names!";
		}
	}

	@Override
	public String Insert() {
		try {
			return resource.getString("Insert");
		} catch (Exception e) {
			return "!Insert!";
		}
	}

	@Override
	public String insertNode(String nodeName) {
		try {
			String result = resource.getString("insertNode");
			result = result.replaceAll("\\{nodeName\\}", "" + nodeName);
			return result;
		} catch (Exception e) {
			return "!insertNode!";
		}
	}

	@Override
	public String installationSaved() {
		try {
			return resource.getString("Installation_Saved");
		} catch (Exception e) {
			return "!Installation_Saved!";
		}
	}

	@Override
	public String installationFile() {
		try {
			return resource.getString("Installation_file");
		} catch (Exception e) {
			return "!Installation_file!";
		}
	}

	@Override
	public String installationLoading() {
		try {
			return resource.getString("Installation_loading");
		} catch (Exception e) {
			return "!Installation_loading!";
		}
	}

	@Override
	public String invalidProgramFileVersion(String version) {
		try {
			String result = resource.getString("invalidProgramFileVersion");
			result = result.replaceAll("\\{version\\}", "" + version);
			return result;
		} catch (Exception e) {
			return "!invalidProgramFileVersion!";
		}
	}

	@Override
	public String invalidProgram(String programName) {
		try {
			String result = resource.getString("Invalid_program");
			result = result.replaceAll("\\{programName\\}", "" + programName);
			return result;
		} catch (Exception e) {
			return "!Invalid_program!";
		}
	}

	@Override
	public String itemThikness() {
		try {
			return resource.getString("Item_thikness");
		} catch (Exception e) {
			return "!Item_thikness!";
		}
	}

	@Override
	public String is() {
		try {
			return resource.getString("is");
		} catch (Exception e) {
			return "!is!";
		}
	}

	@Override
	public String jointBootingMode() {
		try {
			return resource.getString("JOINT_BOOTING_MODE");
		} catch (Exception e) {
			return "!JOINT_BOOTING_MODE!";
		}
	}

	@Override
	public String jointBackdriveMode() {
		try {
			return resource.getString("JOINT_BACKDRIVE_MODE");
		} catch (Exception e) {
			return "!JOINT_BACKDRIVE_MODE!";
		}
	}

	@Override
	public String jointBootloaderMode() {
		try {
			return resource.getString("JOINT_BOOTLOADER_MODE");
		} catch (Exception e) {
			return "!JOINT_BOOTLOADER_MODE!";
		}
	}

	@Override
	public String jointCalibrationMode() {
		try {
			return resource.getString("JOINT_CALIBRATION_MODE");
		} catch (Exception e) {
			return "!JOINT_CALIBRATION_MODE!";
		}
	}

	@Override
	public String jointPartDCalibrationErrorMode() {
		try {
			return resource.getString("JOINT_PART_D_CALIBRATION_ERROR_MODE");
		} catch (Exception e) {
			return "!JOINT_PART_D_CALIBRATION_ERROR_MODE!";
		}
	}

	@Override
	public String jointFaultMode() {
		try {
			return resource.getString("JOINT_FAULT_MODE");
		} catch (Exception e) {
			return "!JOINT_FAULT_MODE!";
		}
	}

	@Override
	public String jointIdleMode() {
		try {
			return resource.getString("JOINT_IDLE_MODE");
		} catch (Exception e) {
			return "!JOINT_IDLE_MODE!";
		}
	}

	@Override
	public String jointInitializationMode() {
		try {
			return resource.getString("JOINT_INITIALIZATION_MODE");
		} catch (Exception e) {
			return "!JOINT_INITIALIZATION_MODE!";
		}
	}

	@Override
	public String jointModeUnknown() {
		try {
			return resource.getString("JOINT_MODE_UNKNOWN");
		} catch (Exception e) {
			return "!JOINT_MODE_UNKNOWN!";
		}
	}

	@Override
	public String jointMotorInitialisationMode() {
		try {
			return resource.getString("JOINT_MOTOR_INITIALISATION_MODE");
		} catch (Exception e) {
			return "!JOINT_MOTOR_INITIALISATION_MODE!";
		}
	}

	@Override
	public String jointNotRespondingMode() {
		try {
			return resource.getString("JOINT_NOT_RESPONDING_MODE");
		} catch (Exception e) {
			return "!JOINT_NOT_RESPONDING_MODE!";
		}
	}

	@Override
	public String jointPowerOffMode() {
		try {
			return resource.getString("JOINT_POWER_OFF_MODE");
		} catch (Exception e) {
			return "!JOINT_POWER_OFF_MODE!";
		}
	}

	@Override
	public String jointRunningMode() {
		try {
			return resource.getString("JOINT_RUNNING_MODE");
		} catch (Exception e) {
			return "!JOINT_RUNNING_MODE!";
		}
	}

	@Override
	public String joint0Name() {
		try {
			return resource.getString("Joint_0_name");
		} catch (Exception e) {
			return "!Joint_0_name!";
		}
	}

	@Override
	public String joint1Name() {
		try {
			return resource.getString("Joint_1_name");
		} catch (Exception e) {
			return "!Joint_1_name!";
		}
	}

	@Override
	public String joint2Name() {
		try {
			return resource.getString("Joint_2_name");
		} catch (Exception e) {
			return "!Joint_2_name!";
		}
	}

	@Override
	public String joint3Name() {
		try {
			return resource.getString("Joint_3_name");
		} catch (Exception e) {
			return "!Joint_3_name!";
		}
	}

	@Override
	public String joint4Name() {
		try {
			return resource.getString("Joint_4_name");
		} catch (Exception e) {
			return "!Joint_4_name!";
		}
	}

	@Override
	public String joint5Name() {
		try {
			return resource.getString("Joint_5_name");
		} catch (Exception e) {
			return "!Joint_5_name!";
		}
	}

	@Override
	public String joint6Name() {
		try {
			return resource.getString("Joint_6_name");
		} catch (Exception e) {
			return "!Joint_6_name!";
		}
	}

	/**
	 * Fills the template with the text stored under the enum constant's name(). A null jointType, a
	 * missing template or a missing constant key all give "!joint!".
	 */
	@Override
	public String joint(Enum<JointType> jointType) {
		try {
			String result = resource.getString("joint");
			result = result.replaceAll("\\{jointType\\:Enum<com.ur.monitor.model.JointType>\\}", resource.getString(jointType.name()));
			return result;
		} catch (Exception e) {
			return "!joint!";
		}
	}

	@Override
	public String BASE() {
		try {
			return resource.getString("BASE");
		} catch (Exception e) {
			return "!BASE!";
		}
	}

	@Override
	public String SHOULDER() {
		try {
			return resource.getString("SHOULDER");
		} catch (Exception e) {
			return "!SHOULDER!";
		}
	}

	@Override
	public String ELBOW() {
		try {
			return resource.getString("ELBOW");
		} catch (Exception e) {
			return "!ELBOW!";
		}
	}

	@Override
	public String WRIST1() {
		try {
			return resource.getString("WRIST1");
		} catch (Exception e) {
			return "!WRIST1!";
		}
	}

	@Override
	public String WRIST2() {
		try {
			return resource.getString("WRIST2");
		} catch (Exception e) {
			return "!WRIST2!";
		}
	}

	@Override
	public String WRIST3() {
		try {
			return resource.getString("WRIST3");
		} catch (Exception e) {
			return "!WRIST3!";
		}
	}

	@Override
	public String switchedSafetyMode(String safetyMode) {
		try {
			String result = resource.getString("switchedSafetyMode");
			result = result.replaceAll("\\{safetyMode\\}", "" + safetyMode);
			return result;
		} catch (Exception e) {
			return "!switchedSafetyMode!";
		}
	}

	@Override
	public String safetySummaryExplanation() {
		try {
			return resource.getString("safetySummaryExplanation");
		} catch (Exception e) {
			return "!safetySummaryExplanation!";
		}
	}

	@Override
	public String Euromap() {
		try {
			return resource.getString("Euromap");
		} catch (Exception e) {
			return "!Euromap!";
		}
	}

	@Override
	public String SafetySys() {
		try {
			return resource.getString("SafetySys");
		} catch (Exception e) {
			return "!SafetySys!";
		}
	}

	@Override
	public String Undefined() {
		try {
			return resource.getString("Undefined");
		} catch (Exception e) {
			return "!Undefined!";
		}
	}

	@Override
	public String TeachPendant() {
		try {
			return resource.getString("TeachPendant");
		} catch (Exception e) {
			return "!TeachPendant!";
		}
	}

	@Override
	public String jointAcceleration() {
		try {
			return resource.getString("Joint_Acceleration");
		} catch (Exception e) {
			return "!Joint_Acceleration!";
		}
	}

	@Override
	public String jointLoad() {
		try {
			return resource.getString("Joint_Load");
		} catch (Exception e) {
			return "!Joint_Load!";
		}
	}

	@Override
	public String jointSpeed() {
		try {
			return resource.getString("Joint_Speed");
		} catch (Exception e) {
			return "!Joint_Speed!";
		}
	}

	@Override
	public String keepSubprogramFileUpdatedWithThisProgram() {
		try {
			return resource.getString("Keep_SubProgram_File_Updated_with_this_Program");
		} catch (Exception e) {
			return "!Keep_SubProgram_File_Updated_with_this_Program!";
		}
	}

	@Override
	public String metricUnits() {
		try {
			return resource.getString("Metric_Units");
		} catch (Exception e) {
			return "!Metric_Units!";
		}
	}

	@Override
	public String usUnits() {
		try {
			return resource.getString("US_Units");
		} catch (Exception e) {
			return "!US_Units!";
		}
	}

	@Override
	public String metric() {
		try {
			return resource.getString("metric");
		} catch (Exception e) {
			return "!metric!";
		}
	}

	@Override
	public String imperial() {
		try {
			return resource.getString("imperial");
		} catch (Exception e) {
			return "!imperial!";
		}
	}

	@Override
	public String languageSelect() {
		try {
			return resource.getString("LANGUAGE_Select");
		} catch (Exception e) {
			return "!LANGUAGE_Select!";
		}
	}

	@Override
	public String systemLanguage() {
		try {
			return resource.getString("systemLanguage");
		} catch (Exception e) {
			return "!systemLanguage!";
		}
	}

	@Override
	public String keyboardLanguage() {
		try {
			return resource.getString("keyboardLanguage");
		} catch (Exception e) {
			return "!keyboardLanguage!";
		}
	}

	@Override
	public String LO() {
		try {
			return resource.getString("LO");
		} catch (Exception e) {
			return "!LO!";
		}
	}

	@Override
	public String legalTab() {
		try {
			return resource.getString("Legal_tab");
		} catch (Exception e) {
			return "!Legal_tab!";
		}
	}

	@Override
	public String Line() {
		try {
			return resource.getString("Line");
		} catch (Exception e) {
			return "!Line!";
		}
	}

	@Override
	public String List() {
		try {
			return resource.getString("List");
		} catch (Exception e) {
			return "!List!";
		}
	}

	@Override
	public String Load() {
		try {
			return resource.getString("Load");
		} catch (Exception e) {
			return "!Load!";
		}
	}

	@Override
	public String loadConfigurationFile() {
		try {
			return resource.getString("loadConfigurationFile");
		} catch (Exception e) {
			return "!loadConfigurationFile!";
		}
	}

	@Override
	public String loadFailed() {
		try {
			return resource.getString("Load_Failed");
		} catch (Exception e) {
			return "!Load_Failed!";
		}
	}

	@Override
	public String loadFile() {
		try {
			return resource.getString("Load_File");
		} catch (Exception e) {
			return "!Load_File!";
		}
	}

	@Override
	public String loadFromFile() {
		try {
			return resource.getString("Load_From_File");
		} catch (Exception e) {
			return "!Load_From_File!";
		}
	}

	@Override
	public String loadInstallation() {
		try {
			return resource.getString("Load_Installation_");
		} catch (Exception e) {
			return "!Load_Installation_!";
		}
	}

	@Override
	public String loadProgram() {
		try {
			return resource.getString("Load_Program");
		} catch (Exception e) {
			return "!Load_Program!";
		}
	}

	@Override
	public String loadProgramToRun() {
		try {
			return resource.getString("Load_Program_to_Run");
		} catch (Exception e) {
			return "!Load_Program_to_Run!";
		}
	}

	@Override
	public String loadADifferentInstallationFile() {
		try {
			return resource.getString("Load_a_different_installation_file");
		} catch (Exception e) {
			return "!Load_a_different_installation_file!";
		}
	}

	@Override
	public String loadRobotInstallation() {
		try {
			return resource.getString("Load_robot_installation");
		} catch (Exception e) {
			return "!Load_robot_installation!";
		}
	}

	@Override
	public String saveRobotInstallationTitle() {
		try {
			return resource.getString("saveRobotInstallationTitle");
		} catch (Exception e) {
			return "!saveRobotInstallationTitle!";
		}
	}

	@Override
	public String loopAlways() {
		try {
			return resource.getString("Loop_always");
		} catch (Exception e) {
			return "!Loop_always!";
		}
	}

	@Override
	public String loopAsLongAsTheFollowingExpressionIsTrue() {
		try {
			return resource.getString("Loop_as_long_as_the_following_expression_is_true");
		} catch (Exception e) {
			return "!Loop_as_long_as_the_following_expression_is_true!";
		}
	}

	@Override
	public String loopXxx() {
		try {
			return resource.getString("Loop_xxx");
		} catch (Exception e) {
			return "!Loop_xxx!";
		}
	}

	@Override
	public String loopCount() {
		try {
			return resource.getString("loopCount");
		} catch (Exception e) {
			return "!loopCount!";
		}
	}

	@Override
	public String loopVariable() {
		try {
			return resource.getString("loopVariable");
		} catch (Exception e) {
			return "!loopVariable!";
		}
	}

	@Override
	public String loopForCount() {
		try {
			return resource.getString("loopForCount");
		} catch (Exception e) {
			return "!loopForCount!";
		}
	}

	@Override
	public String loopWhileTrue() {
		try {
			return resource.getString("loopWhileTrue");
		} catch (Exception e) {
			return "!loopWhileTrue!";
		}
	}

	@Override
	public String Loops() {
		try {
			return resource.getString("Loops");
		} catch (Exception e) {
			return "!Loops!";
		}
	}

	@Override
	public String MachineOperator() {
		try {
			return resource.getString("MachineOperator");
		} catch (Exception e) {
			return "!MachineOperator!";
		}
	}

	@Override
	public String Manual() {
		try {
			return resource.getString("Manual");
		} catch (Exception e) {
			return "!Manual!";
		}
	}
}
