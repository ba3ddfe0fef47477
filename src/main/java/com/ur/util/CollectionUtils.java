package com.ur.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Filters collections into new lists, keeping the order of the source.
 */
public final class CollectionUtils {

	private CollectionUtils() {
	}

	/**
	 * The elements that are instances of the type.
	 */
	public static <T> List<T> filter(Iterable<?> items, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (Object each : items) {
			if (type.isInstance(each)) {
				result.add(type.cast(each));
			}
		}
		return result;
	}

	public static <T> List<T> filter(Enumeration<?> items, Class<T> type) {
		return filter(Collections.list(items), type);
	}

	/**
	 * The elements that the predicate passes.
	 */
	public static <T> List<T> filter(Iterable<? extends T> items, Predicate<? super T> predicate) {
		List<T> result = new ArrayList<T>();
		for (T each : items) {
			if (predicate.test(each)) {
				result.add(each);
			}
		}
		return result;
	}
}
