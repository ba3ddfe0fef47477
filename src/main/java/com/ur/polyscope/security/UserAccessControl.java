package com.ur.polyscope.security;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The robot is in MANUAL mode while no operational-mode password is set, and in AUTOMATIC mode
 * once one is.
 */
@Singleton
public class UserAccessControl {
	private final PasswordManager passwordManager;

	@Inject
	public UserAccessControl(PasswordManager passwordManager) {
		this.passwordManager = passwordManager;
	}

	public OperationalMode getCurrentOperationalMode() {
		return passwordManager.isPasswordDefined(PasswordManager.Lock.GENERAL) ? OperationalMode.AUTOMATIC
				: OperationalMode.MANUAL;
	}
}
