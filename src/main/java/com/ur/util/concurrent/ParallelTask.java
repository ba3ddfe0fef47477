package com.ur.util.concurrent;

/**
 * A task that runs on its own thread, at the same time as any other task.
 */
public abstract class ParallelTask extends Task {

	public ParallelTask(String name) {
		this(name, 0);
	}

	public ParallelTask(String name, int progressTicks) {
		this(name, progressTicks, false);
	}

	public ParallelTask(String name, int progressTicks, boolean cancellable) {
		super(name, progressTicks, cancellable);
	}
}
