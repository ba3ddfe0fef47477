package com.ur.monitor.model;

import gui.tools.URMath;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix3d;
import javax.vecmath.Tuple3d;
import javax.vecmath.Vector3d;

/**
 * A pose: a position in metres and a rotation vector (axis times angle in radians), in the order
 * x, y, z, rx, ry, rz.
 */
public class Pose6d {

	private final Vector3d pos = new Vector3d();
	private final Vector3d rot = new Vector3d();

	/**
	 * The zero pose: no translation and no rotation.
	 */
	public Pose6d() {
	}

	public Pose6d(Pose6d other) {
		set(other);
	}

	public Pose6d(Tuple3d position, Tuple3d rotationVector) {
		pos.set(position);
		rot.set(rotationVector);
	}

	/**
	 * Takes the first six values as x, y, z, rx, ry, rz.
	 */
	public Pose6d(double[] values) {
		pos.set(values[0], values[1], values[2]);
		rot.set(values[3], values[4], values[5]);
	}

	public Pose6d(double x, double y, double z, double rx, double ry, double rz) {
		pos.set(x, y, z);
		rot.set(rx, ry, rz);
	}

	/**
	 * Reads six big-endian doubles: x, y, z, rx, ry, rz.
	 */
	public static Pose6d from(DataInput stream) throws IOException {
		double[] values = new double[6];
		for (int i = 0; i < values.length; i++) {
			values[i] = stream.readDouble();
		}
		return new Pose6d(values);
	}

	public static Pose6d getPose6dEquivalentOfTransform3D(Transform3D transform) {
		Matrix3d rotation = new Matrix3d();
		transform.get(rotation);
		Vector3d translation = new Vector3d();
		transform.get(translation);
		return new Pose6d(translation, URMath.getRotationVector(rotation));
	}

	public Transform3D getTransform3D() {
		return URMath.getTransform(pos, rot);
	}

	/**
	 * This pose moved by the transform, that is transform · pose; e.g. a TCP offset applied to a
	 * flange pose gives the TCP pose.
	 */
	public Pose6d getTransformed(Transform3D transform) {
		Transform3D result = new Transform3D(transform);
		result.mul(getTransform3D());
		return getPose6dEquivalentOfTransform3D(result);
	}

	/**
	 * This pose seen from the frame of the given transform, that is transform⁻¹ · pose.
	 */
	public Pose6d getInverseTransformed(Transform3D transform) {
		Transform3D result = new Transform3D(transform);
		result.invert();
		result.mul(getTransform3D());
		return getPose6dEquivalentOfTransform3D(result);
	}

	/**
	 * This pose is a TCP pose under oldOffset; the result is the TCP pose of the same flange pose
	 * under newOffset: pose · oldOffset⁻¹ · newOffset.
	 */
	public Pose6d getPoseWithModifiedOffset(Pose6d oldOffset, Pose6d newOffset) {
		Transform3D flange = getTransform3D();
		Transform3D inverseOld = oldOffset.getTransform3D();
		inverseOld.invert();
		flange.mul(inverseOld);
		flange.mul(newOffset.getTransform3D());
		return getPose6dEquivalentOfTransform3D(flange);
	}

	/**
	 * The distance between the positions plus the distance between the rotation vectors.
	 */
	public double aggregatedDistanceTo(Pose6d other) {
		Vector3d dPos = new Vector3d(pos);
		dPos.sub(other.pos);
		Vector3d dRot = new Vector3d(rot);
		dRot.sub(other.rot);
		return dPos.length() + dRot.length();
	}

	public boolean epsilonEquals(Pose6d other, double epsilon) {
		return other != null && pos.epsilonEquals(other.pos, epsilon) && rot.epsilonEquals(other.rot, epsilon);
	}

	public void set(Pose6d other) {
		pos.set(other.pos);
		rot.set(other.rot);
	}

	public Vector3d getPos() {
		return new Vector3d(pos);
	}

	public void setPos(Vector3d position) {
		pos.set(position);
	}

	public Vector3d getRot() {
		return new Vector3d(rot);
	}

	public void setRot(Vector3d rotationVector) {
		rot.set(rotationVector);
	}

	public double getX() {
		return pos.x;
	}

	public double getY() {
		return pos.y;
	}

	public double getZ() {
		return pos.z;
	}

	public double getRX() {
		return rot.x;
	}

	public double getRY() {
		return rot.y;
	}

	public double getRZ() {
		return rot.z;
	}

	public double[] toArray() {
		return new double[] {pos.x, pos.y, pos.z, rot.x, rot.y, rot.z};
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pose6d)) {
			return false;
		}
		return Arrays.equals(toArray(), ((Pose6d) o).toArray());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(toArray());
	}

	/**
	 * The pose in script form, p[x, y, z, rx, ry, rz].
	 */
	@Override
	public String toString() {
		return "p[" + pos.x + ", " + pos.y + ", " + pos.z + ", " + rot.x + ", " + rot.y + ", " + rot.z + "]";
	}
}
