/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

/**
 * The geometry of the stand-in's six-joint arm: Denavit-Hartenberg parameters, forward kinematics
 * and a numeric inverse. Poses are {x, y, z, rx, ry, rz} with a rotation vector.
 */
final class Kinematics {

	static final double[] A = {0, -0.4, -0.4, 0, 0, 0};
	static final double[] D = {0.1, 0, 0, 0.1, 0.1, 0.1};
	static final double[] ALPHA = {Math.PI / 2, 0, 0, Math.PI / 2, -Math.PI / 2, 0};

	private static final int IK_ITERATIONS = 500;
	private static final double IK_TOLERANCE = 1e-6;
	/** Near a singular posture the search may not get closer than this (0.01 mm or mrad). */
	private static final double IK_NEAR_SINGULARITY_TOLERANCE = 1e-5;
	private static final double MAX_STEP = 0.3;
	private static final double SINGULARITY_STEP = 1e-3;

	private Kinematics() {
	}

	/**
	 * The TCP pose in the base frame for the joint angles and the TCP offset from the flange.
	 */
	static double[] forward(double[] joints, double[] tcpOffset) {
		double[][] result = identity();
		for (int i = 0; i < 6; i++) {
			double ct = Math.cos(joints[i]);
			double st = Math.sin(joints[i]);
			double ca = Math.cos(ALPHA[i]);
			double sa = Math.sin(ALPHA[i]);
			result = multiply(result, new double[][] {
				{ct, -st * ca, st * sa, A[i] * ct},
				{st, ct * ca, -ct * sa, A[i] * st},
				{0, sa, ca, D[i]},
				{0, 0, 0, 1}});
		}
		return pose(multiply(result, matrix(tcpOffset)));
	}

	/**
	 * Joint angles that put the TCP at the pose, found from the near angles by damped least
	 * squares (Levenberg-Marquardt) in steps of at most MAX_STEP rad, each angle kept within half
	 * a turn of the near one; null if they do not converge. Where the near angles are a singular
	 * posture (the home posture is one), the search starts a little away from them.
	 */
	static double[] inverse(double[] pose, double[] near, double[] tcpOffset) {
		double[] result = inverse(pose, near, near, tcpOffset);
		if (result == null) {
			double[] start = near.clone();
			for (int j = 0; j < 6; j++) {
				start[j] += SINGULARITY_STEP;
			}
			result = inverse(pose, near, start, tcpOffset);
		}
		return result;
	}

	private static double[] inverse(double[] pose, double[] near, double[] start, double[] tcpOffset) {
		double[] joints = start.clone();
		double[] error = difference(pose, forward(joints, tcpOffset));
		double damping = 1e-3;
		for (int iteration = 0; norm(error) >= IK_TOLERANCE; iteration++) {
			if (iteration == IK_ITERATIONS) {
				if (norm(error) >= IK_NEAR_SINGULARITY_TOLERANCE) {
					return null;
				}
				break;
			}
			double[] current = forward(joints, tcpOffset);
			double[][] jacobian = new double[6][6];
			for (int j = 0; j < 6; j++) {
				double[] moved = joints.clone();
				moved[j] += 1e-7;
				double[] column = difference(forward(moved, tcpOffset), current);
				for (int i = 0; i < 6; i++) {
					jacobian[i][j] = column[i] / 1e-7;
				}
			}
			double[][] normal = new double[6][7];
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 6; j++) {
					for (int k = 0; k < 6; k++) {
						normal[i][j] += jacobian[k][i] * jacobian[k][j];
					}
					normal[i][6] += jacobian[j][i] * error[j];
				}
				normal[i][i] += damping;
			}
			double[] step = solve(normal);
			double scale = Math.min(1, MAX_STEP / norm(step));
			double[] candidate = joints.clone();
			for (int j = 0; j < 6; j++) {
				candidate[j] += step[j] * scale;
			}
			double[] candidateError = difference(pose, forward(candidate, tcpOffset));
			if (norm(candidateError) < norm(error)) {
				joints = candidate;
				error = candidateError;
				damping = Math.max(1e-9, damping / 3);
			} else {
				damping *= 4;
			}
		}
		for (int j = 0; j < 6; j++) {
			joints[j] = near[j] + Math.IEEEremainder(joints[j] - near[j], 2 * Math.PI);
		}
		return joints;
	}

	/**
	 * The 6-vector from pose "from" to pose "to": position difference and rotation vector of the
	 * rotation between them, both in the base frame.
	 */
	static double[] difference(double[] to, double[] from) {
		double[][] rotation = multiply(matrix(to), transpose(matrix(from)));
		double[] rotationVector = rotationVector(rotation);
		return new double[] {to[0] - from[0], to[1] - from[1], to[2] - from[2],
			rotationVector[0], rotationVector[1], rotationVector[2]};
	}

	/**
	 * The pose moved by the other: positions added, the other's rotation applied after the
	 * pose's own (pose_add); sum(from, difference(to, from)) is to.
	 */
	static double[] sum(double[] pose, double[] other) {
		double[] rotation = pose(multiply(matrix(rotationOf(other)), matrix(rotationOf(pose))));
		return new double[] {pose[0] + other[0], pose[1] + other[1], pose[2] + other[2], rotation[3], rotation[4], rotation[5]};
	}

	/**
	 * The pose of the frame "from" undone (pose_inv).
	 */
	static double[] invert(double[] pose) {
		double[][] rotation = transpose(matrix(rotationOf(pose)));
		double[][] translation = matrix(new double[] {-pose[0], -pose[1], -pose[2], 0, 0, 0});
		return pose(multiply(rotation, translation));
	}

	/**
	 * The pose the fraction of the way from one pose to the other, position and rotation alike.
	 */
	static double[] interpolate(double[] from, double[] to, double fraction) {
		double[] turn = rotationVector(multiply(transpose(matrix(rotationOf(from))), matrix(rotationOf(to))));
		double[] rotation = pose(multiply(matrix(rotationOf(from)),
			matrix(new double[] {0, 0, 0, turn[0] * fraction, turn[1] * fraction, turn[2] * fraction})));
		double[] result = new double[6];
		for (int i = 0; i < 3; i++) {
			result[i] = from[i] + (to[i] - from[i]) * fraction;
			result[i + 3] = rotation[i + 3];
		}
		return result;
	}

	private static double[] rotationOf(double[] pose) {
		return new double[] {0, 0, 0, pose[3], pose[4], pose[5]};
	}

	static double norm(double[] vector) {
		double sum = 0;
		for (double each : vector) {
			sum += each * each;
		}
		return Math.sqrt(sum);
	}

	/**
	 * The homogeneous 4x4 matrix of a pose.
	 */
	static double[][] matrix(double[] pose) {
		double angle = Math.sqrt(pose[3] * pose[3] + pose[4] * pose[4] + pose[5] * pose[5]);
		double[][] result = identity();
		if (angle > 1e-12) {
			double x = pose[3] / angle;
			double y = pose[4] / angle;
			double z = pose[5] / angle;
			double c = Math.cos(angle);
			double s = Math.sin(angle);
			double t = 1 - c;
			result = new double[][] {
				{t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0},
				{t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0},
				{t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0},
				{0, 0, 0, 1}};
		}
		result[0][3] = pose[0];
		result[1][3] = pose[1];
		result[2][3] = pose[2];
		return result;
	}

	static double[] pose(double[][] matrix) {
		double[] rotationVector = rotationVector(matrix);
		return new double[] {matrix[0][3], matrix[1][3], matrix[2][3], rotationVector[0], rotationVector[1], rotationVector[2]};
	}

	private static double[] rotationVector(double[][] m) {
		double cos = Math.max(-1, Math.min(1, (m[0][0] + m[1][1] + m[2][2] - 1) / 2));
		double angle = Math.acos(cos);
		if (angle < 1e-9) {
			return new double[3];
		}
		if (Math.PI - angle < 1e-6) {
			double x = Math.sqrt(Math.max(0, (m[0][0] + 1) / 2));
			double y = Math.sqrt(Math.max(0, (m[1][1] + 1) / 2)) * (m[0][1] < 0 ? -1 : 1);
			double z = Math.sqrt(Math.max(0, (m[2][2] + 1) / 2)) * (m[0][2] < 0 ? -1 : 1);
			if (x < 1e-9) {
				z = Math.sqrt(Math.max(0, (m[2][2] + 1) / 2)) * (m[1][2] < 0 ? -1 : 1);
			}
			return new double[] {x * angle, y * angle, z * angle};
		}
		double factor = angle / (2 * Math.sin(angle));
		return new double[] {(m[2][1] - m[1][2]) * factor, (m[0][2] - m[2][0]) * factor, (m[1][0] - m[0][1]) * factor};
	}

	private static double[][] identity() {
		return new double[][] {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
	}

	static double[][] multiply(double[][] left, double[][] right) {
		double[][] result = new double[4][4];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				for (int k = 0; k < 4; k++) {
					result[i][j] += left[i][k] * right[k][j];
				}
			}
		}
		return result;
	}

	static double[][] transpose(double[][] matrix) {
		double[][] result = identity();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				result[i][j] = matrix[j][i];
			}
		}
		return result;
	}

	/**
	 * Solves the n x (n+1) augmented system by Gaussian elimination; null if it is singular.
	 */
	static double[] solve(double[][] augmented) {
		int n = augmented.length;
		for (int column = 0; column < n; column++) {
			int pivot = column;
			for (int row = column + 1; row < n; row++) {
				if (Math.abs(augmented[row][column]) > Math.abs(augmented[pivot][column])) {
					pivot = row;
				}
			}
			if (Math.abs(augmented[pivot][column]) < 1e-12) {
				return null;
			}
			double[] swap = augmented[column];
			augmented[column] = augmented[pivot];
			augmented[pivot] = swap;
			for (int row = 0; row < n; row++) {
				if (row != column) {
					double factor = augmented[row][column] / augmented[column][column];
					for (int k = column; k <= n; k++) {
						augmented[row][k] -= factor * augmented[column][k];
					}
				}
			}
		}
		double[] result = new double[n];
		for (int i = 0; i < n; i++) {
			result[i] = augmented[i][n] / augmented[i][i];
		}
		return result;
	}
}
