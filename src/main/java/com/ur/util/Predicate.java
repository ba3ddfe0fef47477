package com.ur.util;

/**
 * A test on values, used to filter collections.
 */
public interface Predicate<T> {

	boolean test(T value);

	/**
	 * Passes every value.
	 */
	class AllowAll<T> implements Predicate<T> {
		@Override
		public boolean test(T value) {
			return true;
		}
	}

	/**
	 * Passes the values that are instances of the type; null never passes.
	 */
	class ByType<T> implements Predicate<T> {
		private final Class<?> type;

		public ByType(Class<?> type) {
			this.type = type;
		}

		@Override
		public boolean test(T value) {
			return type.isInstance(value);
		}
	}

	/**
	 * Passes the values that the given predicate rejects.
	 */
	class Not<T> implements Predicate<T> {
		private final Predicate<T> predicate;

		public Not(Predicate<T> predicate) {
			this.predicate = predicate;
		}

		@Override
		public boolean test(T value) {
			return !predicate.test(value);
		}
	}
}
