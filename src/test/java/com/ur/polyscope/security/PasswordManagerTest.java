/*
 * Checks that a password set for a lock is kept in the given file and matched exactly, and that a
 * lock with no password, or a cleared one, accepts nothing. Each test works in a fresh temporary
 * folder, so no password file carries over between tests.
 */
package com.ur.polyscope.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PasswordManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void acceptsTheSetPasswordOnlyAndKeepsItInTheFile() throws Exception {
		File file = new File(folder.getRoot(), "passwords.properties");
		// A second manager then reads the same file, so the checks below pass only if
		// setNewPassword wrote the password out and did not just hold it in memory.
		new PasswordManager(file).setNewPassword(PasswordManager.Lock.GENERAL, "secret");

		PasswordManager manager = new PasswordManager(file);
		assertTrue(manager.verifyPassword(PasswordManager.Lock.GENERAL, "secret"));
		assertFalse(manager.verifyPassword(PasswordManager.Lock.GENERAL, "Secret"));
		// The set-password-panel lock accepts the general password here, while SAFETY is a
		// separate lock and rejects it.
		assertTrue(manager.verifyPassword(PasswordManager.Lock.GENERAL_WHEN_ENTERING_SET_PASSWORD_PANEL, "secret"));
		assertFalse(manager.verifyPassword(PasswordManager.Lock.SAFETY, "secret"));
	}

	@Test
	public void aLockWithoutPasswordAcceptsNothing() {
		PasswordManager manager = new PasswordManager(new File(folder.getRoot(), "none.properties"));
		assertFalse(manager.isPasswordDefined(PasswordManager.Lock.HARDCODED));
		assertFalse(manager.verifyPassword(PasswordManager.Lock.HARDCODED, ""));

		manager.setNewPassword(PasswordManager.Lock.SAFETY, "s");
		manager.clearPassword(PasswordManager.Lock.SAFETY);
		assertFalse(manager.isPasswordDefined(PasswordManager.Lock.SAFETY));
		assertFalse(manager.verifyPassword(PasswordManager.Lock.SAFETY, "s"));
	}
}
