package com.ur.lang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps each key to a list of values. Values are told apart by identity (==), not by equals, so
 * two equal entities under one key are both kept and each can be removed on its own. A key with
 * an empty list is dropped.
 */
public class MapOfIdentityLists<K, V> {

	private final Map<K, List<V>> map = new HashMap<K, List<V>>();

	/**
	 * Adds the value under the key unless that very value is there already.
	 */
	public void put(K key, V value) {
		List<V> list = map.get(key);
		if (list == null) {
			list = new ArrayList<V>();
			map.put(key, list);
		}
		if (indexOf(list, value) < 0) {
			list.add(value);
		}
	}

	/**
	 * A copy of the values under the key; empty, never null, when there are none.
	 */
	public List<V> get(K key) {
		List<V> list = map.get(key);
		return list == null ? new ArrayList<V>() : new ArrayList<V>(list);
	}

	public boolean contains(K key, V value) {
		List<V> list = map.get(key);
		return list != null && indexOf(list, value) >= 0;
	}

	/**
	 * Removes that very value from under the key. Returns whether it was there.
	 */
	public boolean remove(K key, V value) {
		List<V> list = map.get(key);
		if (list == null) {
			return false;
		}
		int index = indexOf(list, value);
		if (index < 0) {
			return false;
		}
		list.remove(index);
		if (list.isEmpty()) {
			map.remove(key);
		}
		return true;
	}

	/**
	 * The key under which that very value is held, or null.
	 */
	public K findKey(V value) {
		for (Map.Entry<K, List<V>> each : map.entrySet()) {
			if (indexOf(each.getValue(), value) >= 0) {
				return each.getKey();
			}
		}
		return null;
	}

	/**
	 * A copy of the keys, so callers may change the map while they go through them.
	 */
	public Set<K> keySet() {
		return new HashSet<K>(map.keySet());
	}

	public List<V> allValues() {
		List<V> result = new ArrayList<V>();
		for (List<V> each : map.values()) {
			result.addAll(each);
		}
		return result;
	}

	public void clear() {
		map.clear();
	}

	private int indexOf(List<V> list, V value) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == value) {
				return i;
			}
		}
		return -1;
	}
}
