package com.ur.domain;

import com.ur.lang.IOUtil;
import com.ur.swing.HourFormat;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration;
import com.ur.swing.units.UnitType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;

/**
 * The settings of this machine: folders, logging, language, units, time format and a few flags.
 * They are kept in settings.properties in the configuration folder. A setting that is not in the
 * file has a default that works on this machine; the folders default to places under the user's
 * home and are made when first asked for. Every setter writes the file at once.
 */
public class Settings {

	public enum Generation {
		G3, G5
	}

	/**
	 * The configuration folder may be moved with the system property urgui.configuration.dir.
	 */
	private static final File HOME_DIRECTORY = new File(System.getProperty("user.home"));
	private static final File CONFIGURATION_DIRECTORY = new File(System.getProperty("urgui.configuration.dir",
			new File(HOME_DIRECTORY, ".urgui").getPath()));
	private static final File SETTINGS_FILE = new File(CONFIGURATION_DIRECTORY, "settings.properties");

	private static final String PROGRAM_DIR = "programs.dir";
	private static final String EXPERT_MODE_DIR = "expert.dir";
	private static final String IMAGES_PATH = "images.path";
	private static final String LOG_FILE_PATH = "log.file.path";
	private static final String LOG_APPENDERS = "log.appenders";
	private static final String LOG_LEVEL = "log.level";
	private static final String LOG_PACKAGE_FILTERS = "log.package.filters";
	private static final String DEVELOPMENT_MODE = "development.mode";
	private static final String LANGUAGE = "language";
	private static final String ENGLISH_PROGRAMMING = "english.programming";
	private static final String REGION = "region";
	private static final String UNITS = "units";
	private static final String KEYBOARD_LAYOUT = "keyboard.layout";
	private static final String HOUR_FORMAT = "hour.format";
	private static final String DATE_FORMAT_STYLE = "date.format.style";
	private static final String EUROMAP67 = "euromap67";
	private static final String SUPPRESS_BACKUP = "suppress.backup";
	private static final String VARIABLES_SAVE_INTERVAL = "installation.variables.save.interval.minutes";

	private static final Properties properties = load();

	private static Properties load() {
		Properties result = new Properties();
		if (SETTINGS_FILE.isFile()) {
			InputStream in = null;
			try {
				in = new FileInputStream(SETTINGS_FILE);
				result.load(in);
			} catch (IOException e) {
				// Logging is not set up yet, because it is configured from these settings.
				System.err.println("Could not read " + SETTINGS_FILE + ": " + e);
			} finally {
				IOUtil.close(in);
			}
		}
		return result;
	}

	private static synchronized void set(String key, String value) {
		properties.setProperty(key, value);
		CONFIGURATION_DIRECTORY.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(SETTINGS_FILE);
			properties.store(out, null);
		} catch (IOException e) {
			System.err.println("Could not write " + SETTINGS_FILE + ": " + e);
		} finally {
			IOUtil.close(out);
		}
	}

	private static synchronized String get(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	private static boolean getBoolean(String key, boolean defaultValue) {
		return Boolean.parseBoolean(get(key, String.valueOf(defaultValue)));
	}

	private static <E extends Enum<E>> E getEnum(Class<E> type, String key, E defaultValue) {
		try {
			return Enum.valueOf(type, get(key, defaultValue.name()));
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}

	private static File folder(String key, File defaultFolder) {
		File result = new File(get(key, defaultFolder.getPath()));
		result.mkdirs();
		return result;
	}

	//=========================
	// Folders and files
	//=========================

	public static File getHomeDirectory() {
		return HOME_DIRECTORY;
	}

	public static File getConfigurationDir() {
		CONFIGURATION_DIRECTORY.mkdirs();
		return CONFIGURATION_DIRECTORY;
	}

	public static String getConfigurationAndSettingsPath() {
		return getConfigurationDir().getPath();
	}

	public static String getControllerConfigurationFile() {
		return new File(getConfigurationDir(), "urcontrol.conf").getPath();
	}

	public static File getProgramDir() {
		return folder(PROGRAM_DIR, new File(HOME_DIRECTORY, "programs"));
	}

	public static File getExpertModeDir() {
		return folder(EXPERT_MODE_DIR, HOME_DIRECTORY);
	}

	/**
	 * Prefix put before an image's file name. By default it names an empty folder, so the images
	 * come from the class path.
	 */
	public static String loadImagesPath() {
		return get(IMAGES_PATH, new File(CONFIGURATION_DIRECTORY, "images").getPath() + File.separator);
	}

	//=========================
	// Logging
	//=========================

	public static String getFileAppenderPath() {
		return get(LOG_FILE_PATH, new File(getConfigurationDir(), "log_history.txt").getPath());
	}

	public static String getLogAppenders() {
		return get(LOG_APPENDERS, "console,file");
	}

	public static String getLoggingLevel() {
		return get(LOG_LEVEL, "INFO");
	}

	public static String getPackageLevelFiltersForLogging() {
		return get(LOG_PACKAGE_FILTERS, "");
	}

	public static boolean isRunningInDevelopmentMode() {
		return getBoolean(DEVELOPMENT_MODE, false);
	}

	/**
	 * Taken from the system property polyscope.generation: g5 gives G5; unset or anything else
	 * G3, the default the bindings use.
	 */
	public static Generation getPolyscopeGeneration() {
		return "g5".equalsIgnoreCase(System.getProperty("polyscope.generation")) ? Generation.G5 : Generation.G3;
	}

	//=========================
	// Language, units and time
	//=========================

	public static LanguageConfiguration.SupportedLanguage getLanguage() {
		return getEnum(LanguageConfiguration.SupportedLanguage.class, LANGUAGE, LanguageConfiguration.SupportedLanguage.en);
	}

	public static void setLanguage(LanguageConfiguration.SupportedLanguage language) {
		set(LANGUAGE, language.name());
	}

	public static boolean getIsUsingEnglishProgramming() {
		return getBoolean(ENGLISH_PROGRAMMING, true);
	}

	public static void setUseEnglishProgramming(boolean useEnglishProgramming) {
		set(ENGLISH_PROGRAMMING, String.valueOf(useEnglishProgramming));
	}

	public static LanguageConfiguration.Region getRegion() {
		return getEnum(LanguageConfiguration.Region.class, REGION, LanguageConfiguration.Region.GLOBAL);
	}

	public static void setRegion(LanguageConfiguration.Region region) {
		set(REGION, region.name());
	}

	public static UnitType getUnits() {
		return getEnum(UnitType.class, UNITS, UnitType.METRIC);
	}

	public static void setUnits(UnitType units) {
		set(UNITS, units.name());
	}

	/**
	 * The name of a KeyboardLayouts constant; the first one when none is set.
	 */
	public static String getKeyboardLayout() {
		return get(KEYBOARD_LAYOUT, KeyboardLayouts.values()[0].name());
	}

	public static void setKeyboardLayout(String layout) {
		set(KEYBOARD_LAYOUT, layout);
	}

	public static HourFormat getHourFormatChoice() {
		return getEnum(HourFormat.class, HOUR_FORMAT, HourFormat.H24);
	}

	public static void setHourFormat(HourFormat hourFormat) {
		set(HOUR_FORMAT, hourFormat.name());
	}

	/**
	 * One of DateFormat.SHORT, MEDIUM or LONG.
	 */
	public static int getDateFormatStyleChoice() {
		try {
			return Integer.parseInt(get(DATE_FORMAT_STYLE, String.valueOf(DateFormat.MEDIUM)));
		} catch (NumberFormatException e) {
			return DateFormat.MEDIUM;
		}
	}

	public static void setDateFormatStyleChoice(int style) {
		set(DATE_FORMAT_STYLE, String.valueOf(style));
	}

	public static SimpleDateFormat getTimeDisplayFormat() {
		return new SimpleDateFormat(getHourFormatChoice() == HourFormat.H12 ? "h:mm a" : "HH:mm", getLanguage().getLocale());
	}

	public static DateFormat getDateFormat() {
		return DateFormat.getDateInstance(getDateFormatStyleChoice(), getLanguage().getLocale());
	}

	//=========================
	// Flags
	//=========================

	public static boolean getEuromap67Available() {
		return getBoolean(EUROMAP67, false);
	}

	public static void setEuromap67Available(boolean available) {
		set(EUROMAP67, String.valueOf(available));
	}

	public static boolean getSuppressBackup() {
		return getBoolean(SUPPRESS_BACKUP, false);
	}

	/**
	 * The setting is kept in minutes (default 5). The value is given in milliseconds, the unit of
	 * the timer that saves the installation variables.
	 */
	public static long getInstallationVariableSaveIntervalInMinutes() {
		long minutes;
		try {
			minutes = Long.parseLong(get(VARIABLES_SAVE_INTERVAL, "5"));
		} catch (NumberFormatException e) {
			minutes = 5;
		}
		return Math.max(1, minutes) * 60L * 1000L;
	}
}
