/*
 * Lists the points the general password locks, each UNLOCKED when unrestricted.
 */
package com.ur.polyscope.security;

import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;

/**
 * The screens and actions the general password locks.
 */
public enum LockableRestrictedPoint implements RestrictedPoint<LockablePrivilegeLevel> {
	INSTALLATION, SHUTDOWN, SOFTWARE_UPDATE, PASSWORD, NETWORK, TIME, SETTINGS_EXTENSIONS;

	@Override
	public LockablePrivilegeLevel getUnrestrictedLevel() {
		// Privileges still reports LOCKED while a general password is defined.
		return LockablePrivilegeLevel.UNLOCKED;
	}
}
