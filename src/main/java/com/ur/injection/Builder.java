package com.ur.injection;

import java.util.Set;

/**
 * Builds the bound services and gives access to them.
 */
public interface Builder {

	/**
	 * @return the instance bound to the type; a class that is not bound is built with its
	 *         injectable constructor
	 */
	<T> T get(Class<T> type);

	/**
	 * @return the implementations bound to the extension point, empty when there are none
	 */
	<T> Set<T> getExtensions(Class<T> extensionPoint);
}
