package com.ur.polyscope.security;

/**
 * A point in the program that only some privilege levels may pass, e.g. a settings screen.
 * T is the type of those levels, ordered from most to least restricted.
 */
public interface RestrictedPoint<T extends Enum<T>> {
	/**
	 * The level the point has when nothing restricts it.
	 */
	T getUnrestrictedLevel();
}
