/*
 * Broadcaster hands each value given to next to the consumers added by subscribe or forEach, and
 * keeps it as the value that lastProvider returns. executeOnUIThread gives a view whose consumers
 * are subscribed to this broadcaster through a wrapper that moves delivery onto the Swing event
 * thread.
 */
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

/**
 * Pushes values to its subscribers, on the thread that calls next. After completed() no value is
 * delivered any more and all subscribers are dropped.
 */
public class Broadcaster<T> implements Recipe<T> {

	/**
	 * The copy-on-write list lets consumers subscribe or dispose while next is delivering; the
	 * loop goes through a snapshot, so a consumer added meanwhile first gets the following value.
	 */
	private final List<Consumer<T>> consumers = new CopyOnWriteArrayList<Consumer<T>>();
	private volatile T last;
	private volatile boolean completed = false;

	public void next(T value) {
		if (completed) {
			return;
		}
		// Set before delivery, so a consumer that reads lastProvider inside accept sees the value
		// it was handed.
		last = value;
		for (Consumer<T> each : consumers) {
			each.accept(value);
		}
	}

	public void completed() {
		completed = true;
		consumers.clear();
	}

	public Subscription subscribe(final Consumer<T> consumer) {
		if (completed) {
			return Subscription.NULL;
		}
		consumers.add(consumer);
		return new Subscription() {
			@Override
			public void dispose() {
				consumers.remove(consumer);
			}
		};
	}

	@Override
	public Subscription forEach(Consumer<T> consumer) {
		return subscribe(consumer);
	}

	@Override
	public Provider<T> lastProvider() {
		return new Provider<T>() {
			@Override
			public T get() {
				return last;
			}
		};
	}

	@Override
	public Recipe<T> executeOnUIThread() {
		final Broadcaster<T> source = this;
		return new Recipe<T>() {
			@Override
			public Provider<T> lastProvider() {
				return source.lastProvider();
			}

			@Override
			public Recipe<T> executeOnUIThread() {
				return this;
			}

			@Override
			public Subscription forEach(final Consumer<T> consumer) {
				return source.subscribe(new Consumer<T>() {
					@Override
					public void accept(final T value) {
						// On the event thread the value is delivered at once; from any other
						// thread invokeLater queues it.
						if (SwingUtilities.isEventDispatchThread()) {
							consumer.accept(value);
						} else {
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									consumer.accept(value);
								}
							});
						}
					}
				});
			}
		};
	}
}
