package com.ur.util.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Measures how long something takes and logs it at INFO. A measurement is started and stopped
 * under the same label.
 */
public final class LogTime {

	private static final Map<String, Long> startTimes = new ConcurrentHashMap<String, Long>();

	private LogTime() {
	}

	public static void startLog(String label) {
		startTimes.put(label, System.nanoTime());
	}

	/**
	 * Logs the time since startLog with the same label. Without a matching start nothing is
	 * logged.
	 */
	public static void stopLog(String label) {
		stopLog(label, "");
	}

	/**
	 * As stopLog(label), with a detail, such as what was measured this time, added to the message.
	 */
	public static void stopLog(String label, String detail) {
		Long start = startTimes.remove(label);
		if (start != null) {
			String message = detail.isEmpty() ? label : label + " " + detail;
			Log.info(message + " " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");
		}
	}
}
