package com.ur.util;

import java.util.NoSuchElementException;

/**
 * A value that may be absent.
 */
public final class Optional<T> {

	private static final Optional<?> EMPTY = new Optional<Object>(null);

	private final T value;

	private Optional(T value) {
		this.value = value;
	}

	@SuppressWarnings("unchecked")
	public static <T> Optional<T> empty() {
		return (Optional<T>) EMPTY;
	}

	/**
	 * Throws NullPointerException for null; use empty() for no value.
	 */
	public static <T> Optional<T> of(T value) {
		if (value == null) {
			throw new NullPointerException("Optional.of(null)");
		}
		return new Optional<T>(value);
	}

	public boolean isPresent() {
		return value != null;
	}

	/**
	 * Throws NoSuchElementException when there is no value.
	 */
	public T get() {
		if (value == null) {
			throw new NoSuchElementException("No value present");
		}
		return value;
	}
}
