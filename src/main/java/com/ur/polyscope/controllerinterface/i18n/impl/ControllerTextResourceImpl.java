package com.ur.polyscope.controllerinterface.i18n.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.polyscope.controllerinterface.i18n.ControllerTextResource;

import java.util.Locale;

/**
 * Holds the locale that its texts are given in.
 */
public class ControllerTextResourceImpl implements ControllerTextResource {

	private final Locale locale;

	public ControllerTextResourceImpl(LocaleProvider provider) {
		this.locale = provider.getLocale();
	}
}
