package com.ur.swing;

/**
 * Told when the user has finished an input, either applying or cancelling it.
 */
public interface CompletedListener {

	void requestApply();

	void requestCancel();

	/**
	 * Does nothing on either; subclasses override what they need.
	 */
	class Template implements CompletedListener {

		@Override
		public void requestApply() {
		}

		@Override
		public void requestCancel() {
		}
	}
}
