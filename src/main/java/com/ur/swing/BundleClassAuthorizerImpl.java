package com.ur.swing;

/**
 * The bundle class authorizer bound by the user interface's service binder.
 */
public class BundleClassAuthorizerImpl implements BundleClassAuthorizer {
}
