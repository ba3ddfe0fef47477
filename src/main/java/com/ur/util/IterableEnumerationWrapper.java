package com.ur.util;

import com.google.common.collect.Iterators;

import java.util.Enumeration;
import java.util.Iterator;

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
	@SuppressWarnings("unchecked")
	public Iterator<T> iterator() {
		// The iterator only reads, so the enumeration may be taken as one of T.
		return Iterators.forEnumeration((Enumeration<T>) enumeration);
	}
}
