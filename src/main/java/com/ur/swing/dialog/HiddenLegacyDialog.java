package com.ur.swing.dialog;

/**
 * Marks a modal window that stays open out of sight; it does not count as a dialog that blocks
 * others.
 */
public interface HiddenLegacyDialog {
}
