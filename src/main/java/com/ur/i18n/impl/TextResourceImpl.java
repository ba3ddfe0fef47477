package com.ur.i18n.impl;

import com.ur.i18n.TextResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import java.util.Locale;
import java.util.ResourceBundle;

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
}
