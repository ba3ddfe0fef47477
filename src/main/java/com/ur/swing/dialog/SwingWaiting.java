package com.ur.swing.dialog;

import com.ur.util.Waiting;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

/**
 * Waits for a condition without freezing the screen. On the event thread the condition is checked
 * by a helper thread (so it may itself block) while events keep being handled in a secondary loop.
 */
public class SwingWaiting {
	private static final int POLL_MILLIS = 20;

	private SwingWaiting() {
	}

	/**
	 * Waits until the condition holds, with no time limit.
	 */
	public static void until(Waiting.ItHappens condition) {
		until(condition, -1, TimeUnit.MILLISECONDS);
	}

	/**
	 * Waits until the condition holds or the time is up.
	 */
	public static void until(final Waiting.ItHappens condition, long timeout, TimeUnit unit) {
		final long deadline = timeout < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + unit.toMillis(timeout);
		if (!SwingUtilities.isEventDispatchThread()) {
			poll(condition, deadline);
			return;
		}
		final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		Thread waiter = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					poll(condition, deadline);
				} finally {
					// Posted, so that the exit is handled inside the loop, never before it is entered.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							loop.exit();
						}
					});
				}
			}
		}, "SwingWaiting");
		waiter.setDaemon(true);
		waiter.start();
		loop.enter();
	}

	private static void poll(Waiting.ItHappens condition, long deadline) {
		while (!condition.itHappened() && System.currentTimeMillis() < deadline) {
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
