/*
 * Names when freedrive may be used, and the restricted point for it.
 */
package com.ur.polyscope.security;

/**
 * When the freedrive button may be used.
 */
public enum FreedriveModeAvailability {
	/**
	 * Order matters: most restricted first.
	 */
	ONLY_IN_REDUCED_MODE, IN_ALL_MODES;

	public static final RestrictedPoint<FreedriveModeAvailability> POINT = new RestrictedPoint<FreedriveModeAvailability>() {
		@Override
		public FreedriveModeAvailability getUnrestrictedLevel() {
			return IN_ALL_MODES;
		}
	};
}
