package com.ur.swing.text;

/**
 * A text component that decides itself what the on-screen keyboard's erase keys remove.
 */
public interface BackspaceSupport {
	void backspace();

	void delete();
}
