/*
 * Immutable vector built only through the static factories. It converts to the mutable vecmath
 * Vector3d for length, angle and hashing, making a fresh Vector3d each time, so no caller can
 * change a Vector3.
 */
package com.ur.monitor.model;

import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * An immutable three-dimensional vector.
 */
public final class Vector3 {

	public enum Axis {
		X,
		Y,
		Z
	}

	public static final Vector3 Z_AXIS = new Vector3(0, 0, 1);

	private final double x;
	private final double y;
	private final double z;

	private Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vector3 fromVector3d(Vector3d vector) {
		return new Vector3(vector.x, vector.y, vector.z);
	}

	/**
	 * The column of the matrix that holds the given axis.
	 */
	public static Vector3 fromMatrix3dColumn(Matrix3d matrix, Axis axis) {
		// The axis ordinal picks the column: X is 0, Y is 1, Z is 2; for a rotation matrix that
		// column is the rotated unit axis.
		int column = axis.ordinal();
		return new Vector3(matrix.getElement(0, column), matrix.getElement(1, column), matrix.getElement(2, column));
	}

	public Vector3d toVector3d() {
		return new Vector3d(x, y, z);
	}

	public double length() {
		return toVector3d().length();
	}

	/**
	 * The angle in radians between this vector and the other, in [0, PI].
	 */
	public double angle(Vector3 other) {
		return toVector3d().angle(other.toVector3d());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vector3)) {
			return false;
		}
		Vector3 other = (Vector3) o;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
		return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0 && Double.compare(z, other.z) == 0;
	}

	@Override
	public int hashCode() {
		return toVector3d().hashCode();
	}

	@Override
	public String toString() {
		return "[" + x + ", " + y + ", " + z + "]";
	}
}
