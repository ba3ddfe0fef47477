package com.ur.swing.dialog;

/**
 * An error: what went wrong, and optionally what the user can do about it.
 */
public class ErrorMessage extends DialogMessage {
	private final String suggestion;

	public ErrorMessage(String title, String message) {
		this(title, message, "");
	}

	public ErrorMessage(String title, String message, String suggestion) {
		super(title, message);
		this.suggestion = suggestion;
	}

	public String getSuggestion() {
		return suggestion;
	}
}
