package com.ur.lang.react;

/**
 * Receives the values of a Broadcaster or Recipe.
 */
public interface Consumer<T> {
	void accept(T value);
}
