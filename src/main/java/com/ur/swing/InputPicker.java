package com.ur.swing;

/**
 * A picker that edits an input and is closed by applying or cancelling.
 */
public interface InputPicker {

	enum Request {
		Apply,
		Cancel
	}
}
