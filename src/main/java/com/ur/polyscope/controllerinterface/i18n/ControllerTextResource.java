package com.ur.polyscope.controllerinterface.i18n;

/**
 * Texts that the controller refers to by key.
 */
public interface ControllerTextResource {
}
