package com.ur.lang.react;

import com.ur.util.event.Subscription;

import javax.inject.Provider;

/**
 * A stream of values of one model type. Consumers see the values pushed after they subscribe;
 * lastProvider gives the newest value at any time.
 */
public interface Recipe<T> {

	/**
	 * A provider whose get() returns the newest value, or null before the first one.
	 */
	Provider<T> lastProvider();

	/**
	 * The same stream, delivered to its consumers on the Swing event thread.
	 */
	Recipe<T> executeOnUIThread();

	/**
	 * Hands every later value to the consumer until the subscription is disposed.
	 */
	Subscription forEach(Consumer<T> consumer);
}
