package com.ur.polyscope.security.privilege;

/**
 * A point at LOCKED may only be passed after the general password has been entered.
 */
public enum LockablePrivilegeLevel {
	LOCKED, UNLOCKED
}
