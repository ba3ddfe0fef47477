package com.ur.swing.dialog;

/**
 * Order in the dialog queue: a NORMAL dialog is shown before every LOW one that waits.
 */
public enum DialogPriority {
	NORMAL, LOW
}
