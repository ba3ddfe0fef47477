package com.ur.swing;

/**
 * Changes the text of an input field before it is committed.
 */
public interface PostProcess {

	String transform(String original);
}
