package com.ur.util;

import java.util.concurrent.TimeUnit;

/**
 * Waiting for a condition by polling it. An interrupt ends a pause early and is kept set on the
 * thread.
 */
public final class Waiting {

	/**
	 * The poll interval, in milliseconds, when none is given.
	 */
	private static final long DEFAULT_POLL_INTERVAL_MS = 10;

	/**
	 * A condition to wait for.
	 */
	public interface ItHappens {
		boolean itHappened();
	}

	private Waiting() {
	}

	/**
	 * Polls the condition until it happens or the timeout has passed. Returns whether it
	 * happened.
	 */
	public static boolean until(ItHappens condition, long timeout, TimeUnit unit) {
		return until(condition, timeout, unit.convert(DEFAULT_POLL_INTERVAL_MS, TimeUnit.MILLISECONDS), unit);
	}

	/**
	 * Polls the condition every pollInterval until it happens, the timeout has passed or the
	 * thread is interrupted; timeout and interval are in the given unit. Returns whether it
	 * happened.
	 */
	public static boolean until(ItHappens condition, long timeout, long pollInterval, TimeUnit unit) {
		long deadline = System.nanoTime() + unit.toNanos(timeout);
		while (!condition.itHappened()) {
			if (System.nanoTime() - deadline >= 0 || Thread.currentThread().isInterrupted()) {
				return condition.itHappened();
			}
			pause(Math.max(1, unit.toMillis(pollInterval)), TimeUnit.MILLISECONDS);
		}
		return true;
	}

	public static void pause(long duration, TimeUnit unit) {
		try {
			unit.sleep(duration);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Happens when the given condition does not.
	 */
	public static ItHappens negationOf(final ItHappens condition) {
		return new ItHappens() {
			@Override
			public boolean itHappened() {
				return !condition.itHappened();
			}
		};
	}
}
