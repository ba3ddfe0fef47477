package com.ur.polyscope.controllerinterface;

import javax.vecmath.Vector3d;

/**
 * The outcome of a payload estimation: whether it succeeded, the mass (kg) and its center of
 * gravity (m, in the tool flange's frame).
 */
public class PayloadEstimationResult {

	private final boolean estimated;
	private final double payload;
	private final Vector3d cog;

	public PayloadEstimationResult(boolean estimated, double payload, Vector3d cog) {
		this.estimated = estimated;
		this.payload = payload;
		this.cog = cog;
	}

	public boolean isEstimated() {
		return estimated;
	}

	public double getPayload() {
		return payload;
	}

	public Vector3d getCog() {
		return cog;
	}
}
