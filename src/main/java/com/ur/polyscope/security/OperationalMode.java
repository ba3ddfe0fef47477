/*
 * The robot's modes; AUTOMATIC while a general password is defined.
 */
package com.ur.polyscope.security;

public enum OperationalMode {
	MANUAL, AUTOMATIC
}
