package com.ur.lang;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing for finally blocks: null is ignored and a failure to close is not thrown.
 */
public final class IOUtil {

	private IOUtil() {
	}

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing more can be done with a stream that does not close
			}
		}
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
