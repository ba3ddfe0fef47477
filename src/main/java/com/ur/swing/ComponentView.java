package com.ur.swing;

/**
 * A view that is a Swing component of its own.
 */
public interface ComponentView {
}
