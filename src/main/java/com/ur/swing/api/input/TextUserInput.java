package com.ur.swing.api.input;

/**
 * The service through which contributions ask the user for a text on screen.
 */
public interface TextUserInput {
}
