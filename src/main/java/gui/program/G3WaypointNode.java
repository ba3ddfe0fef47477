/*
 * Models one waypoint in the program tree and adds a second "relative from" position (joint
 * vector, tool position, tool rotation vector) and an optional pose in feature coordinates. Each
 * annotated public setter builds an AspectJ join point and hands the undo/redo aspect a closure
 * holding the node, the argument and the join point; the static methods whose names end in
 * aroundBody hold the field writes paired with those setters by name. Linking works by object
 * identity: setPositionReferences makes this node share another node's objects, isLinkedTo checks
 * that sharing, and clonePositionReferences ends it by copying. Distance, angle, inverse
 * kinematics and the feature-frame pose are derived from these fields when asked for.
 */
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
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.configuration.ConfigurationSettings;
import gui.installation.VariableLookupService;
import gui.tools.localization.TranslationLookup;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Node to represent a G3 waypoint on the tree
 *
 */
public class G3WaypointNode extends WaypointNode {
    /**
     * Join-point static parts, one for each intercepted setter. ajc$preClinit fills all seven once
     * from the static initializer, before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        // This must run before any setter is called, because each setter passes its static part to
        // Factory.makeJP.
        ajc$preClinit();
    }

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

    /**
     * The three relative-from fields start as empty objects, so the relative-from getters do not
     * return null on a new node. The feature-coordinate pose stays null until
     * recalculatePoseInFeatureSpace or its setter stores one.
     */
    @Inject
    public G3WaypointNode(TranslationLookup translationLookup, ConfigurationSettings configurationSettings, VariableLookupService variableLookupService) {
        super(translationLookup, configurationSettings, variableLookupService);
        relativeFromJointPositionVector = new JointPositionVector();
        relativeFromToolPosition = new Point3d();
        relativeFromToolAxisAngle = new Point3d();
        waypointPoseInFeatureCoordinates = null;
    }

    @Override
    protected WaypointScriptGeneration getScriptGenerator() {
        // A new generator is built on each call and bound to this node, so it reads the node's
        // state as it is at generation time.
        return new G3WaypointScriptGeneration(this);
    }

    @Override
    public Position getRelativeFromPosition() {
        // Builds a new G3Position from the three stored relative-from parts, using the
        // createPosition override below.
        return createPosition(relativeFromJointPositionVector, relativeFromToolPosition, relativeFromToolAxisAngle);
    }

    @Override
    @ProgramNodeChange
    public void setRelativeFromPosition(Position position) {
        // Any Throwable from the aspect, including a checked one, is passed to rethrow$ and
        // propagates unchanged instead of being wrapped.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, position);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = position;
            os[2] = point;
            // The closure carries this node, the argument and the join point for the aspect's
            // around handling.
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @CompoundProgramChange
    public void clonePositionReferences() {
        // Same pattern as the setters, but the join point has no argument, so the closure array
        // holds only the node and the join point.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Straight-line distance in meters. For example, relative-from (0,0,0) and tool position
     * (0.3,0.4,0) give 0.5. The result is 0 when the relative-from vector is null or when either
     * position is undefined.
     */
    @Override
    public double getDistanceBetweenPoints() {
        // current implementation gives straight line distance between points
        if (relativeFromJointPositionVector!=null) {
            if (relativeFromJointPositionVector.isUndefined() || isUndefined())
                return 0f;
            return relativeFromToolPosition.distance(getToolPosition());
        }
        return 0f;
    }

    @Override
    public double getAngleBetweenPoints() {
        // Returns 0 when this node has no tool rotation vector. Otherwise it returns the Euclidean
        // length of the component-wise difference of the two rotation vectors. For example,
        // (0,0,1) minus (0,0,0.5) gives 0.5.
        if (getToolAxisAngle()==null)
            return 0f;
        Point3d p3d = new Point3d(getToolAxisAngle());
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
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, relativeFromJointPositionVector);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = relativeFromJointPositionVector;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Point3d getRelativeFromToolPosition() {
        return relativeFromToolPosition;
    }

    @ProgramNodeChange
    @ReferenceValue
    public void setRelativeFromToolPosition(Point3d relativeFromToolPosition) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, relativeFromToolPosition);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = relativeFromToolPosition;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Point3d getRelativeFromToolAxisAngle() {
        return relativeFromToolAxisAngle;
    }

    @ProgramNodeChange
    @ReferenceValue
    public void setRelativeFromToolAxisAngle(Point3d relativeFromToolAxisAngle) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, relativeFromToolAxisAngle);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = relativeFromToolAxisAngle;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean isLinkedTo(PositionReference positionReference) {
        // Both the inherited position reference and, for another G3WaypointNode, all three
        // relative-from objects must be the same instances. Equal values held in separate objects
        // do not count as linked.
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
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, positionReference);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = positionReference;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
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
        // A null containing move node always gives false, so a waypoint outside a move node keeps
        // its motions as stored.
        return (containingMoveNode!=null && (containingMoveNode.isUseActiveTCP() || containingMoveNode.hasValidTCP()));
    }

    @Override
    public JointPositionVector getActualJointPositionVector() {
        MotionDefiningNode containingNode = getMotionDefiningNode();

        // A configured TCP counts only when the containing node has a TCP reference and that
        // reference resolves to an object.
        boolean hasConfiguredTCP = containingNode!=null && containingNode.getTcpReference()!=null && containingNode.getTcpReference().dereference()!=null;
        boolean shouldRecalculateInverseKinematics = hasConfiguredTCP ||
                (containingNode!=null && (getMotionDefiningNode().isUseActiveTCP()||getMotionDefiningNode().hasValidTCP()));

        // When inverse kinematics applies, the tool pose is paired with two offsets. The
        // controller's current TCP offset comes from the latest robot state, and the configured
        // offset replaces it only if a TCP is configured. Otherwise both offsets are the same
        // object.
        if (shouldRecalculateInverseKinematics) {
            Pose6d toolPose = new Pose6d(getToolPosition(), getToolAxisAngle());
            Pose6d controllerTCPOffset = RobotState.getLatestRobotState().tcpOffset;
            Pose6d configuredTCPOffset = controllerTCPOffset;
            if (hasConfiguredTCP) {
                // we have a configured TCP offset
                configuredTCPOffset = containingNode.getTcpReference().dereference().getOffset();
            }

            getLastCalculatedJointPosition(toolPose, controllerTCPOffset, configuredTCPOffset);

            // The result comes from the inherited lastCalculatedJointPosition field, read after
            // the call above, and not from a return value. If that field is null, a copy of the
            // stored joint vector is returned instead.
            return lastCalculatedJointPosition==null ? new JointPositionVector(getJointPositionVector()) : lastCalculatedJointPosition;
        }

        // A copy is returned, so callers cannot change the node's stored joint vector through the
        // result.
        return new JointPositionVector(getJointPositionVector());
    }

    @Override
    public boolean isUndefined() {
        // VARIABLE nodes defer to the variable's state. RELATIVE nodes need both the relative-from
        // vector and their own vector defined. FIXED nodes need a non-null, defined vector. Any
        // type not listed is logged and treated as undefined.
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
            Log.error("WaypointNode.isUndefined() Error: Could not handle type = " + getType());
        }
        return true;
    }

    @Override
    public boolean isLinkable() {
        PositionNodeType type = getType();
        // Only FIXED and RELATIVE nodes can be linked, and not while the containing move node's
        // selected feature is a variable. Every other type returns false.
        switch (type) {
            case FIXED:
            case RELATIVE:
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
        // Null until a feature-frame pose has been calculated or set.
        return waypointPoseInFeatureCoordinates;
    }

    @ProgramNodeChange
    public void setWaypointPoseInFeatureCoordinates(Pose6d waypointPoseInFeatureCoordinates) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, waypointPoseInFeatureCoordinates);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = waypointPoseInFeatureCoordinates;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new G3WaypointNode$AjcClosure13(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void recalculatePoseInFeatureSpace() {
        // Stops without changing the stored pose when there is no containing move node, no
        // resolved feature, or no defined position, so an earlier pose stays in place.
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
        // The feature transform maps feature coordinates to base coordinates, so its inverse maps
        // base coordinates to feature coordinates.
        tFeatureBase.invert(tBaseFeature);

        // transform from feature to tool
        Transform3D tFeatureTool = new Transform3D();
        // Computes inverse(base→feature) × (base→tool). For example, with no rotation, a feature
        // at (0,0,0.1) and a tool at (0,0,0.3) give a tool pose of (0,0,0.2) in the feature frame.
        tFeatureTool.mul(tFeatureBase, tBaseTool);

        Pose6d toolPoseInFeatureCoordinates = Pose6d.getPose6dEquivalentOfTransform3D(tFeatureTool);
        // Stored through the intercepted setter, so the recalculated pose takes part in undo/redo
        // like a user edit.
        setWaypointPoseInFeatureCoordinates(toolPoseInFeatureCoordinates);
    }

    @Override
    public int hashCode() {
        // Starts at 23 and folds each part in as 37*code + part. A RELATIVE node adds its
        // relative-from vector first. For other types the result is 37*(37*(37*23 + type) +
        // variable) + name.
        int code = 23;
        if (positionType == PositionNodeType.RELATIVE) {
            code = 37*code + hashCodeOf(relativeFromJointPositionVector);
        }
        code = 37*code + hashCodeOf(getType());
        code = 37*code + hashCodeOf(getVariable());
        code = 37*code + hashCodeOf(getName());
        return code;
    }

    /**
     * The position reference is cast to G3Position, so a reference of another class throws
     * ClassCastException here.
     */
    public void setOutputFlangePose(Pose6d pose) {
       ((G3Position)getPositionReference()).setOutputFlangePose(pose);
    }

    static final void setRelativeFromPosition_aroundBody0(G3WaypointNode ajc$this, Position position, JoinPoint point) {
        // Dereferences the given position right away, so a null position throws
        // NullPointerException before any field changes.
        JointPositionVector relativeFromJointPositionVector = position.getJointPositionVector();
        Point3d relativeFromToolPosition = position.getToolPosition();
        Point3d relativeFromToolAxisAngle = position.getToolAxisAngle();

        // Nothing changes and no text update is signalled when all three parts already compare
        // equal.
        if (!EqualsUtil.equals(ajc$this.relativeFromJointPositionVector, relativeFromJointPositionVector) ||
                !EqualsUtil.equals(ajc$this.relativeFromToolPosition, relativeFromToolPosition) ||
                !EqualsUtil.equals(ajc$this.relativeFromToolAxisAngle, relativeFromToolAxisAngle)) {
            // The joint vector is written into the existing object with set, not replaced, while
            // the two points are replaced by clones of the input. The node therefore never holds
            // the caller's point objects.
            ajc$this.relativeFromJointPositionVector.set(relativeFromJointPositionVector);
            ajc$this.relativeFromToolPosition = (Point3d)relativeFromToolPosition.clone();
            ajc$this.relativeFromToolAxisAngle = (Point3d)relativeFromToolAxisAngle.clone();
            ajc$this.textHasChanged();
        }
    }

    /**
     * Gives this node its own copies of the position reference and the three relative-from
     * objects. After this, isLinkedTo no longer matches nodes it used to share them with, and the
     * values stay as they were.
     */
    static final void clonePositionReferences_aroundBody2(G3WaypointNode ajc$this, JoinPoint point) {
        ajc$this.setPositionReference(ajc$this.getPositionReference().clone());
        ajc$this.relativeFromJointPositionVector = new JointPositionVector(ajc$this.relativeFromJointPositionVector);
        ajc$this.relativeFromToolPosition = new Point3d(ajc$this.relativeFromToolPosition);
        ajc$this.relativeFromToolAxisAngle = new Point3d(ajc$this.relativeFromToolAxisAngle);
    }

    /**
     * Plain reference assignment. Interception and the no-copy rule are handled by the public
     * setter above.
     */
    static final void setRelativeFromJointPositionVector_aroundBody4(G3WaypointNode ajc$this, JointPositionVector relativeFromJointPositionVector, JoinPoint point) {
        ajc$this.relativeFromJointPositionVector = relativeFromJointPositionVector;
    }

    static final void setRelativeFromToolPosition_aroundBody6(G3WaypointNode ajc$this, Point3d relativeFromToolPosition, JoinPoint point) {
        ajc$this.relativeFromToolPosition = relativeFromToolPosition;
    }

    static final void setRelativeFromToolAxisAngle_aroundBody8(G3WaypointNode ajc$this, Point3d relativeFromToolAxisAngle, JoinPoint point) {
        ajc$this.relativeFromToolAxisAngle = relativeFromToolAxisAngle;
    }

    /**
     * Shares the other node's position reference. For a G3WaypointNode source, the three
     * relative-from objects are shared through the intercepted setters, and isGettingFromPosition
     * is copied directly. A source of any other type changes only the position reference.
     */
    static final void setPositionReferences_aroundBody10(G3WaypointNode ajc$this, PositionReference positionReference, JoinPoint point) {
        ajc$this.setPositionReference(positionReference.getPositionReference());
        if (positionReference instanceof G3WaypointNode) {
            G3WaypointNode src = (G3WaypointNode)positionReference;
            ajc$this.setRelativeFromJointPositionVector(src.relativeFromJointPositionVector);
            ajc$this.setRelativeFromToolPosition(src.relativeFromToolPosition);
            ajc$this.setRelativeFromToolAxisAngle(src.relativeFromToolAxisAngle);
            ajc$this.isGettingFromPosition = src.isGettingFromPosition;
        }
    }

    static final void setWaypointPoseInFeatureCoordinates_aroundBody12(G3WaypointNode ajc$this, Pose6d waypointPoseInFeatureCoordinates, JoinPoint point) {
        // A null argument is accepted and clears the stored feature-coordinate pose.
        ajc$this.waypointPoseInFeatureCoordinates = waypointPoseInFeatureCoordinates;
    }

    private static void ajc$preClinit() {
        // Builds one method-execution signature for each intercepted method. Each is stored in the
        // static part that the matching method passes to Factory.makeJP.
        Factory factory = new Factory("G3WaypointNode.java", G3WaypointNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRelativeFromPosition", "gui.program.G3WaypointNode", "com.ur.polyscope.move.Position", "position", "", "void"), 71);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clonePositionReferences", "gui.program.G3WaypointNode", "", "", "", "void"), 92);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRelativeFromJointPositionVector", "gui.program.G3WaypointNode", "com.ur.monitor.model.JointPositionVector", "relativeFromJointPositionVector", "", "void"), 138);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRelativeFromToolPosition", "gui.program.G3WaypointNode", "javax.vecmath.Point3d", "relativeFromToolPosition", "", "void"), 151);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRelativeFromToolAxisAngle", "gui.program.G3WaypointNode", "javax.vecmath.Point3d", "relativeFromToolAxisAngle", "", "void"), 162);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPositionReferences", "gui.program.G3WaypointNode", "com.ur.polyscope.move.PositionReference", "positionReference", "", "void"), 183);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setWaypointPoseInFeatureCoordinates", "gui.program.G3WaypointNode", "com.ur.monitor.model.Pose6d", "waypointPoseInFeatureCoordinates", "", "void"), 291);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
