package com.ur.swing.dialog;

/**
 * Title and text of a dialog, and its place in the dialog queue.
 */
public class DialogMessage {
	private final String title;
	private final String message;
	private DialogPriority priority = DialogPriority.NORMAL;

	public DialogMessage(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public DialogPriority getPriority() {
		return priority;
	}

	public void setPriority(DialogPriority priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + title + "']";
	}
}
