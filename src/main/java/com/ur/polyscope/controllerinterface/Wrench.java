package com.ur.polyscope.controllerinterface;

import javax.vecmath.Vector3d;

/**
 * A force (N) and a torque (Nm).
 */
public class Wrench {

	private final Vector3d force;
	private final Vector3d torque;

	public Wrench(Vector3d force, Vector3d torque) {
		this.force = new Vector3d(force);
		this.torque = new Vector3d(torque);
	}

	/**
	 * In script form, [fx, fy, fz, tx, ty, tz].
	 */
	@Override
	public String toString() {
		return "[" + force.x + ", " + force.y + ", " + force.z + ", " + torque.x + ", " + torque.y + ", " + torque.z + "]";
	}
}
