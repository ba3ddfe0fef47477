/*
 * Checks how Privileges derives a level for a restricted point: from whether the general password
 * is defined, and from maximum restrictions that are added and removed per owner object.
 */
package com.ur.polyscope.security;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.security.Privilege;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrivilegesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aLockablePointIsLockedWhileTheGeneralPasswordIsDefined() {
		PasswordManager passwords = new PasswordManager(new File(folder.getRoot(), "passwords.properties"));
		Privileges privileges = new Privileges(passwords);
		Privilege<LockablePrivilegeLevel> installation = privileges.getPrivilege(LockableRestrictedPoint.INSTALLATION);

		// With no general password the point is UNLOCKED. Setting one on the same PasswordManager
		// changes the level with no call on Privileges in between, so the level follows the
		// manager.
		assertEquals(LockablePrivilegeLevel.UNLOCKED, privileges.getLevel(installation));
		passwords.setNewPassword(PasswordManager.Lock.GENERAL, "pw");
		assertEquals(LockablePrivilegeLevel.LOCKED, privileges.getLevel(installation));
	}

	@Test
	public void aRestrictionCapsTheLevelUntilItsOwnerRemovesIt() {
		Privileges privileges = new Privileges(new PasswordManager(new File(folder.getRoot(), "p.properties")));
		Privilege<FreedriveModeAvailability> freedrive = privileges.getPrivilege(FreedriveModeAvailability.POINT);
		Object owner = new Object();

		freedrive.addMaximumRestriction(owner, FreedriveModeAvailability.ONLY_IN_REDUCED_MODE);
		// A second getPrivilege lookup of the same point also sees the cap set through the first
		// one.
		assertEquals(FreedriveModeAvailability.ONLY_IN_REDUCED_MODE,
				privileges.getLevel(privileges.getPrivilege(FreedriveModeAvailability.POINT)));
		// Restrictions are removed by owner, and with none left the level goes back to
		// IN_ALL_MODES.
		freedrive.removeRestrictions(owner);
		assertEquals(FreedriveModeAvailability.IN_ALL_MODES, privileges.getLevel(freedrive));
	}
}
