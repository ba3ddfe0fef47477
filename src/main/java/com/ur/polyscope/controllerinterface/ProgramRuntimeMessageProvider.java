package com.ur.polyscope.controllerinterface;

import com.ur.polyscope.controllerinterface.i18n.RuntimeExceptionsResource;

/**
 * Gives the texts of the controller's runtime exceptions in the current language.
 */
public class ProgramRuntimeMessageProvider {

	private final RuntimeExceptionsResource runtimeExceptionsResource;

	public ProgramRuntimeMessageProvider(RuntimeExceptionsResource runtimeExceptionsResource) {
		this.runtimeExceptionsResource = runtimeExceptionsResource;
	}
}
