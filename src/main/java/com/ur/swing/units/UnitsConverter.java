package com.ur.swing.units;

/**
 * Converts between the unit a value is stored in (the model) and the unit it is shown in.
 */
public interface UnitsConverter {

	/**
	 * A stored value as shown on screen.
	 */
	double convertFrom(double modelValue);

	/**
	 * A value typed on screen as stored.
	 */
	double convertTo(double displayValue);

	/**
	 * The unit of the value shown.
	 */
	String getUnit();
}
