package com.ur.util.persist;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * An OptionsSection that can also hold objects. A key holds either a text value or an object:
 * setting one removes the other.
 */
public class TypedOptionsSection extends OptionsSection {

	private LinkedHashMap<String, Object> objects = new LinkedHashMap<String, Object>();

	/**
	 * Null when no object is set under the key.
	 */
	public Object getObject(String key) {
		return objects.get(key);
	}

	public void setObject(String key, Object value) {
		super.remove(key);
		objects.put(key, value);
	}

	/**
	 * The object under the key when it is of the given type, otherwise the default.
	 */
	public <T> T get(String key, T defaultValue, Class<T> type) {
		Object value = objects.get(key);
		return type.isInstance(value) ? type.cast(value) : defaultValue;
	}

	/**
	 * The text values, in the order they were set.
	 */
	public Iterator<Map.Entry<String, String>> getPrimitivesIterator() {
		Map<String, String> primitives = new LinkedHashMap<String, String>();
		for (String each : super.getKeys()) {
			primitives.put(each, getString(each));
		}
		return Collections.unmodifiableMap(primitives).entrySet().iterator();
	}

	/**
	 * The objects, in the order they were set.
	 */
	public Iterator<Map.Entry<String, Object>> getTypedIterator() {
		return Collections.unmodifiableMap(objects).entrySet().iterator();
	}

	@Override
	public Set<String> getKeys() {
		Set<String> keys = new LinkedHashSet<String>(super.getKeys());
		keys.addAll(objects.keySet());
		return Collections.unmodifiableSet(keys);
	}

	@Override
	public boolean isSet(String key) {
		return super.isSet(key) || objects.containsKey(key);
	}

	@Override
	public boolean remove(String key) {
		boolean hadObject = objects.containsKey(key);
		objects.remove(key);
		return super.remove(key) || hadObject;
	}

	/**
	 * Also the objects must be equal, by their equals.
	 */
	@Override
	public boolean equivalent(PrimitiveDictionary other) {
		return other instanceof TypedOptionsSection && super.equivalent(other)
				&& objects.equals(((TypedOptionsSection) other).objects);
	}

	/**
	 * The objects themselves are shared with the copy, not copied.
	 */
	@Override
	public TypedOptionsSection clone() {
		TypedOptionsSection copy = (TypedOptionsSection) super.clone();
		copy.objects = new LinkedHashMap<String, Object>(objects);
		return copy;
	}

	@Override
	protected void setText(String key, String text) {
		objects.remove(key);
		super.setText(key, text);
	}
}
