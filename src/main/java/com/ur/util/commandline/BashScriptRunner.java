package com.ur.util.commandline;

import com.ur.lang.IOUtil;
import com.ur.util.logging.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Runs a command line through bash, so it may hold arguments, pipes and redirections. Quoting
 * the arguments is the caller's task.
 */
public class BashScriptRunner implements ScriptRunner {

	private static final String BASH = "/bin/bash";

	private final String command;
	private String output = "";
	private int returnVal = -1;

	public BashScriptRunner(String command) {
		this.command = command;
	}

	/**
	 * Runs the command and waits for it. Its error output goes to this program's error output. If
	 * the wait is interrupted the command is stopped, the interrupt is kept and IOException is
	 * thrown.
	 */
	@Override
	public void execute() throws IOException {
		Process process = new ProcessBuilder(BASH, "-c", command)
				.redirectError(ProcessBuilder.Redirect.INHERIT)
				.start();
		try {
			process.getOutputStream().close();
			output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
			returnVal = process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while running '" + command + "'", e);
		} finally {
			IOUtil.close(process);
		}
	}

	/**
	 * Starts the command and returns at once; its output is thrown away. A command that cannot be
	 * started is logged, not thrown.
	 */
	public void executeBackground() {
		try {
			new ProcessBuilder(BASH, "-c", command)
					.redirectOutput(ProcessBuilder.Redirect.INHERIT)
					.redirectError(ProcessBuilder.Redirect.INHERIT)
					.start()
					.getOutputStream().close();
		} catch (IOException e) {
			Log.error("Could not start '" + command + "'", e);
		}
	}

	@Override
	public String getOutputString() {
		return output;
	}

	/**
	 * The exit value of the command after execute(); -1 before.
	 */
	public int getReturnVal() {
		return returnVal;
	}
}
