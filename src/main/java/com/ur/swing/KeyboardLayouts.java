package com.ur.swing;

/**
 * Layouts of the on-screen keyboard. Settings store the constant's name; the first is the default.
 */
public enum KeyboardLayouts {
	QWERTY,
	QWERTZ,
	AZERTY
}
