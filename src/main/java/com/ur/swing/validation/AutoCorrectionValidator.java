package com.ur.swing.validation;

/**
 * A validation that can also turn a rejected text into the nearest acceptable one, or give null
 * where there is none.
 */
public interface AutoCorrectionValidator extends ValidationStrategy {
	String getNearestValidValue(String value);
}
