package com.ur.swing.validation;

/**
 * A validation that can also turn a rejected text into the nearest acceptable one.
 */
public interface AutoCorrectionValidator extends ValidationStrategy {
	String getNearestValidValue(String value);
}
