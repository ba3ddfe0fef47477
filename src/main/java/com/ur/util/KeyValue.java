/*
 * Two values set once by the constructor, read as final fields.
 */
package com.ur.util;

/**
 * An immutable pair.
 */
public class KeyValue<K, V> {

	public final K first;
	public final V second;

	public KeyValue(K first, V second) {
		this.first = first;
		this.second = second;
	}
}
