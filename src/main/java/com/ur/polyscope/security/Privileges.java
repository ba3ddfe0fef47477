package com.ur.polyscope.security;

import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.security.Privilege;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands out one privilege per restricted point. A privilege's level is the point's unrestricted
 * level, lowered by every restriction put on it; a point locked by the general password is at
 * LOCKED while that password is defined.
 */
@Singleton
public class Privileges {
	private final PasswordManager passwordManager;
	private final Map<RestrictedPoint<?>, PointPrivilege<?>> privileges = new IdentityHashMap<RestrictedPoint<?>, PointPrivilege<?>>();

	@Inject
	public Privileges(PasswordManager passwordManager) {
		this.passwordManager = passwordManager;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends Enum<T>> Privilege<T> getPrivilege(RestrictedPoint<T> point) {
		PointPrivilege<T> result = (PointPrivilege<T>) privileges.get(point);
		if (result == null) {
			result = new PointPrivilege<T>(point);
			privileges.put(point, result);
		}
		return result;
	}

	/**
	 * The level a privilege of this class has now.
	 */
	public <T extends Enum<T>> T getLevel(Privilege<T> privilege) {
		return ((PointPrivilege<T>) privilege).getLevel();
	}

	public class PointPrivilege<T extends Enum<T>> implements Privilege<T> {
		private final RestrictedPoint<T> point;
		/**
		 * The restrictions by owner; a level here is the highest the owner allows.
		 */
		private final Map<Object, T> restrictions = new HashMap<Object, T>();

		PointPrivilege(RestrictedPoint<T> point) {
			this.point = point;
		}

		@Override
		public synchronized void addMaximumRestriction(Object owner, T maximumLevel) {
			restrictions.put(owner, maximumLevel);
		}

		@Override
		public synchronized void removeRestrictions(Object owner) {
			restrictions.remove(owner);
		}

		@SuppressWarnings("unchecked")
		public synchronized T getLevel() {
			T level = point.getUnrestrictedLevel();
			if (level instanceof LockablePrivilegeLevel && passwordManager.isPasswordDefined(PasswordManager.Lock.GENERAL)) {
				level = (T) LockablePrivilegeLevel.LOCKED;
			}
			for (T each : restrictions.values()) {
				if (each.compareTo(level) < 0) {
					level = each;
				}
			}
			return level;
		}
	}
}
