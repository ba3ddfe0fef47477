package com.ur.swing;

/**
 * Decides which classes of contributed bundles the user interface may use.
 */
public interface BundleClassAuthorizer {
}
