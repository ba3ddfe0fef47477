package com.ur.math;

/**
 * An immutable weight (mass). It is held in SI units, which for mass is the kilogram.
 */
public final class Weight {

	public enum Unit {
		/**
		 * The SI unit of mass, the kilogram.
		 */
		SI(1.0),
		KG(1.0);

		private final double kilogramsPerUnit;

		Unit(double kilogramsPerUnit) {
			this.kilogramsPerUnit = kilogramsPerUnit;
		}
	}

	/**
	 * Stands for no known weight, for example when no controller gives one. Callers compare to
	 * it with ==.
	 */
	public static final Weight ZERO = new Weight(0.0);

	private final double kilograms;

	private Weight(double kilograms) {
		this.kilograms = kilograms;
	}

	public static Weight from(double value, Unit unit) {
		return new Weight(value * unit.kilogramsPerUnit);
	}

	public double getIn(Unit unit) {
		return kilograms / unit.kilogramsPerUnit;
	}

	/**
	 * The weight in SI units.
	 */
	public double asDouble() {
		return getIn(Unit.SI);
	}

	/**
	 * The weight in SI units as a number, e.g. "2.5".
	 */
	@Override
	public String toString() {
		return String.valueOf(asDouble());
	}
}
