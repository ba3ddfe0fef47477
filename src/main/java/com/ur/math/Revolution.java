package com.ur.math;

import com.ur.lang.EqualsBuilder;
import com.ur.lang.HashCodeBuilder;

/**
 * A joint angle split into whole revolutions and an offset angle in radians. A total angle is
 * split so that the offset lies between -PI and PI.
 */
public class Revolution {

	private static final double FULL_TURN = 2 * Math.PI;
	/**
	 * Offsets are equal when they agree to this many decimals.
	 */
	private static final int PRECISION = 5;

	private final int revolutions;
	private final double offsetAngle;

	public Revolution() {
		this(0, 0.0);
	}

	public Revolution(int revolutions, double offsetAngle) {
		this.revolutions = revolutions;
		this.offsetAngle = offsetAngle;
	}

	public Revolution(double totalAngle) {
		this.revolutions = (int) Math.round(totalAngle / FULL_TURN);
		this.offsetAngle = totalAngle - revolutions * FULL_TURN;
	}

	public Revolution(Revolution other) {
		this(other.revolutions, other.offsetAngle);
	}

	public int getRevolutions() {
		return revolutions;
	}

	public double getOffsetAngle() {
		return offsetAngle;
	}

	public double getTotalAngle() {
		return revolutions * FULL_TURN + offsetAngle;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Revolution)) {
			return false;
		}
		Revolution other = (Revolution) o;
		return new EqualsBuilder(PRECISION).append(revolutions, other.revolutions).append(offsetAngle, other.offsetAngle).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(PRECISION).append(revolutions).append(offsetAngle).toHashCode();
	}

	@Override
	public String toString() {
		return revolutions + "r" + offsetAngle;
	}
}
