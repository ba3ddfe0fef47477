/*
 * A text that an editor reads to start from and writes back.
 */
package com.ur.swing.text;

public interface TextHolder {
	String getText();

	void setText(String text);
}
