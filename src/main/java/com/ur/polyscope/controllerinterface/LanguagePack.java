/*
 * Keeps two static resources, rebuilt together by setLanguage from the chosen language's locale,
 * that every getter reads, so setLanguage must run before any getter. The message-code getters
 * pass the current resource to MessageCodesResourceUtil, and the safety-state text maps each
 * listed safety mode to its translated text.
 */
package com.ur.polyscope.controllerinterface;

import com.ur.i18n.TextResource;
import com.ur.i18n.impl.TextResourceImpl;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.i18n.MessageCodesResource;
import com.ur.polyscope.controllerinterface.i18n.impl.MessageCodesResourceImpl;
import com.ur.lang.resources.LocaleProvider;
import com.ur.swing.LanguageConfiguration;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.MessageCodesResourceUtil;

import java.util.Locale;

/**
 * The texts that the controller interface shows, in the language last set.
 */
public class LanguagePack {

	private static MessageCodesResource messageCodes;
	private static TextResource texts;

	public static void setLanguage(LanguageConfiguration.SupportedLanguage language, boolean programInEnglish) {
		final Locale locale = language.getLocale();
		// The provider captures the locale of this call, so both resources keep that language
		// until setLanguage runs again.
		LocaleProvider provider = new LocaleProvider() {
			@Override
			public Locale getLocale() {
				return locale;
			}
		};
		// New resources replace the old ones rather than changing their locale.
		messageCodes = new MessageCodesResourceImpl(provider);
		texts = new TextResourceImpl(provider);
	}

	public static boolean hasArgumentWithTranslation(ErrorCode code, int argument) {
		return MessageCodesResourceUtil.hasArgumentWithTranslation(messageCodes, code, argument);
	}

	public static String getMessageCodeArgument(int code, int argument) {
		return MessageCodesResourceUtil.getMessageCodeArgument(messageCodes, code, argument);
	}

	public static String getMessageCodeArgument(int code, String argument) {
		return MessageCodesResourceUtil.getMessageCodeArgument(messageCodes, code, argument);
	}

	public static String getMessageCode(int code, int argument) {
		return MessageCodesResourceUtil.getMessageCode(messageCodes, code, argument);
	}

	public static String getFriendlyMessageCodeExplanation(int code, int argument) {
		return MessageCodesResourceUtil.getFriendlyMessageCodeExplanation(messageCodes, code, argument);
	}

	public static String getFriendlyMessageCodeSuggestion(int code, int argument) {
		return MessageCodesResourceUtil.getFriendlyMessageCodeSuggestion(messageCodes, code, argument);
	}

	public static String getMasterboardSafetyStateText(SafetyMode safetyMode) {
		switch (safetyMode) {
			case NORMAL:
				return texts.safetyModeNormal();
			case REDUCED:
				return texts.safetyModeReduced();
			case PROTECTIVE_STOP:
				return texts.safetyModeProtectiveStop();
			case RECOVERY:
				return texts.safetyModeRecovery();
			case SYSTEM_EMERGENCY_STOP:
				return texts.safetyModeSystemEmergencyStop();
			case ROBOT_EMERGENCY_STOP:
				return texts.safetyModeRobotEmergencyStop();
			case VIOLATION:
				return texts.safetyModeViolation();
			case FAULT:
				return texts.safetyModeFault();
			default:
				// A safety mode without a listed text shows its enum constant name, untranslated.
				return safetyMode.name();
		}
	}
}
