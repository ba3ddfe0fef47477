package com.ur.reference;

/**
 * A reference to an object of type T by a key of type K, such as a name.
 */
public interface Reference<K, T> {

	K getKey();

	/**
	 * @return the object the key stands for now, or null when there is none
	 */
	T dereference();
}
