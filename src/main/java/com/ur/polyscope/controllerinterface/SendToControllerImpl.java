package com.ur.polyscope.controllerinterface;

/**
 * The bound SendToController.
 */
public class SendToControllerImpl implements SendToController {
}
