/*
 * Holds a waypoint's relative start position and a cached base-to-feature transform, and works out
 * joint positions from the tool pose when the motion's geometric feature has moved. For
 * joint-angle motions the stored joints are used directly. Otherwise the tool pose is re-expressed
 * against the feature's current transform, then passed with the chosen TCP offsets to the
 * inherited joint calculation. recalculatePoseInFeatureSpace must run first to capture the
 * transform; until then it is null and poses stay in base coordinates. Linking shares the start
 * position and transform objects between nodes until clonePositionReferences swaps in clones.
 */
package gui.program;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.logging.Log;

import gui.configuration.ConfigurationSettings;
import gui.installation.VariableLookupService;
import gui.tools.localization.TranslationLookup;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

public class G5WaypointNode extends WaypointNode {

	/**
	 * Start point for relative waypoints; when null the getters return zero points or a new empty
	 * joint vector, and a RELATIVE node counts as undefined.
	 */
	private G5Position fromPosition;
	/**
	 * Captured by recalculatePoseInFeatureSpace; while null, the feature-space conversion returns
	 * the base pose unchanged.
	 */
	private Transform3D baseToFeatureTransform;

	@Inject
	public G5WaypointNode(TranslationLookup lookup, ConfigurationSettings settings, VariableLookupService variableLookupService) {
		super(lookup, settings, variableLookupService);
	}

	public Transform3D getBaseToFeatureTransform() {
		return baseToFeatureTransform;
	}

	public void setBaseToFeatureTransform(Transform3D baseToFeatureTransform) {
		this.baseToFeatureTransform = baseToFeatureTransform;
	}


	// ##############################################################
	//
	// Functions: Override
	// ------------------------------------------------------
	@Override
	protected WaypointScriptGeneration getScriptGenerator() {
		return new G5WaypointScriptGeneration(this);
	}


	@Override
	public Position getRelativeFromPosition() {
		return fromPosition;
	}


	@Override
	public void setRelativeFromPosition(Position position) {
		// Any Position that is not a G5Position throws ClassCastException here; null clears the
		// relative start.
		fromPosition = (G5Position) position;
	}


	@Override
	public void clonePositionReferences() {
		// Cloning breaks the sharing set up by setPositionReferences, so later edits no longer
		// reach linked nodes.
		setPositionReference(getPositionReference().clone());

		if (fromPosition != null) {
			fromPosition = fromPosition.clone();
		}
	}

	@Override
	public double getDistanceBetweenPoints(){
		// Distance between relative from point and waypoint point
		JointPositionVector relativeFromJointPositionVector = getRelativeFromJointPositionVector();
		// Both ends must be defined; otherwise the distance is reported as 0.0 rather than
		// measured against a zero point.
		if (relativeFromJointPositionVector != null && !relativeFromJointPositionVector.isUndefined() && !this.isUndefined()) {
			return getRelativeFromToolPosition().distance(getToolPosition());
		}
		return 0.0;
	}

	@Override
	public double getAngleBetweenPoints(){
		// Angle between relative from point and waypoint point
		if(toolAxisAngleIsUndefined()) {
			return 0.0;
		}

		// Result is the Euclidean distance between the two axis-angle vectors, e.g. (0,0,1) and
		// (0,0,0.5) give 0.5; with no start position the start vector is zero, so this is the norm
		// of the tool's own vector.
		Point3d p3d = new Point3d(getToolAxisAngle());
		p3d.sub(getRelativeFromToolAxisAngle());
		return p3d.distance(new Point3d());
	}


	@Override
	public JointPositionVector getRelativeFromJointPositionVector() {

		if (fromPosition != null) {
			return fromPosition.getJointPositionVector();
		} else {
			return new JointPositionVector();
		}

	}

	@Override
	public boolean isGettingFromPosition() {
		return isGettingFromPosition;
	}




	@Override
	public Point3d getRelativeFromToolPosition()
	{
		if (fromPosition == null) {
			return new Point3d();
		}

		return  fromPosition.getToolPosition();
	}


	@Override
	public Point3d getRelativeFromToolAxisAngle()
	{
		if (fromPosition == null)
			return new Point3d();

		return  fromPosition.getToolAxisAngle();
	}


	@Override
	public boolean isLinkedTo(PositionReference positionReference) {
		// Identity comparison: another G5WaypointNode matches only if its position reference,
		// start position and transform are the very same objects.
		boolean result = getPositionReference() == positionReference.getPositionReference();
		if (positionReference instanceof G5WaypointNode) {
			G5WaypointNode other = (G5WaypointNode)positionReference;
			result &= (fromPosition == other.fromPosition);
			result &= (baseToFeatureTransform == other.baseToFeatureTransform);
		}

		return result;
	}

	@Override
	public void setPositionReferences(PositionReference positionReference) {
		// Assigns references, so both nodes then share these objects; isLinkedTo relies on that
		// identity.
		setPositionReference(positionReference.getPositionReference());

		if (positionReference instanceof G5WaypointNode) {
			G5WaypointNode other = (G5WaypointNode)positionReference;
			fromPosition = other.fromPosition;
			baseToFeatureTransform = other.baseToFeatureTransform;
			isGettingFromPosition = other.isGettingFromPosition;
		}
	}

	@Override
	protected Position createPosition(JointPositionVector jointPositionVector, Point3d toolPosition,
			Point3d toolAxisAngle) {
		// Positions built from explicit values take the controller's kinematics calibration.
		return new G5Position(jointPositionVector, toolPosition, toolAxisAngle, KinematicsCalibration.fromController);
	}


	@Override
	protected G5Position createPosition() {
		return new G5Position();
	}


	@Override
	boolean shouldRecalculateMotions(MotionDefiningNode motionDefiningNode) {
		// Returns true for every node passed in, so motions are always recalculated.
		return true;
	}

	// ##############################################################
	//
	// Geom feature transform
	// ------------------------------------------------------

	@Override
	public JointPositionVector getActualJointPositionVector()
	{
		// Joint positions with the feature transform applied
		return getActualJointPositionVector(this.getPositionReference());
	}

	private JointPositionVector getActualJointPositionVector(Position p)
	{
		JointPositionVector jpv;
		MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
		// For joint-angle motions the stored joints are returned untouched, with no feature
		// transform applied.
		boolean fixedJointAngles = motionDefiningNode!= null && motionDefiningNode.getPositionType() == MotionDefiningNode.PositionType.JOINT_ANGLES;
		if (fixedJointAngles) {
			jpv = p.getJointPositionVector();
		}
		else {
			boolean tcpConfigured = motionDefiningNode != null && motionDefiningNode.getTcpReference() != null && motionDefiningNode.getTcpReference().dereference() != null;
			Pose6d targetToolPose = applyRelativeFeatureTransformToToolPose(new Pose6d(p.getToolPosition(), p.getToolAxisAngle()));

			// Target offset precedence: ignored TCP gives a zero pose, then a configured TCP
			// reference's offset, else the controller's current offset.
			Pose6d controllerTCPOffset = RobotState.getLatestRobotState().tcpOffset;
			Pose6d targetTCPOffset = controllerTCPOffset;
			if (motionDefiningNode != null && motionDefiningNode.isIgnoreTCP())
			{
				targetTCPOffset = new Pose6d();
			} else if (tcpConfigured)
			{
				targetTCPOffset = motionDefiningNode.getTcpReference().dereference().getOffset();
			}

			// The result lands in the lastCalculatedJointPosition field rather than being
			// returned; a null there becomes an empty vector.
			getLastCalculatedJointPosition(targetToolPose, controllerTCPOffset, targetTCPOffset);
			jpv = lastCalculatedJointPosition == null ? new JointPositionVector() : lastCalculatedJointPosition;
		}
		return jpv;
	}


	@Override
	public void recalculatePoseInFeatureSpace() {
		// Without a motion node, a feature, or a defined waypoint, the previous transform is kept
		// as it was.
		if (getMotionDefiningNode() == null ||
			getMotionDefiningNode().getDereferencedGeomFeature() == null ||
				isUndefined()) {
			return;
		}

			// Initialize new transform
			baseToFeatureTransform = new Transform3D();

			// Compute current base->feature transform
			baseToFeatureTransform = getMotionDefiningNode().getDereferencedGeomFeature().getTransform();
	}

	@Override
	public Pose6d getWaypointPoseInFeatureCoordinates() {
		Pose6d poseInBase = new Pose6d(getToolPosition(), getToolAxisAngle());
		Transform3D tFeatureTool = getWaypointInFeatureCoordinates(poseInBase);

		return Pose6d.getPose6dEquivalentOfTransform3D(tFeatureTool);
	}

	private Transform3D getWaypointInFeatureCoordinates(Pose6d poseInBase) {
		// Get waypoint
		Transform3D tBaseTool = poseInBase.getTransform3D();

		// Without a base->feature transform, the base->tool transform is returned unchanged
		if (baseToFeatureTransform == null) {
			return tBaseTool;
		}

		// Calculate the cached feature->tool
		Transform3D tFeatureTool = new Transform3D();
		Transform3D tFeatureBase = new Transform3D();

		// Invert base->feature to get feature->base
		tFeatureBase.invert(baseToFeatureTransform);
		
		// Construct the full feature->tool
		tFeatureTool.mul(tFeatureBase,tBaseTool);
		
		return tFeatureTool;
	}
	
	
	// ##############################################################
	//
	// Other
	// ------------------------------------------------------
	@Override
	public boolean isUndefined() {
		// The result depends on getType(), and each case checks a different source of definition.
		switch (getType()) {
		case UNDEFINED:
			return true;
			
		case FIXED:
			return (getJointPositionVector() == null || getJointPositionVector().isUndefined()) ? true : false;

		case RELATIVE:
			// Relative waypoints need both a defined start position and their own defined joints.
			return (fromPosition == null || fromPosition.isUndefined() || getJointPositionVector().isUndefined()) ? true :false;

		case VARIABLE:
			return isVariableUndefined();

		default:
			// Types outside the handled cases are logged and treated as undefined.
			Log.error("WaypointNode.isUndefined() Error: Could not handle type = " + getType());
			return true;
		}	

	}



	@Override
	public boolean isLinkable() {
		// Only FIXED and RELATIVE waypoints may be linked; VARIABLE and UNDEFINED ones are not.
		switch (getType()) {
		case FIXED:
		case RELATIVE:
			return true;

		default:
			return false;
		}
	}


	// ##############################################################
	//
	// Internal functions
	// ------------------------------------------------------



	private Pose6d applyRelativeFeatureTransformToToolPose(Pose6d baseToTool) {
		if (getMotionDefiningNode() == null ||
				isUndefined()) {
			return baseToTool;		// Cannot recalculate pose in feature space if no motion...
		}

		GeomFeature geomFeature = getMotionDefiningNode().getDereferencedGeomFeature();
		// Only variable features trigger the re-projection; fixed features leave the base pose as
		// stored.
		final boolean shouldApplyFeatureTransform = (geomFeature != null &&
				geomFeature.isVariable());

		if (!shouldApplyFeatureTransform) {
			return baseToTool;
		}

		// If the feature changed (ex. jogged), then apply the same relative transform to this pose.
		Transform3D tBaseNewFeature = geomFeature.getTransform();  // Begin base->new feature transform
		Transform3D tFeatureTool = getWaypointInFeatureCoordinates(baseToTool);
		// Begin base->new tool transform
		Transform3D tFeatureTransformedBaseToTool = new Transform3D();
		// Apply same relative transform from new feature
		tFeatureTransformedBaseToTool.mul(tBaseNewFeature, tFeatureTool);

		return Pose6d.getPose6dEquivalentOfTransform3D(tFeatureTransformedBaseToTool);
	}

	private boolean toolAxisAngleIsUndefined() {
		Point3d toolAxisAngle = getToolAxisAngle();
		// A null vector or NaN in any component counts as undefined, which makes the angle 0.0.
		return toolAxisAngle == null || Double.isNaN(toolAxisAngle.x) || Double.isNaN(toolAxisAngle.y) || Double.isNaN(toolAxisAngle.z);
	}
}
