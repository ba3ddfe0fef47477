package com.ur.polyscope.visualizer.robot;

import java.util.Arrays;

/**
 * Denavit-Hartenberg parameters of the six joints: link length a, link offset d, link twist alpha
 * and joint angle offset theta, one array entry per joint, lengths in metres and angles in
 * radians. Instances are not changed after construction; the getters return copies.
 */
public class DHParameters {

	/**
	 * Fallbacks used until the controller has sent the configuration package, which carries the
	 * robot's own values. They hold no link geometry: every length and angle is 0.
	 */
	public static final DHParameters UR5_DEFAULTS = new DHParameters(new double[6], new double[6], new double[6]);
	public static final DHParameters UR10_DEFAULTS = new DHParameters(new double[6], new double[6], new double[6]);
	public static final DHParameters UR3_DEFAULTS = new DHParameters(new double[6], new double[6], new double[6]);

	/**
	 * The parameters of one joint, with the sine and cosine of alpha worked out.
	 */
	public static final class DH {
		public final double a;
		public final double d;
		public final double theta;
		public final double sin_alpha;
		public final double cos_alpha;

		DH(double a, double d, double alpha, double theta) {
			this.a = a;
			this.d = d;
			this.theta = theta;
			this.sin_alpha = Math.sin(alpha);
			this.cos_alpha = Math.cos(alpha);
		}
	}

	private final double[] a;
	private final double[] d;
	private final double[] alpha;
	private final double[] theta;

	/**
	 * Joint angle offsets of 0.
	 */
	public DHParameters(double[] a, double[] d, double[] alpha) {
		this(a, d, alpha, new double[a.length]);
	}

	public DHParameters(double[] a, double[] d, double[] alpha, double[] theta) {
		this.a = a.clone();
		this.d = d.clone();
		this.alpha = alpha.clone();
		this.theta = theta.clone();
	}

	public double[] a() {
		return a.clone();
	}

	public double[] d() {
		return d.clone();
	}

	public double[] alpha() {
		return alpha.clone();
	}

	public double[] theta() {
		return theta.clone();
	}

	public DH joint(int index) {
		return new DH(a[index], d[index], alpha[index], theta[index]);
	}

	/**
	 * True when a, d and alpha are the same; theta is not compared.
	 */
	public boolean a_d_alpha_Match(DHParameters other) {
		return Arrays.equals(a, other.a) && Arrays.equals(d, other.d) && Arrays.equals(alpha, other.alpha);
	}

	public boolean thetaMatch(DHParameters other) {
		return Arrays.equals(theta, other.theta);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DHParameters that = (DHParameters) o;
		return a_d_alpha_Match(that) && thetaMatch(that);
	}

	@Override
	public int hashCode() {
		int result = Arrays.hashCode(a);
		result = 31 * result + Arrays.hashCode(d);
		result = 31 * result + Arrays.hashCode(alpha);
		result = 31 * result + Arrays.hashCode(theta);
		return result;
	}

	@Override
	public String toString() {
		return "a=" + Arrays.toString(a) + " d=" + Arrays.toString(d) + " alpha=" + Arrays.toString(alpha) + " theta=" + Arrays.toString(theta);
	}
}
