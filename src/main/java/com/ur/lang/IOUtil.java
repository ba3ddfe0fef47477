package com.ur.lang;

import java.io.Closeable;

import org.apache.commons.io.IOUtils;

/**
 * Quiet closing for finally blocks: null is ignored and a failure to close is not thrown.
 */
public final class IOUtil {

	private IOUtil() {
	}

	public static void close(Closeable closeable) {
		IOUtils.closeQuietly(closeable);
	}

	/**
	 * Closes the process' streams and ends it.
	 */
	public static void close(Process process) {
		if (process != null) {
			close(process.getOutputStream());
			close(process.getInputStream());
			close(process.getErrorStream());
			process.destroy();
		}
	}
}
