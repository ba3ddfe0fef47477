package com.ur.util.concurrent;

/**
 * A task that runs after the sequential tasks submitted before it, on one shared thread.
 */
public abstract class SequentialTask extends Task {

	public SequentialTask(String name, int progressTicks, boolean cancellable) {
		super(name, progressTicks, cancellable);
	}
}
