package com.ur.polyscope.controllerinterface;

/**
 * Sends to the controller. Nothing asks it for anything yet; the sending is done by
 * ControllerSocket and ControllerSocketSender.
 */
public interface SendToController {
}
