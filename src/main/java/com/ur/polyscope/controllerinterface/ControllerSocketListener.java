package com.ur.polyscope.controllerinterface;

/**
 * Told when the link to the controller comes up or goes down.
 */
public interface ControllerSocketListener {

	void socketEvent(boolean connected);
}
