package com.ur.view.polyscope.model;

/**
 * A class to hold a value that is returned from a call to a modal
 * dialog or move screen. Object provide mechanisms to receive data from the
 * dialog screen, and to query after the value of that data.
 * 
 * @param <T> The type contained by this ReturnValue.
 * @see LegacyValueRequest
 */
public class ReturnValue<T> {
	
	private boolean set = false;
	private T value;
	
	public ReturnValue() {
		setValue(null);
		// A constructor never marks the value as set, even when given one. Only a later setValue
		// does.
		set = false;
	}
	
	public ReturnValue(final T value) {
		setValue(value);
		set = false;
	}

	public void setValue(final T value) {
		this.value = value;
		set = true;
	}

	public boolean isSet() {
		return set;
	}

	public T getValue() {
		return value;
	}

	/**
	 * Keeps the value and only resets the flag.
	 */
	public void clearSet() {
		this.set = false;
	}
}
