/*
 * Checks that DHParameters tell calibrated joint offsets apart from the a, d and alpha geometry,
 * and that a joint gives its twist as a sine and cosine.
 */
package com.ur.polyscope.visualizer.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DHParametersTest {

	private static final double[] A = {0, -0.4, -0.4, 0, 0, 0};
	private static final double[] D = {0.1, 0, 0, 0.1, 0.1, 0.1};
	private static final double[] ALPHA = {Math.PI / 2, 0, 0, Math.PI / 2, -Math.PI / 2, 0};

	@Test
	public void calibratedThetaDoesNotCountAsChangedGeometry() {
		DHParameters nominal = new DHParameters(A, D, ALPHA);
		// A theta offset of 0.001 on joint 0 alone leaves a, d and alpha matching, but makes both
		// thetaMatch and equals fail.
		DHParameters calibrated = new DHParameters(A, D, ALPHA, new double[]{0.001, 0, 0, 0, 0, 0});

		assertTrue(nominal.a_d_alpha_Match(calibrated));
		assertFalse(nominal.thetaMatch(calibrated));
		assertFalse(nominal.equals(calibrated));
	}

	@Test
	public void jointGivesSineAndCosineOfItsTwist() {
		DHParameters.DH joint = new DHParameters(A, D, ALPHA).joint(0);

		// Joint 0 has alpha = π/2, so its sine is 1 and its cosine 0, within 1e-12.
		assertEquals(1.0, joint.sin_alpha, 1e-12);
		assertEquals(0.0, joint.cos_alpha, 1e-12);
		assertEquals(0.1, joint.d, 0);
	}
}
