package com.ur.polyscope.controllerinterface;

/**
 * Questions that the controller answers.
 */
public interface RequestFromController {

	double getPayloadMass();
}
