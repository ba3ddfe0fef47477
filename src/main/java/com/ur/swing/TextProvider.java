package com.ur.swing;

/**
 * Supplies a text when it is needed, so the reader always sees the current one.
 */
public interface TextProvider {

	String getText();
}
