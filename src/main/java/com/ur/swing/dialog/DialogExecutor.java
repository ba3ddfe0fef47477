package com.ur.swing.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A queue that shows dialogs one at a time on the event thread. A task starts only when the
 * ExecuteWhen condition allows it; while it does not, the queue looks again a little later. When
 * the queue is full, a new task is refused: onNotAccepted is called and its listener is told.
 */
public class DialogExecutor {
	private static final int RETRY_MILLIS = 100;

	public interface ExecuteWhen {
		boolean canExecute();
	}

	private final ExecuteWhen executeWhen;
	private final int maxQueueSize;
	private final LinkedList<DialogTask<?>> queue = new LinkedList<DialogTask<?>>();
	private DialogTask<?> running;
	private final Timer retryTimer;

	public DialogExecutor(ExecuteWhen executeWhen, int maxQueueSize) {
		this.executeWhen = executeWhen;
		this.maxQueueSize = maxQueueSize;
		retryTimer = new Timer(RETRY_MILLIS, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				runNext();
			}
		});
		retryTimer.setRepeats(false);
	}

	/**
	 * Queues the dialog; the returned task gives its result once it has been shown and closed.
	 */
	public <T> DialogTask<T> execute(DialogRunnable<T> dialogRunnable) {
		DialogTask<T> task = new DialogTask<T>(dialogRunnable);
		boolean accepted;
		synchronized (queue) {
			accepted = queue.size() < maxQueueSize;
			if (accepted) {
				int index = queue.size();
				// A task goes after all tasks of the same or a higher priority.
				while (index > 0 && queue.get(index - 1).getPriority().compareTo(task.getPriority()) > 0) {
					index--;
				}
				queue.add(index, task);
			}
		}
		if (accepted) {
			scheduleNext();
		} else {
			onNotAccepted(task);
			task.reject();
		}
		return task;
	}

	/**
	 * Called for a task refused because the queue is full.
	 */
	public <T> void onNotAccepted(DialogTask<T> dialogTask) {
	}

	public int itemsEnqueued() {
		synchronized (queue) {
			return queue.size();
		}
	}

	/**
	 * True when no dialog waits to be shown.
	 */
	public boolean isEmpty() {
		synchronized (queue) {
			return queue.isEmpty();
		}
	}

	/**
	 * Drops every waiting task; their listeners are told they were rejected.
	 */
	public void clearQueue() {
		LinkedList<DialogTask<?>> dropped;
		synchronized (queue) {
			dropped = new LinkedList<DialogTask<?>>(queue);
			queue.clear();
		}
		for (Iterator<DialogTask<?>> it = dropped.iterator(); it.hasNext();) {
			it.next().reject();
		}
	}

	private void scheduleNext() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				runNext();
			}
		});
	}

	private void runNext() {
		DialogTask<?> task;
		synchronized (queue) {
			if (queue.isEmpty()) {
				return;
			}
			// A task whose dialog has closed no longer holds the queue, even before its call returns:
			// a blocking dialog asked for from inside that call waits for the queue.
			if (running != null && !running.isClosed() || !executeWhen.canExecute()) {
				retryTimer.restart();
				return;
			}
			task = queue.removeFirst();
			running = task;
		}
		try {
			task.run();
		} finally {
			synchronized (queue) {
				running = null;
			}
			scheduleNext();
		}
	}
}
