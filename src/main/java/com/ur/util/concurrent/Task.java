package com.ur.util.concurrent;

import com.ur.util.logging.Log;

import java.util.concurrent.CancellationException;

/**
 * A named piece of work run by the task runner, with a progress size for the progress dialog.
 * run() does the work on a worker thread; onBefore, onAfter and onError are called on the event
 * thread around it. A cancellable task should check isCancelled() while it runs.
 */
public abstract class Task implements Runnable {

	private final String name;
	private final int progressTicks;
	private final boolean cancellable;
	private volatile boolean cancelled = false;

	protected Task(String name, int progressTicks, boolean cancellable) {
		this.name = name;
		this.progressTicks = progressTicks;
		this.cancellable = cancellable;
	}

	public String getName() {
		return name;
	}

	public int getProgressTicks() {
		return progressTicks;
	}

	public boolean isCancellable() {
		return cancellable;
	}

	/**
	 * Asks the task to stop; run() sees this through isCancelled().
	 */
	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void onBefore() {
	}

	public void onAfter() {
	}

	/**
	 * Called instead of onAfter when run() threw or the task was cancelled. A cancellation is
	 * expected and ignored; any other failure is logged.
	 */
	public void onError(Throwable throwable) {
		if (!(throwable instanceof CancellationException)) {
			Log.error("Task '" + name + "' failed", throwable);
		}
	}
}
