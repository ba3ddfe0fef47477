package com.ur.security;

/**
 * Access to one point of the program, given as a level. Any owner may cap the level; the level in
 * force is the lowest cap of all owners, until each owner removes its caps.
 */
public interface Privilege<T> {

	/**
	 * Caps the level at maximum for as long as owner keeps the restriction.
	 */
	void addMaximumRestriction(Object owner, T maximum);

	/**
	 * Removes every cap that owner has added.
	 */
	void removeRestrictions(Object owner);
}
