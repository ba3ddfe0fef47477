package com.ur.util.persist;

/**
 * A PrimitiveDictionary that can also hold objects. A callback may be told when objects are added
 * or removed.
 */
public interface TypedDictionary extends PrimitiveDictionary {

	/**
	 * Told of every object added to or removed from the dictionary.
	 */
	interface Callback {
		void onValueAdded(String key, Object value);

		void onValueRemoved(String key, Object value);
	}

	/**
	 * A callback that does nothing, to stand in until a real one is set.
	 */
	Callback EMPTY_CALLBACK = new Callback() {
		@Override
		public void onValueAdded(String key, Object value) {
		}

		@Override
		public void onValueRemoved(String key, Object value) {
		}
	};

	void setCallback(Callback callback);

	/**
	 * The object under the key when it is of the given type, otherwise the default.
	 */
	<T> T get(String key, T defaultValue, Class<T> type);

	/**
	 * @deprecated use get with a type, which checks it
	 */
	@Deprecated
	Object getObject(String key);

	void setObject(String key, Object value);
}
