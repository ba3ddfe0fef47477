package com.ur.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lets a for-each loop go through an Enumeration. Like the enumeration itself it can be gone
 * through once.
 */
public class IterableEnumerationWrapper<T> implements Iterable<T> {

	private final Enumeration<? extends T> enumeration;

	public IterableEnumerationWrapper(Enumeration<? extends T> enumeration) {
		this.enumeration = enumeration;
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			@Override
			public boolean hasNext() {
				return enumeration.hasMoreElements();
			}

			@Override
			public T next() {
				if (!enumeration.hasMoreElements()) {
					throw new NoSuchElementException();
				}
				return enumeration.nextElement();
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
}
