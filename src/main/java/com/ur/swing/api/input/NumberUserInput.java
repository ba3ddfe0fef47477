package com.ur.swing.api.input;

/**
 * The service through which contributions ask the user for a number on screen.
 */
public interface NumberUserInput {
}
