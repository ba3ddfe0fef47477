/*
 * Holds one robot kinematic calibration: per-joint Denavit-Hartenberg parameters, per-joint
 * checksums, a calibration status and a checksum-validity flag. getBaseToEnd chains one DH
 * transform per joint into forward kinematics. The checksum methods let callers tell whether a
 * newer calibration differs from this one. A merged CRC over the joint checksums is computed
 * lazily and cached in a transient field.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.StreamedModel;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.robot.DHParameters;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.constants.dev.RobotMode;

import java.util.Arrays;

import javax.media.j3d.Transform3D;
import javax.vecmath.Matrix4d;

public class KinematicsCalibration implements Cloneable, StreamedModel {
	public static KinematicsCalibration fromController = null;

	private final DHParameters dhParameters;
	private int[] jointChecksum=null;
	private CalibrationStatus status=CalibrationStatus.NOT_INITIALIZED;
	private boolean validChecksum = false;

	/**
	 * Zero means not yet computed, so a CRC that really is 0 gets recomputed on every call.
	 */
	private transient int mergedChecksum=0;
	private transient boolean validKinematics=true;


	public KinematicsCalibration(DHParameters dhParameters, CalibrationStatus calibrationStatus, boolean validChecksum) {
		// Theta is passed first to match the deltarad-first constructor, which reorders it into
		// DHParameters' a, d, alpha, theta order; the six joint checksums start as zeros.
		this(dhParameters.theta(), dhParameters.a(), dhParameters.d(), dhParameters.alpha(), new int[6], calibrationStatus, validChecksum);
	}

	public KinematicsCalibration(double[] deltarad, double[] alen,
			double[] dlen, double[] alpha, int[] jointChecksum,
			CalibrationStatus status, RobotMode robotMode) {
		// Validity is derived from the robot mode and the checksum values, see isChecksumValid.
		this(deltarad, alen, dlen, alpha, jointChecksum, status, isChecksumValid(robotMode, jointChecksum));
	}

	public KinematicsCalibration(double[] deltarad, double[] alen,
			double[] dlen, double[] alpha, int[] jointChecksum,
			CalibrationStatus status, boolean validChecksum) {
		super();
		validKinematics = true;
		this.dhParameters = new DHParameters(alen, dlen, alpha, deltarad);
		this.jointChecksum = jointChecksum;
		this.status = status;
		this.validChecksum = validChecksum;
	}

	public int[] getJointChecksum() {
		return jointChecksum;
	}

	public CalibrationStatus getStatus() {
		return status;
	}

	public boolean isValidChecksum() {
		return validChecksum;
	}

	public boolean isValidKinematics() {
		return validKinematics;
	}

	public void setValidKinematics(boolean validKinematics) {
		this.validKinematics = validKinematics;
	}

	public double[] getA() {
		return dhParameters.a();
	}

	public double[] getAlpha() {
		return dhParameters.alpha();
	}

	public double[] getD() {
		return dhParameters.d();
	}

	public double[] getDeltaTheta() {
		return dhParameters.theta();
	}

	@Override
	public KinematicsCalibration clone() {
		try {
			// Object.clone copies fields shallowly, so the copy shares the dhParameters object and
			// the jointChecksum array, and it keeps the cached merged checksum.
			return (KinematicsCalibration) super.clone();
		} catch (CloneNotSupportedException e) {
			Log.error("Could not clone Kinematics Calibration: ", e);
			return null;
		}
	}

	/**
	 * Builds T0*T1*...*Tn-1, where n is the length of the a array, so q must hold at least that
	 * many joint angles.
	 */
	public Transform3D getBaseToEnd(JointPositionVector q) {
		Transform3D t = getTransform(q.getJoint(0), 0);
		double[] alen = dhParameters.a();
		for (int i=1;i<alen.length;i++) {
			t.mul(getTransform(q.getJoint(i), i));
		}
		return t;
	}

	@Override
	public String toString() {
		return dhParameters.toString();
	}


	public boolean checksumChanged(KinematicsCalibration obj) {
		// A null argument counts as changed; two null checksum arrays compare equal.
		if ( obj == null || ! Arrays.equals(jointChecksum, obj.jointChecksum)) {
			return true;
		}
		return false;
	}

	public boolean changedDHParameters(KinematicsCalibration obj) {
		// Unlike checksumChanged, obj must be non-null here.
		return !this.dhParameters.a_d_alpha_Match(obj.dhParameters);
	}

	public boolean deltaThetaChanged(KinematicsCalibration other) {
		return !this.dhParameters.thetaMatch(other.dhParameters);
	}

	public int getMergedChecksumIfValid() {
		if (isValidKinematics())
			return getMergedChecksum();
		// Callers get 0 both for invalid kinematics and for a merged CRC that happens to be 0.
		return 0;
	}



	// Denavit-Hartenberg transform of one joint at angle q
	private Transform3D getTransform(double q, int index) {
		DHParameters.DH dh = dhParameters.joint(index);
		// The matrix is Rz(q+theta)·Tz(d)·Tx(a)·Rx(alpha), with the calibrated theta offset added
		// to the measured joint angle.
		return new Transform3D(new Matrix4d(
				Math.cos(q+dh.theta),		-Math.sin(q+dh.theta)*dh.cos_alpha,	Math.sin(q+dh.theta)*dh.sin_alpha,	dh.a*Math.cos(q+dh.theta),
				Math.sin(q+dh.theta),		Math.cos(q+dh.theta)*dh.cos_alpha,	-Math.cos(q+dh.theta)*dh.sin_alpha,	dh.a*Math.sin(q+dh.theta),
				0,							dh.sin_alpha,						dh.cos_alpha,						dh.d,
				0,							0,									0,									1));
	}

	public int getMergedChecksum() {
		if(mergedChecksum == 0){
			mergedChecksum =  calcChecksum(jointChecksum);
		}
		return mergedChecksum;
	}

	// Bitwise CRC over all joint checksums, most significant bit first
	private int calcChecksum(int[] inputdata) {
		int data;
		// Starts from 0 and applies no final XOR, feeding each 32-bit word in order.
		int result = 0;
		int CRC_POLYNOMIAL=0xEDB88320;

		for(int i=0;i<inputdata.length;i++){
			data=inputdata[i];
			for (int k = 0; k < 32; k++) {
				// The XOR of the two top bits is 0 or 1; for example, with result 0 and data
				// 0x80000000 it is 1, so result becomes the polynomial.
				if(((result >>> 31) ^ (data >>> 31)) > 0){
					result = (result<<1)^CRC_POLYNOMIAL;
				}else{
					result = result << 1;
				}
				data = data << 1;
			}
		}
		return result;
	}


	private static boolean isChecksumValid(RobotMode robotMode, int[] jointChecksum) {
		// Checksums can only be valid in these four modes, and any joint reporting all ones (-1)
		// makes the set invalid; an empty array leaves the mode test alone deciding.
		boolean valid = EqualsUtil.equalsOneOf(robotMode, RobotMode.POWER_ON, RobotMode.IDLE, RobotMode.BACKDRIVE, RobotMode.RUNNING);
		for (int i=0;i< jointChecksum.length;i++) {
			valid &= (jointChecksum[i] != 0xffffffff);
		}
		return valid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		KinematicsCalibration that = (KinematicsCalibration) o;

		// The transient fields are left out here and in hashCode, so the two methods stay
		// consistent.
		if (validChecksum != that.validChecksum) return false;
		if (!dhParameters.equals(that.dhParameters)) return false;
		if (!Arrays.equals(jointChecksum, that.jointChecksum)) return false;
		return status == that.status;

	}

	@Override
	public int hashCode() {
		int result = dhParameters.hashCode();
		result = 31 * result + status.hashCode();
		result = 31 * result + (validChecksum ? 1 : 0);
		result = 31 * result + Arrays.hashCode(jointChecksum);
		return result;
	}
}
