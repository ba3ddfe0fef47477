package com.ur.swing;

/**
 * Told when a picker has been closed.
 */
public interface CloseListener {

	void onClose();
}
