package com.ur.swing.units;

import com.ur.domain.Settings;
import com.ur.swing.i18n.UnitsResource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converters and unit symbols for the unit system in the settings. Values are stored in SI units
 * (metres, kilograms, newtons, radians, seconds); metric screens show millimetres and degrees, US
 * screens inches, pounds and pound-force.
 */
public class Units {
	private static final double MM_PER_INCH = 25.4;
	private static final double KG_PER_POUND = 0.45359237;
	private static final double NEWTONS_PER_POUND_FORCE = 4.4482216152605;
	private static final double NM_PER_POUND_FORCE_INCH = NEWTONS_PER_POUND_FORCE * MM_PER_INCH / 1000.0;

	private static final UnitsResource METRIC_TEXT = new Symbols("mm", "mm/s", "mm/s\u00b2", "kg", "N", "Nm");
	private static final UnitsResource US_TEXT = new Symbols("in", "in/s", "in/s\u00b2", "lb", "lbf", "lbf\u00b7in");

	private Units() {
	}

	private static boolean isUS() {
		return Settings.getUnits().isUS();
	}

	public static UnitsResource getText() {
		return isUS() ? US_TEXT : METRIC_TEXT;
	}

	/**
	 * The symbol for a unit key such as UNIT_mm, UNIT_mm_s or UNIT_mm_s2; an unknown key is
	 * returned as it is.
	 */
	public static String getText(String key) {
		UnitsResource text = getText();
		if ("UNIT_mm".equals(key)) {
			return text.unitMm();
		} else if ("UNIT_mm_s".equals(key)) {
			return text.unitMmS();
		} else if ("UNIT_mm_s2".equals(key)) {
			return text.unitMmS2();
		}
		return key;
	}

	/**
	 * Metres shown as millimetres or inches.
	 */
	public static UnitsConverter getMetersConverter() {
		return isUS() ? new Scale(1000.0 / MM_PER_INCH, "in") : new Scale(1000.0, "mm");
	}

	/**
	 * Millimetres shown as millimetres or inches.
	 */
	public static UnitsConverter getMmConverter() {
		return isUS() ? new Scale(1.0 / MM_PER_INCH, "in") : new Scale(1.0, "mm");
	}

	/**
	 * Millimetres per second shown as such or as inches per second.
	 */
	public static UnitsConverter getMmSConverter() {
		return isUS() ? new Scale(1.0 / MM_PER_INCH, "in/s") : new Scale(1.0, "mm/s");
	}

	/**
	 * Metres per second shown as millimetres or inches per second.
	 */
	public static UnitsConverter getMmPerSecondConverter() {
		return isUS() ? new Scale(1000.0 / MM_PER_INCH, "in/s") : new Scale(1000.0, "mm/s");
	}

	/**
	 * Metres per second squared shown as millimetres or inches per second squared.
	 */
	public static UnitsConverter getMmPerSecond2Converter() {
		return isUS() ? new Scale(1000.0 / MM_PER_INCH, "in/s\u00b2") : new Scale(1000.0, "mm/s\u00b2");
	}

	public static UnitsConverter getKgConverter() {
		return isUS() ? new Scale(1.0 / KG_PER_POUND, "lb") : new Scale(1.0, "kg");
	}

	public static UnitsConverter getNewtonsConverter() {
		return isUS() ? new Scale(1.0 / NEWTONS_PER_POUND_FORCE, "lbf") : new Scale(1.0, "N");
	}

	public static UnitsConverter getTorqueConverter() {
		return isUS() ? new Scale(1.0 / NM_PER_POUND_FORCE_INCH, "lbf\u00b7in") : new Scale(1.0, "Nm");
	}

	/**
	 * Radians shown as degrees, in both unit systems.
	 */
	public static UnitsConverter getDegreesConverter() {
		return new Scale(180.0 / Math.PI, "\u00b0");
	}

	public static UnitsConverter getDegreesPerSecondConverter() {
		return new Scale(180.0 / Math.PI, "\u00b0/s");
	}

	/**
	 * Seconds, in both unit systems.
	 */
	public static UnitsConverter getTimeConverter() {
		return new Scale(1.0, "s");
	}

	public static String convert_from_m(double meters) {
		return format(getMetersConverter().convertFrom(meters), isUS() ? "0.00" : "0.0");
	}

	/**
	 * Throws NumberFormatException for a text that is no number.
	 */
	public static double convert_to_m(String text) {
		return getMetersConverter().convertTo(parse(text));
	}

	public static String convert_from_m_s(double metersPerSecond, DecimalFormat metricFormat, DecimalFormat usFormat) {
		return (isUS() ? usFormat : metricFormat).format(getMmPerSecondConverter().convertFrom(metersPerSecond));
	}

	public static double convert_to_m_s(String text) {
		return getMmPerSecondConverter().convertTo(parse(text));
	}

	public static String convert_from_m_s2(double metersPerSecond2, DecimalFormat metricFormat, DecimalFormat usFormat) {
		return (isUS() ? usFormat : metricFormat).format(getMmPerSecond2Converter().convertFrom(metersPerSecond2));
	}

	public static double convert_to_m_s2(String text) {
		return getMmPerSecond2Converter().convertTo(parse(text));
	}

	public static String convert_from_kg(double kilograms) {
		return format(getKgConverter().convertFrom(kilograms), "0.00");
	}

	private static double parse(String text) {
		return Double.parseDouble(text.trim().replace(',', '.'));
	}

	private static String format(double value, String pattern) {
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
	}

	private static final class Scale implements UnitsConverter {
		private final double factor;
		private final String unit;

		Scale(double factor, String unit) {
			this.factor = factor;
			this.unit = unit;
		}

		@Override
		public double convertFrom(double modelValue) {
			return modelValue * factor;
		}

		@Override
		public double convertTo(double displayValue) {
			return displayValue / factor;
		}

		@Override
		public String getUnit() {
			return unit;
		}
	}

	private static final class Symbols implements UnitsResource {
		private final String mm;
		private final String mmS;
		private final String mmS2;
		private final String kg;
		private final String n;
		private final String nm;

		Symbols(String mm, String mmS, String mmS2, String kg, String n, String nm) {
			this.mm = mm;
			this.mmS = mmS;
			this.mmS2 = mmS2;
			this.kg = kg;
			this.n = n;
			this.nm = nm;
		}

		public String unitA() {
			return "A";
		}

		public String unitV() {
			return "V";
		}

		public String unitKg() {
			return kg;
		}

		public String unitN() {
			return n;
		}

		public String unitNm() {
			return nm;
		}

		public String unitMm() {
			return mm;
		}

		public String unitMmS() {
			return mmS;
		}

		public String unitMmS2() {
			return mmS2;
		}

		public String unitRad() {
			return "rad";
		}

		public String unitDegrees() {
			return "\u00b0";
		}

		public String unitDegS() {
			return "\u00b0/s";
		}

		public String unitDegS2() {
			return "\u00b0/s\u00b2";
		}
	}
}
