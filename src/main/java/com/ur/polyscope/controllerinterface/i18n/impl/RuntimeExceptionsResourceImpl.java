package com.ur.polyscope.controllerinterface.i18n.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.polyscope.controllerinterface.i18n.RuntimeExceptionsResource;

import java.util.Locale;

/**
 * Holds the locale that its texts are given in.
 */
public class RuntimeExceptionsResourceImpl implements RuntimeExceptionsResource {

	private final Locale locale;

	public RuntimeExceptionsResourceImpl(LocaleProvider provider) {
		this.locale = provider.getLocale();
	}
}
