package com.ur.swing.validation;

/**
 * A validation that accepts the given texts whatever its other rules say.
 */
public interface ValidValuesValidator {
	void setValidValues(String... validValues);
}
