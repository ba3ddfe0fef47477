package com.ur.util;

/**
 * Passes a value only when every one of its predicates passes it; with no predicates it passes
 * everything.
 */
public class Conjunction<T> implements Predicate<T> {

	private final Predicate<? super T>[] predicates;

	public Conjunction(Predicate<? super T>[] predicates) {
		this.predicates = predicates;
	}

	@Override
	public boolean test(T value) {
		for (Predicate<? super T> each : predicates) {
			if (!each.test(value)) {
				return false;
			}
		}
		return true;
	}
}
