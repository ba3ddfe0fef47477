package com.ur.swing;

import java.util.Locale;

/**
 * The languages the program can be shown in, and the regions it can be set up for.
 */
public class LanguageConfiguration {

	/**
	 * Each language has its locale, its own name for itself and the suffix of its help set. The
	 * English ones use the help set without suffix.
	 */
	public enum SupportedLanguage {
		en(Locale.ENGLISH, "English", ""),
		us(Locale.US, "English (US)", ""),
		de(Locale.GERMAN, "Deutsch", "_de"),
		es(new Locale("es"), "Espa\u00f1ol", "_es"),
		fr(Locale.FRENCH, "Fran\u00e7ais", "_fr"),
		it(Locale.ITALIAN, "Italiano", "_it"),
		nl(new Locale("nl"), "Nederlands", "_nl"),
		no(new Locale("no"), "Norsk", "_no"),
		sv(new Locale("sv"), "Svenska", "_sv"),
		zh(Locale.CHINESE, "\u4e2d\u6587", "_zh"),
		jp(Locale.JAPANESE, "\u65e5\u672c\u8a9e", "_jp");

		private final Locale locale;
		private final String languageName;
		private final String helpLanguageName;

		SupportedLanguage(Locale locale, String languageName, String helpLanguageName) {
			this.locale = locale;
			this.languageName = languageName;
			this.helpLanguageName = helpLanguageName;
		}

		public Locale getLocale() {
			return locale;
		}

		public String getLanguageName() {
			return languageName;
		}

		public String getHelpLanguageName() {
			return helpLanguageName;
		}

		/**
		 * Help sets are made per language only, so no region suffix.
		 */
		public String getHelpRegionName() {
			return "";
		}

		@Override
		public String toString() {
			return languageName;
		}
	}

	public enum Region {
		GLOBAL
	}
}
