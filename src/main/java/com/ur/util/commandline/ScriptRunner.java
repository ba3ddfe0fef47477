package com.ur.util.commandline;

import java.io.IOException;

/**
 * Runs a command of this machine and keeps what it printed.
 */
public interface ScriptRunner {

	/**
	 * Runs the command and waits until it ends. Throws IOException when it cannot be started.
	 */
	void execute() throws IOException;

	/**
	 * What the command printed on its standard output during execute(); "" before that.
	 */
	String getOutputString();
}
