package com.ur.domain.tools;

import com.ur.domain.Settings;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;

/**
 * Starts, stops and restarts the robot controller with the shell script controller.sh in the
 * configuration folder, called with start, stop or restart. Where that script is absent, nothing
 * is run and a warning is logged, so the program still starts.
 */
public class URBashscriptRunner {

	private static final String CONTROLLER_SCRIPT = "controller.sh";

	public static void startController() {
		runControllerScript("start");
	}

	public static void stopController() {
		runControllerScript("stop");
	}

	/**
	 * Returns at once; the restart runs on a daemon thread.
	 */
	public static void restartControllerInBackground() {
		Thread thread = new Thread("Restart controller") {
			public void run() {
				runControllerScript("restart");
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Runs the script with the argument and waits for it. Its output goes to the program's own
	 * output. A failure or a non-zero exit code is logged.
	 */
	static int runControllerScript(String argument) {
		File script = new File(Settings.getConfigurationDir(), CONTROLLER_SCRIPT);
		if (!script.isFile()) {
			Log.warning("No controller script " + script + ", controller " + argument + " skipped");
			return -1;
		}
		try {
			Process process = new ProcessBuilder("/bin/bash", script.getPath(), argument).inheritIO().start();
			int exitCode = process.waitFor();
			if (exitCode != 0) {
				Log.warning("Controller " + argument + " exited with " + exitCode);
			}
			return exitCode;
		} catch (IOException e) {
			Log.error("Could not run " + script, e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			Log.error("Interrupted while running " + script, e);
		}
		return -1;
	}
}
