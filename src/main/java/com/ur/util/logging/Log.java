package com.ur.util.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The program's log. A message is written when its level is at least the level in force for the
 * class that logs it: the level of the longest package filter that the class name starts with,
 * or else the global level. Messages go to every output writer set; with none set they go to the
 * console.
 *
 * gui.main.URGUI.run sets it up from the settings: output writers, global level, then package
 * filters.
 */
public final class Log {

	public enum Level {
		TRACE, DEBUG, INFO, WARNING, ERROR
	}

	/**
	 * The output writer name for standard output.
	 */
	public static final String CONSOLE = "console";
	/**
	 * The output writer name for the log file, whose path is the system property
	 * FILE_PATH_PROPERTY.
	 */
	public static final String FILE = "file";
	public static final String FILE_PATH_PROPERTY = "log.file.appender.path";

	private static volatile Level level = Level.INFO;
	private static volatile Map<String, Level> packageLevels = Collections.emptyMap();
	private static volatile List<PrintWriter> writers = Collections.singletonList(console());
	private static List<PrintWriter> fileWriters = new ArrayList<PrintWriter>();

	private Log() {
	}

	/**
	 * Sets where messages go, from a list of names separated by commas, such as "console,file":
	 * CONSOLE and FILE. An unknown name, or a file that cannot be opened, is reported on the
	 * console and skipped.
	 */
	public static synchronized void setOutputWriters(String names) {
		List<PrintWriter> result = new ArrayList<PrintWriter>();
		List<PrintWriter> files = new ArrayList<PrintWriter>();
		for (String each : names.split(",")) {
			String name = each.trim();
			if (name.equalsIgnoreCase(CONSOLE)) {
				result.add(console());
			} else if (name.equalsIgnoreCase(FILE)) {
				PrintWriter file = file(System.getProperty(FILE_PATH_PROPERTY));
				if (file != null) {
					result.add(file);
					files.add(file);
				}
			} else if (!name.isEmpty()) {
				System.err.println("Unknown log output writer: " + name);
			}
		}
		if (result.isEmpty()) {
			result.add(console());
		}
		for (PrintWriter each : writers) {
			if (fileWriters.contains(each)) {
				each.close();
			} else {
				each.flush();
			}
		}
		fileWriters = files;
		writers = Collections.unmodifiableList(result);
	}

	/**
	 * Sets the global level by its name, in any case, for example "INFO". An unknown name is
	 * reported on the console and leaves the level as it was.
	 */
	public static void setLoggingLevel(String levelName) {
		Level newLevel = parseLevel(levelName);
		if (newLevel != null) {
			level = newLevel;
		}
	}

	/**
	 * Sets a level per package from text such as "gui.program=DEBUG,com.ur.view=WARNING". A filter
	 * also covers the packages and classes below it. Entries that cannot be read are reported on
	 * the console and skipped; empty text removes all filters.
	 */
	public static void setPackageLevelFilters(String filters) {
		Map<String, Level> result = new HashMap<String, Level>();
		for (String each : filters.split("[,;]")) {
			if (each.trim().isEmpty()) {
				continue;
			}
			String[] packageAndLevel = each.split("=");
			Level packageLevel = packageAndLevel.length == 2 ? parseLevel(packageAndLevel[1]) : null;
			if (packageLevel != null && !packageAndLevel[0].trim().isEmpty()) {
				result.put(packageAndLevel[0].trim(), packageLevel);
			} else {
				System.err.println("Skipping log package filter: " + each);
			}
		}
		packageLevels = Collections.unmodifiableMap(result);
	}

	/**
	 * Whether a message at this level from the calling class would be written, so callers can skip
	 * building costly messages.
	 */
	public static boolean canLog(Level messageLevel) {
		return canLog(messageLevel, callerClassName());
	}

	public static void error(String message) {
		log(Level.ERROR, message, null);
	}

	public static void error(String message, Throwable throwable) {
		log(Level.ERROR, message, throwable);
	}

	public static void warning(String message) {
		log(Level.WARNING, message, null);
	}

	public static void warning(String message, Throwable throwable) {
		log(Level.WARNING, message, throwable);
	}

	public static void info(String message) {
		log(Level.INFO, message, null);
	}

	public static void debug(String message) {
		log(Level.DEBUG, message, null);
	}

	public static void trace(String message) {
		log(Level.TRACE, message, null);
	}

	static boolean canLog(Level messageLevel, String className) {
		Level threshold = level;
		int longest = -1;
		for (Map.Entry<String, Level> each : packageLevels.entrySet()) {
			String prefix = each.getKey();
			if (prefix.length() > longest && covers(prefix, className)) {
				longest = prefix.length();
				threshold = each.getValue();
			}
		}
		return messageLevel.compareTo(threshold) >= 0;
	}

	private static Level parseLevel(String name) {
		try {
			return Level.valueOf(name.trim().toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			System.err.println("Unknown log level: " + name);
			return null;
		}
	}

	private static boolean covers(String prefix, String className) {
		return className.equals(prefix) || (className.startsWith(prefix) && className.charAt(prefix.length()) == '.');
	}

	private static void log(Level messageLevel, String message, Throwable throwable) {
		// Without package filters the caller does not matter, so the stack is only looked at when
		// filters are set.
		String className = null;
		if (packageLevels.isEmpty()) {
			if (messageLevel.compareTo(level) < 0) {
				return;
			}
		} else {
			className = callerClassName();
			if (!canLog(messageLevel, className)) {
				return;
			}
		}
		if (className == null) {
			className = callerClassName();
		}
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + messageLevel + " ["
				+ Thread.currentThread().getName() + "] " + className + ": " + message;
		synchronized (Log.class) {
			for (PrintWriter each : writers) {
				each.println(line);
				if (throwable != null) {
					throwable.printStackTrace(each);
				}
				each.flush();
			}
		}
	}

	/**
	 * The first class on the stack that is not this one.
	 */
	private static String callerClassName() {
		for (StackTraceElement each : new Throwable().getStackTrace()) {
			if (!each.getClassName().equals(Log.class.getName())) {
				return each.getClassName();
			}
		}
		return "";
	}

	private static PrintWriter console() {
		return new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8));
	}

	private static PrintWriter file(String path) {
		if (path == null || path.trim().isEmpty()) {
			System.err.println("No log file path in system property " + FILE_PATH_PROPERTY);
			return null;
		}
		try {
			File file = new File(path);
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
			return new PrintWriter(writer);
		} catch (IOException e) {
			System.err.println("Cannot open log file " + path + ": " + e);
			return null;
		}
	}
}
