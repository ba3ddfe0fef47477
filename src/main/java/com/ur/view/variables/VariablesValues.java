package com.ur.view.variables;

/**
 * The latest value the controller reported for a variable, by its script name; null when none is
 * known.
 */
public interface VariablesValues {

	String getValue(String name);
}
