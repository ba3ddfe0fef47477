/*
 * Wraps one queued dialog for the executor: run and reject each count down a one-shot latch, and
 * getReturnValue waits on that latch before reading the runnable's result.
 */
package com.ur.swing.dialog;

import com.ur.util.Waiting;

import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

/**
 * One queued dialog. getReturnValue() waits until the dialog has closed; on the event thread it
 * keeps the events flowing while it waits.
 */
public class DialogTask<T> {
	private final DialogRunnable<T> dialogRunnable;
	private final CountDownLatch done = new CountDownLatch(1);

	DialogTask(DialogRunnable<T> dialogRunnable) {
		this.dialogRunnable = dialogRunnable;
	}

	DialogPriority getPriority() {
		DialogMessage message = dialogRunnable.getDialogMessage();
		// A missing message or priority counts as NORMAL, so the executor's ordering never sees
		// null.
		return message == null || message.getPriority() == null ? DialogPriority.NORMAL : message.getPriority();
	}

	void run() {
		try {
			dialogRunnable.run(dialogRunnable);
		} finally {
			// Closing before the count-down lets the button listener run before any waiter is
			// released.
			dialogRunnable.close();
			done.countDown();
		}
	}

	void reject() {
		// A rejected task also releases its waiters, who then read the default value.
		dialogRunnable.reject();
		done.countDown();
	}

	boolean isClosed() {
		return dialogRunnable.isClosed();
	}

	boolean isDone() {
		return done.getCount() == 0;
	}

	public T getReturnValue() {
		// Queued dialogs run on the event thread, so a plain await there would block it forever.
		if (SwingUtilities.isEventDispatchThread()) {
			SwingWaiting.until(new Waiting.ItHappens() {
				@Override
				public boolean itHappened() {
					return isDone();
				}
			});
		} else {
			try {
				done.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return dialogRunnable.getReturnValue();
	}

	@Override
	public String toString() {
		return "DialogTask[" + dialogRunnable.getDialogMessage() + "]";
	}
}
