package com.ur.polyscope.controllerinterface.i18n.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.controllerinterface.i18n.MessageCodesResource;
import com.ur.util.logging.Log;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the bundle i18n/messagecodes/ur_gui_message_codes for the provider's locale. Without the
 * bundle every key is missing, so every text comes back as the "!key!" marker.
 */
public class MessageCodesResourceImpl implements MessageCodesResource {

	private static final String FILE_NAME = "i18n/messagecodes/ur_gui_message_codes";

	private final ResourceBundle resource;

	public MessageCodesResourceImpl(LocaleProvider provider) {
		ResourceBundle bundle = null;
		try {
			bundle = ResourceBundle.getBundle(FILE_NAME, provider.getLocale(), new UTF8Control());
		} catch (MissingResourceException e) {
			Log.warning("No message code texts: " + e.getMessage());
		}
		resource = bundle;
	}

	@Override
	public String get(String key) {
		try {
			return resource.getString(key);
		} catch (Exception ex) {
			return "!" + key + "!";
		}
	}

	@Override
	public boolean contains(String key) {
		return resource != null && key != null && resource.containsKey(key);
	}
}
