package com.ur.swing.dialog;

/**
 * A message with the text of the button that accepts it.
 */
public class InformationMessage extends DialogMessage {
	private final String action;

	public InformationMessage(String title, String message, String action) {
		super(title, message);
		this.action = action;
	}

	public String getAction() {
		return action;
	}
}
