/*
 * Value holder for URCapFunction: the constructor stores the name, the argument list and the urcap
 * information, and each getter returns the stored reference without copying it or checking it for
 * null.
 */
package com.ur.view.polyscope.urcap.impl;

import com.ur.view.polyscope.urcap.URCapFunction;
import com.ur.view.polyscope.urcap.URCapInformation;

import java.util.List;

@Deprecated
public class URCapFunctionImpl implements URCapFunction {
	private final String name;
	private final List<String> arguments;
	private final URCapInformation urCapInformation;
	
	public URCapFunctionImpl(String name, List<String> arguments, URCapInformation urCapInformation) {
		this.name = name;
		// The list is kept by reference, so changes the caller makes afterwards show through
		// getArguments.
		this.arguments = arguments;
		this.urCapInformation = urCapInformation;
	}

	/**
	 * @see com.ur.view.polyscope.urcap.URCapFunction#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @see com.ur.view.polyscope.urcap.URCapFunction#getArguments()
	 */
	@Override
	public List<String> getArguments() {
		return arguments;
	}

	/**
	 * @see com.ur.view.polyscope.urcap.URCapFunction#getURCapInformation()
	 */
	@Override
	public URCapInformation getURCapInformation() {
		return urCapInformation;
	}
}
