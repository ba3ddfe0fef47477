package com.ur.lang;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A one-to-one map between the constants of an enum and values, for example the names under which
 * the constants are persisted. It is filled with put and then sealed; after seal() it can no
 * longer change.
 */
public class BijectiveEnumMap<E extends Enum<E>, V> {

	private final Map<E, V> values;
	private final Map<V, E> keys = new HashMap<V, E>();
	private boolean sealed = false;

	public BijectiveEnumMap(Class<E> enumType) {
		values = new EnumMap<E, V>(enumType);
	}

	/**
	 * Throws IllegalStateException when the map is sealed, or when the key or the value is
	 * already mapped, since that would break the one-to-one mapping.
	 */
	public BijectiveEnumMap<E, V> put(E key, V value) {
		if (sealed) {
			throw new IllegalStateException("The map is sealed");
		}
		if (values.containsKey(key) || keys.containsKey(value)) {
			throw new IllegalStateException("Already mapped: " + key + " or " + value);
		}
		values.put(key, value);
		keys.put(value, key);
		return this;
	}

	public BijectiveEnumMap<E, V> seal() {
		sealed = true;
		return this;
	}

	/**
	 * Null when the constant has no value.
	 */
	public V getValue(E key) {
		return values.get(key);
	}

	/**
	 * Null when no constant has this value.
	 */
	public E getKey(V value) {
		return keys.get(value);
	}
}
