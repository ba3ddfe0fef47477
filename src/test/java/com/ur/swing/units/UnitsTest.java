/*
 * Checks the metric converters of Units: metres are shown as millimetres and radians as degrees,
 * and text that is no number is refused.
 */
package com.ur.swing.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import com.ur.domain.Settings;

import org.junit.Before;
import org.junit.Test;

public class UnitsTest {

	@Before
	public void metricOnly() {
		// assumeFalse makes JUnit skip these tests, rather than fail them, when the settings use
		// US units.
		assumeFalse(Settings.getUnits().isUS());
	}

	@Test
	public void metresAreShownAsMillimetres() {
		UnitsConverter converter = Units.getMetersConverter();
		assertEquals(500.0, converter.convertFrom(0.5), 1e-9);
		assertEquals(0.25, converter.convertTo(250.0), 1e-9);
		assertEquals("mm", converter.getUnit());
		// 1.5 m times 1000 gives the text "1500.0".
		assertEquals("1500.0", Units.convert_from_m(1.5));
		// "12.3" mm divided by 1000 gives 0.0123 m.
		assertEquals(0.0123, Units.convert_to_m("12.3"), 1e-9);
	}

	@Test
	public void radiansAreShownAsDegrees() {
		assertEquals(180.0, Units.getDegreesConverter().convertFrom(Math.PI), 1e-9);
	}

	@Test(expected = NumberFormatException.class)
	public void textThatIsNoNumberIsRefused() {
		Units.convert_to_m("twelve");
	}
}
