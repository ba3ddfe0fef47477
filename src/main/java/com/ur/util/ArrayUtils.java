package com.ur.util;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * The elements that are instances of the type, in order; nulls are left out.
	 */
	public static <T> List<T> filter(Object[] items, Class<T> type) {
		return CollectionUtils.filter(Arrays.asList(items), type);
	}
}
