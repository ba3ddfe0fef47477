/*
 * A robot position stored as a joint vector, a TCP offset transform and a kinematics calibration.
 * Tool position and axis-angle are not stored. Each is computed on demand as the calibration's
 * base-to-end transform for the joints, multiplied by the TCP offset. The setters route through
 * one private set that replaces the joint vector, offset and calibration and then notifies
 * listeners. Setting from a tool pose instead derives the offset that reproduces that pose.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

public class G5Position extends Position{
	private JointPositionVector	jpv = new JointPositionVector();
	private Transform3D tcpOffset = new Transform3D();
	private KinematicsCalibration calibration;

	@Inject
	public G5Position() {
		// Starts with a default joint vector, an identity TCP offset and the controller
		// calibration.
		this.calibration = KinematicsCalibration.fromController;
	}
	public G5Position(JointPositionVector jointPositionVector, KinematicsCalibration calibration) {
		// An identity offset makes the tool pose equal to the flange pose.
		Transform3D tcpOffset = new Transform3D();
		set(jointPositionVector, tcpOffset, calibration);
	}

	public G5Position(JointPositionVector jointPositionVector, Transform3D tcpOffset, KinematicsCalibration calibration) {
		set(jointPositionVector, tcpOffset, calibration);
	}

	public G5Position(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle, KinematicsCalibration calibration) {
		set(jointPositionVector, toolPosition, toolAxisAngle, calibration);
	}

	/**
	 * Resetting to identity makes tool queries return the flange pose; listeners are told because
	 * derived poses change.
	 */
	public void removeTcpOffset() {
		this.tcpOffset = new Transform3D();
		notifyListeners();
	}
	
	@Override
	public void resetOutputFlangePose(){
		
	}
	@Override
	public Pose6d getOutputFlangePose(){
		// Without a calibration, no flange pose can be computed, so all six components are NaN.
		if(calibration != null){
			Transform3D baseToOutputFlange = calibration.getBaseToEnd(jpv);
			return Pose6d.getPose6dEquivalentOfTransform3D(baseToOutputFlange);
		}
		return new Pose6d(Double.NaN,Double.NaN,Double.NaN,Double.NaN,Double.NaN,Double.NaN);
	}
	@Override
	public boolean isUndefined() {
		if(jpv == null || jpv.isUndefined()){
			return true;
		}
		return false;
	}
	@Override
	public void set(Position position) {
		// Only a G5Position is accepted; any other Position subtype throws ClassCastException.
		this.set((G5Position) position);		
	}
	@Override
	public void set(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle) {
		this.set(jointPositionVector, toolPosition, toolAxisAngle, KinematicsCalibration.fromController);		
	}
	private void set(JointPositionVector jpv, Transform3D tcpOffset, KinematicsCalibration calibration) {
		this.jpv = new JointPositionVector(jpv);
		// The offset is kept by reference, so set(G5Position) leaves both positions sharing one
		// Transform3D.
		this.tcpOffset = tcpOffset;

		this.calibration = calibration;
		notifyListeners();
	}

	public void set(G5Position position) {
		this.set(position.jpv, position.tcpOffset, position.calibration);		
	}

	public void set(JointPositionVector jointPositionVector, Point3d toolPosition, Point3d toolAxisAngle, KinematicsCalibration calibration) {

		Pose6d baseToTcpPose = new Pose6d(toolPosition, toolAxisAngle);
		// The calibration is used before any check, so it must not be null here.
		Transform3D baseToOutputFlange = calibration.getBaseToEnd(jointPositionVector);

		Pose6d tcpOffset;
		if (jointPositionVector.isUndefined()) {
			tcpOffset = new Pose6d();
		} else {
			// The offset is the tool pose expressed relative to the flange, so flange times offset
			// reproduces the given tool pose. Undefined joints give an identity offset instead.
			tcpOffset = baseToTcpPose.getInverseTransformed(baseToOutputFlange);			
		}
		this.set(jointPositionVector, tcpOffset.getTransform3D(), calibration);
	}
	public KinematicsCalibration getCalibration() {
		return this.calibration;
	}
	public void setCalibration(KinematicsCalibration calibration) {
		this.calibration=calibration;
	}
	public Pose6d getTCPOffset() {
		return Pose6d.getPose6dEquivalentOfTransform3D(this.tcpOffset);
	}

	@Override
	public JointPositionVector getJointPositionVector() {
		if (jpv == null) {
			// A null joint vector is replaced lazily, so callers never receive null.
			jpv = new JointPositionVector();
		}
		return jpv;
	}
	@Override
	public Point3d getToolPosition() {
		if (calibration == null) {
			return new Point3d();
		}
		Transform3D baseToTool = calibration.getBaseToEnd(jpv);
		// The order matters: the flange transform is multiplied on the right by the offset, giving
		// the tool in base coordinates.
		baseToTool.mul(this.tcpOffset);
		return new Point3d(Pose6d.getPose6dEquivalentOfTransform3D(baseToTool).getPos());
	}
	@Override
	public Point3d getToolAxisAngle() {		
		if (calibration == null) {
			return new Point3d();
		}
		Transform3D baseToTool = calibration.getBaseToEnd(jpv);
		baseToTool.mul(this.tcpOffset);
		return new Point3d(Pose6d.getPose6dEquivalentOfTransform3D(baseToTool).getRot());
	}

	public G5Position clone() {
		G5Position newPos;
		if (calibration == null) {
			// The offset is copied into a new Transform3D so the clone does not share it; a null
			// calibration stays null.
			newPos = new G5Position(this.jpv.clone(), new Transform3D(tcpOffset), null);
		} else {
			newPos = new G5Position(this.jpv.clone(), new Transform3D(tcpOffset), calibration.clone());
		}

		return newPos;
	}
	/**
	 * Two positions are equal only when the joint vector, offset and calibration all match.
	 */
	public boolean equals(Object o) {
		if (o instanceof G5Position) {
			G5Position other = (G5Position) o;
			boolean result = EqualsUtil.equals(jpv, other.jpv);
			result &= EqualsUtil.equals(tcpOffset, other.tcpOffset);
			result &= EqualsUtil.equals(calibration, other.calibration);
			return result;
		}
		return false;
	}
	public int hashCode() {
		// Hashes the same three fields as equals with the usual 31 multiplier, keeping equal
		// objects' hashes equal.
		int result = 23;

		result = 31 * result + (jpv == null ? 0 : jpv.hashCode());
		result = 31 * result + (tcpOffset == null ? 0 : tcpOffset.hashCode());
		result = 31 * result + (calibration == null ? 0 : calibration.hashCode());
		return result;
	}

}
