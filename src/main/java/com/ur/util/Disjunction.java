package com.ur.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a value when at least one of its filters passes it; with no filters it passes nothing.
 */
public class Disjunction<T> implements Predicate<T> {

	private final List<Predicate<? super T>> filters = new ArrayList<Predicate<? super T>>();

	public void addFilter(Predicate<? super T> filter) {
		filters.add(filter);
	}

	@Override
	public boolean test(T value) {
		for (Predicate<? super T> each : filters) {
			if (each.test(value)) {
				return true;
			}
		}
		return false;
	}
}
