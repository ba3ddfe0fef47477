package com.ur.util;

import java.lang.reflect.Array;

public final class Synchronized {

	private Synchronized() {
	}

	/**
	 * Copies the value while holding the lock, so the caller gets a copy that later writes under
	 * the same lock do not change. An array is copied; any other value is returned as is, so it
	 * should be immutable.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copyOf(Object lock, T value) {
		synchronized (lock) {
			if (value != null && value.getClass().isArray()) {
				int length = Array.getLength(value);
				Object copy = Array.newInstance(value.getClass().getComponentType(), length);
				System.arraycopy(value, 0, copy, 0, length);
				return (T) copy;
			}
			return value;
		}
	}
}
