package com.ur.swing.units;

/**
 * The unit system the user has chosen for the screens.
 */
public enum UnitType {
	METRIC, US;

	public boolean isUS() {
		return this == US;
	}
}
