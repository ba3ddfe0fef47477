package com.ur.view.polyscope.urcap;

import java.util.List;

/**
 * The class represents a URScript function called from a urcap.
 */
@Deprecated
public interface URCapFunction {
	/**
	 * Get the unqualified function name.
	 */
	String getName();

	/**
	 * Get the arguments as a list in their natural order. Each argument should
	 * be represented as a urscript expression string.
	 * 
	 * @return List of argument values.
	 */
	List<String> getArguments();

	/**
	 * Get the information of the urcap the function belongs to.
	 */
	URCapInformation getURCapInformation();
}
