package com.ur.polyscope.security;

/**
 * Told once whether the password asked for was entered.
 */
public interface PasswordLoginListener {
	void onLoginSuccess();

	void onLoginFailure();
}
