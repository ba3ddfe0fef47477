package com.ur.swing.i18n;

/**
 * The unit symbols shown next to values, in the unit system the user has chosen.
 */
public interface UnitsResource {
	String unitA();

	String unitV();

	String unitKg();

	String unitN();

	String unitNm();

	String unitMm();

	String unitMmS();

	String unitMmS2();

	String unitRad();

	String unitDegrees();

	String unitDegS();

	String unitDegS2();
}
