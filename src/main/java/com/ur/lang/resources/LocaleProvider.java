package com.ur.lang.resources;

import java.util.Locale;

/**
 * Gives the locale whose texts the resource bundles load.
 */
public interface LocaleProvider {
	Locale getLocale();
}
