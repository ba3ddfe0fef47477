package gui.program;

import com.ur.injection.ReferenceValue;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.util.logging.Log;

import gui.configuration.ConfigurationSettings;
import gui.installation.VariableLookupService;
import gui.tools.localization.TranslationLookup;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

/**
 * Node to represent a G3 waypoint on the tree
 *
 */
public class G3WaypointNode extends WaypointNode {

    /**
     * Joint configuration of a position a MoveRelative is placed relative to
     */
    private JointPositionVector relativeFromJointPositionVector;

    /**
     * 3 vector of position in meters, in relation to the position a MoveRelative is placed relative to
     */
    private Point3d relativeFromToolPosition;

    /**
     * 3 vector of orientation in rotation vector, in relation to the position a MoveRelative is placed relative to
     */
    private Point3d relativeFromToolAxisAngle;

    /**
     * Pose of the waypoint expressed in the coordinates of the selected feature
     */
    private Pose6d waypointPoseInFeatureCoordinates;

    @Inject
    public G3WaypointNode(TranslationLookup translationLookup, ConfigurationSettings configurationSettings, VariableLookupService variableLookupService) {
        super(translationLookup, configurationSettings, variableLookupService);
        relativeFromJointPositionVector = new JointPositionVector();
        relativeFromToolPosition = new Point3d();
        relativeFromToolAxisAngle = new Point3d();
        // Stays null until recalculatePoseInFeatureSpace succeeds, so callers of
        // getWaypointPoseInFeatureCoordinates must handle null.
        waypointPoseInFeatureCoordinates = null;
    }

    @Override
    protected WaypointScriptGeneration getScriptGenerator() {
        return new G3WaypointScriptGeneration(this);
    }

    @Override
    public Position getRelativeFromPosition() {
        return createPosition(relativeFromJointPositionVector, relativeFromToolPosition, relativeFromToolAxisAngle);
    }

    @Override
    @ProgramNodeChange
    public void setRelativeFromPosition(Position position) {
        JointPositionVector relativeFromJointPositionVector = position.getJointPositionVector();
        Point3d relativeFromToolPosition = position.getToolPosition();
        Point3d relativeFromToolAxisAngle = position.getToolAxisAngle();

        // Nothing is stored and textHasChanged is not called when all three parts already match,
        // so setting an equal position is a no-op.
        if (!EqualsUtil.equals(this.relativeFromJointPositionVector, relativeFromJointPositionVector) ||
                !EqualsUtil.equals(this.relativeFromToolPosition, relativeFromToolPosition) ||
                !EqualsUtil.equals(this.relativeFromToolAxisAngle, relativeFromToolAxisAngle)) {
            // The joint vector is written into the existing object, keeping its identity, while
            // the tool position and axis angle are replaced by fresh copies.
            this.relativeFromJointPositionVector.set(relativeFromJointPositionVector);
            this.relativeFromToolPosition = (Point3d)relativeFromToolPosition.clone();
            this.relativeFromToolAxisAngle = (Point3d)relativeFromToolAxisAngle.clone();
            textHasChanged();
        }
    }

    @Override
    @CompoundProgramChange
    public void clonePositionReferences() {
        // Replaces every object that setPositionReferences may have shared with private copies, so
        // isLinkedTo no longer reports a link to the source node.
        setPositionReference(getPositionReference().clone());
        relativeFromJointPositionVector = new JointPositionVector(relativeFromJointPositionVector);
        relativeFromToolPosition = new Point3d(relativeFromToolPosition);
        relativeFromToolAxisAngle = new Point3d(relativeFromToolAxisAngle);
    }


    @Override
    public double getDistanceBetweenPoints() {
        // current implementation gives straight line distance between points
        if (relativeFromJointPositionVector!=null) {
            // A missing start or end gives 0 rather than a distance from an undefined point.
            if (relativeFromJointPositionVector.isUndefined() || isUndefined())
                return 0f;
            // Straight-line distance in meters, e.g. from (0, 0, 0) to (0.3, 0.4, 0) gives 0.5.
            return relativeFromToolPosition.distance(getToolPosition());
        }
        return 0f;
    }

    @Override
    public double getAngleBetweenPoints() {
        if (getToolAxisAngle()==null)
            return 0f;
        Point3d p3d = new Point3d(getToolAxisAngle());
        // Length of the difference of the two rotation vectors, e.g. (0, 0, 0.5) against (0, 0,
        // 0.2) gives 0.3.
        p3d.sub(relativeFromToolAxisAngle);
        return p3d.distance(new Point3d());
    }

    @Override
    public JointPositionVector getRelativeFromJointPositionVector() {
        return relativeFromJointPositionVector;
    }

    @Override
    public boolean isGettingFromPosition() {
        return isGettingFromPosition;
    }

    @ProgramNodeChange
    @ReferenceValue
    public void setRelativeFromJointPositionVector(JointPositionVector relativeFromJointPositionVector) {
        // Stores the given object itself without copying, so later in-place changes to it are seen
        // here.
        this.relativeFromJointPositionVector = relativeFromJointPositionVector;
    }

    @Override
    public Point3d getRelativeFromToolPosition() {
        return relativeFromToolPosition;
    }

    @ProgramNodeChange
    @ReferenceValue
    public void setRelativeFromToolPosition(Point3d relativeFromToolPosition) {
        this.relativeFromToolPosition = relativeFromToolPosition;
    }

    @Override
    public Point3d getRelativeFromToolAxisAngle() {
        return relativeFromToolAxisAngle;
    }

    @ProgramNodeChange
    @ReferenceValue
    public void setRelativeFromToolAxisAngle(Point3d relativeFromToolAxisAngle) {
        this.relativeFromToolAxisAngle = relativeFromToolAxisAngle;
    }

    @Override
    public boolean isLinkedTo(PositionReference positionReference) {
        // Linking is by object identity, not value: equal but separate copies are not linked.
        boolean linked = getPositionReference() == positionReference.getPositionReference();
        if (positionReference instanceof G3WaypointNode) {
            G3WaypointNode compareTo = (G3WaypointNode)positionReference;
            linked &= relativeFromJointPositionVector == compareTo.relativeFromJointPositionVector;
            linked &= relativeFromToolAxisAngle == compareTo.relativeFromToolAxisAngle;
            linked &= relativeFromToolPosition == compareTo.relativeFromToolPosition;
        }

        return linked;

    }

    @Override
    @CompoundProgramChange
    public void setPositionReferences(PositionReference positionReference) {
        setPositionReference(positionReference.getPositionReference());
        if (positionReference instanceof G3WaypointNode) {
            G3WaypointNode src = (G3WaypointNode)positionReference;
            // Shares the source's objects instead of copying them, which is what lets isLinkedTo
            // detect the link afterwards.
            setRelativeFromJointPositionVector(src.relativeFromJointPositionVector);
            setRelativeFromToolPosition(src.relativeFromToolPosition);
            setRelativeFromToolAxisAngle(src.relativeFromToolAxisAngle);
            isGettingFromPosition = src.isGettingFromPosition;
        }
    }

    @Override
    protected G3Position createPosition(JointPositionVector jointPositions, Point3d toolPosition, Point3d toolAxisAngle) {
        return new G3Position(jointPositions, toolPosition, toolAxisAngle);
    }

    @Override
    protected G3Position createPosition() {
        return new G3Position();
    }

    /**
     * Motions should only be recalculated if the motions are defined relative to the current TCP,
     * i.e. if the node has a TCP configuration selected, or we are using the active TCP.
     * Motions are otherwise just used as is, i.e. we trust the robot to calculate the movement from the robot configuration.
     * @return true if motions should be recalculated, false otherwise
     */
    @Override
    boolean shouldRecalculateMotions(MotionDefiningNode containingMoveNode) {
        return (containingMoveNode!=null && (containingMoveNode.isUseActiveTCP() || containingMoveNode.hasValidTCP()));
    }

    @Override
    public JointPositionVector getActualJointPositionVector() {
        MotionDefiningNode containingNode = getMotionDefiningNode();

        // The node's own TCP wins over the controller's; both offsets are passed so the pose can
        // be re-solved for the configured TCP.
        boolean hasConfiguredTCP = containingNode!=null && containingNode.getTcpReference()!=null && containingNode.getTcpReference().dereference()!=null;
        boolean shouldRecalculateInverseKinematics = hasConfiguredTCP ||
                (containingNode!=null && (getMotionDefiningNode().isUseActiveTCP()||getMotionDefiningNode().hasValidTCP()));

        if (shouldRecalculateInverseKinematics) {
            Pose6d toolPose = new Pose6d(getToolPosition(), getToolAxisAngle());
            Pose6d controllerTCPOffset = RobotState.getLatestRobotState().tcpOffset;
            Pose6d configuredTCPOffset = controllerTCPOffset;
            if (hasConfiguredTCP) {
                // we have a configured TCP offset
                configuredTCPOffset = containingNode.getTcpReference().dereference().getOffset();
            }

            getLastCalculatedJointPosition(toolPose, controllerTCPOffset, configuredTCPOffset);

            // Falls back to a copy of the stored joints when no solution was calculated; a
            // calculated result is returned as is.
            return lastCalculatedJointPosition==null ? new JointPositionVector(getJointPositionVector()) : lastCalculatedJointPosition;
        }

        return new JointPositionVector(getJointPositionVector());
    }

    @Override
    public boolean isUndefined() {
        if (getType() == PositionNodeType.VARIABLE) {
            return isVariableUndefined();
        }
        else if(getType() == PositionNodeType.RELATIVE) {
            return getRelativeFromJointPositionVector().isUndefined() || getJointPositionVector().isUndefined();
        }
        else if(getType() == PositionNodeType.FIXED) {
            return getJointPositionVector() == null || getJointPositionVector().isUndefined();
        }
        else if(getType() == PositionNodeType.UNDEFINED) {
            return true;
        }
        else {
            // An unknown type is logged and treated as undefined.
            Log.error("WaypointNode.isUndefined() Error: Could not handle type = " + getType());
        }
        return true;
    }

    @Override
    public boolean isLinkable() {
        PositionNodeType type = getType();
        switch (type) {
            case FIXED:
            case RELATIVE:
                // Fixed and relative waypoints cannot be linked while the containing move uses a
                // variable feature; other types never can.
                if (getMotionDefiningNode() != null && getMotionDefiningNode().selectedFeatureIsVariable()) {
                    return false;
                } else{
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public Pose6d getWaypointPoseInFeatureCoordinates() {
        return waypointPoseInFeatureCoordinates;
    }

    @ProgramNodeChange
    public void setWaypointPoseInFeatureCoordinates(Pose6d waypointPoseInFeatureCoordinates) {
        this.waypointPoseInFeatureCoordinates = waypointPoseInFeatureCoordinates;
    }

    @Override
    public void recalculatePoseInFeatureSpace() {
        // Returns early and keeps any previously stored feature pose unchanged.
        if (getMotionDefiningNode() == null || getMotionDefiningNode().getDereferencedGeomFeature() == null
                || isUndefined()) {
            // can not recalculate if node does not have a MotionDefiningNode (parent) or a feature, or it's undefined
            // (of course no point recalculating it if we don't have position)
            return;
        }

        // transform from base to tool
        Pose6d toolPoseInBaseCoords = new Pose6d(getToolPosition(), getToolAxisAngle());
        Transform3D tBaseTool = toolPoseInBaseCoords.getTransform3D();

        // transform from base to feature
        Transform3D tBaseFeature = getMotionDefiningNode().getDereferencedGeomFeature().getTransform();

        // invert transform to feature, giving transform from feature to base
        Transform3D tFeatureBase = new Transform3D();
        // Inverting base-to-feature yields feature-to-base, the first factor needed below.
        tFeatureBase.invert(tBaseFeature);

        // transform from feature to tool
        Transform3D tFeatureTool = new Transform3D();
        // Order matters: T(feature, tool) = T(feature, base) * T(base, tool); swapping the
        // operands gives a different transform.
        tFeatureTool.mul(tFeatureBase, tBaseTool);

        Pose6d toolPoseInFeatureCoordinates = Pose6d.getPose6dEquivalentOfTransform3D(tFeatureTool);
        setWaypointPoseInFeatureCoordinates(toolPoseInFeatureCoordinates);
    }

    @Override
    public int hashCode() {
        int code = 23;
        // The start joint vector only counts for relative waypoints, so equal fixed waypoints hash
        // alike whatever start they carry.
        if (positionType == PositionNodeType.RELATIVE) {
            code = 37*code + hashCodeOf(relativeFromJointPositionVector);
        }
        code = 37*code + hashCodeOf(getType());
        code = 37*code + hashCodeOf(getVariable());
        code = 37*code + hashCodeOf(getName());
        return code;
    }

    /**
     * Assumes the position reference is a G3Position; any other type fails the cast with a
     * ClassCastException.
     */
    public void setOutputFlangePose(Pose6d pose) {
       ((G3Position)getPositionReference()).setOutputFlangePose(pose);
    }
}
