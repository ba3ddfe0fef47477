package com.ur.monitor;

import com.ur.lang.react.Broadcaster;
import com.ur.lang.react.Recipe;

import javax.inject.Provider;

/**
 * Publishes snapshots of one model made from the controller's stream. Injecting Recipe&lt;T&gt;
 * gives the source's recipe, whose last provider holds the latest snapshot.
 *
 * @param <T> the model type
 */
public abstract class ModelSource<T> implements Provider<Recipe<T>> {

	protected final Broadcaster<T> broadcaster = new Broadcaster<T>();

	protected ModelSource() {
	}

	/**
	 * @param initial the snapshot that holds until the first one from the stream
	 */
	protected ModelSource(T initial) {
		broadcaster.next(initial);
	}

	@Override
	public Recipe<T> get() {
		return broadcaster;
	}
}
