package com.ur.polyscope.controllerinterface.i18n;

/**
 * Texts of the controller's runtime exceptions.
 */
public interface RuntimeExceptionsResource {
}
