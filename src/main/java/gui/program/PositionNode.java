/*
 * Models one robot waypoint: its position, speed and acceleration, blend radius, stop flag and
 * optional variable, linked to neighbouring waypoints through Motion and Blend objects. Each
 * setter marked @ProgramNodeChange builds a join point, packs its argument into a closure and
 * hands it to an aspect, which in the end calls the matching static method ending in Body to make
 * the change. Position changes, set or made in place, clamp blend radii on this node and its
 * neighbours before the feature-space pose and execution flow graph are refreshed. While shared
 * parameters are on, speeds and accelerations come from the parent motion-defining node.
 */
package gui.program;

import com.ur.injection.ReferenceValue;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfacePositionNode;
import com.ur.polyscope.move.IPositionChangeListener;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.move.viewfacade.MovePositionNode;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.polyscope.visualizer.viewfacade.VisualizerPositionNode;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.configuration.ConfigurationSettings;
import gui.installation.VariableLookupService;
import gui.program.services.TCPReference;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class PositionNode extends ProgramNode implements MotionDefining, PositionReference, SpeedValueNode, AccelerationValueNode, IPositionChangeListener, VisualizerPositionNode, ControllerInterfacePositionNode, MovePositionNode {

	/**
	 * Marks that no kinematic flags were chosen; hasKinematicFlags compares against this value.
	 */
	public static final int DEFAULT_KINEMATIC_FLAGS = -1;

	private static final long serialVersionUID = 44L;

	/**
	 * Starting value of nextMotionTime; specifyNextMotionTime starts out false.
	 */
	public final static double DEFAULT_MOTION_TIME = 2;

	/* flags handed to AroundClosure.linkClosureAndJoinPoint */
	private static final int CLOSURE_FLAGS = 69648;

	/**
	 * Motions that end at this node. Transient, so after deserialization this field is null
	 * because field initializers don't run then; code reads it through getPreviousMotions or
	 * checks for null.
	 */
	private transient HashSet<Motion> previousMotions = new HashSet<Motion>();

	/**
	 * Motions that start at this node; transient and possibly null for the same reason as
	 * previousMotions.
	 */
	private transient HashSet<Motion> nextMotions = new HashSet<Motion>();

	/**
	 * One Blend per pair of incoming and outgoing motions, created in addPreviousMotion and
	 * addNextMotion when the node blends.
	 */
	private transient HashSet<Blend> blends = new HashSet<Blend>();

	protected PositionNodeType positionType = PositionNodeType.FIXED;



	/**
	 * Stays at -1 until setKinematicFlags stores a different value.
	 */
	private int kinematicFlags = DEFAULT_KINEMATIC_FLAGS;

	/**
	 * While true, the four speed and acceleration getters return the parent motion-defining node's
	 * values and the local fields below are kept but not read.
	 */
	private boolean useSharedParameters = true;

	private boolean specifyNextMotionTime = false;
	private double nextMotionTime = DEFAULT_MOTION_TIME;

	/**
	 * Per-node values seeded from ConfigurationSettings in the constructor; read only when
	 * useSharedParameters is false.
	 */
	private double jointSpeed;
	private double cartesianSpeed;

	private double jointAcceleration;
	private double cartesianAcceleration;

	/**
	 * Starts true, so outside a process move a new node reports a blend radius of 0 until the flag
	 * is cleared.
	 */
	private boolean isStopPoint = true;

	/**
	 * While true, setBlendRadiusToMaximumAllowed leaves blendRadius alone, and inside a process
	 * move getBlendRadius reports the parent's shared value instead.
	 */
	private boolean useSharedBlendParameter = true;

	/**
	 * The node's own radius; getBlendRadius may report 0 or a shared value instead of it.
	 */
	private double blendRadius = 0.05;
	/**
	 * Null until getPositionReference creates it through the subclass and subscribes this node to
	 * it.
	 */
	private Position position = null;
	/**
	 * Stored variable; getVariable may return a lookup result in its place.
	 */
	private Variable variable = null;

	/**
	 * Resolves ProgramVariable instances by name in getVariable; transient, so it is not
	 * serialized with the node.
	 */
	private transient VariableLookupService variableLookup;

	/**
	 * One static part per intercepted setter, filled once by initJoinPoints and combined with this
	 * node and the argument by Factory.makeJP on every call.
	 */
	private static JoinPoint.StaticPart setTypeJoinPoint;
	private static JoinPoint.StaticPart setPositionJoinPoint;
	private static JoinPoint.StaticPart setPositionReferenceJoinPoint;
	private static JoinPoint.StaticPart setJointSpeedJoinPoint;
	private static JoinPoint.StaticPart setCartesianSpeedJoinPoint;
	private static JoinPoint.StaticPart setJointAccelerationJoinPoint;
	private static JoinPoint.StaticPart setCartesianAccelerationJoinPoint;
	private static JoinPoint.StaticPart setStopPointJoinPoint;
	private static JoinPoint.StaticPart setSpecifyNextMotionTimeJoinPoint;
	private static JoinPoint.StaticPart setNextMotionTimeJoinPoint;
	private static JoinPoint.StaticPart setUsingSharedParametersJoinPoint;
	private static JoinPoint.StaticPart setUseSharedBlendParameterJoinPoint;
	private static JoinPoint.StaticPart setBlendRadiusJoinPoint;
	private static JoinPoint.StaticPart setVariableJoinPoint;
	private static JoinPoint.StaticPart setKinematicFlagsJoinPoint;

	static {
		// Runs when the class loads, before any setter can call Factory.makeJP with these static
		// parts.
		initJoinPoints();
	}

	/**
	 * The per-node speeds and accelerations seeded here only take effect after shared parameters
	 * are switched off.
	 */
	public PositionNode(ConfigurationSettings defaultSettings, VariableLookupService vls) {
		super();
		this.variableLookup = vls;
		this.jointSpeed = defaultSettings.getVJointDefault();
		this.cartesianSpeed = defaultSettings.getVToolDefault();
		this.jointAcceleration = defaultSettings.getAJointDefault();
		this.cartesianAcceleration = defaultSettings.getAToolDefault();
	}

	/********************************* PositionNode common interface ******************************/

	public PositionNodeType getType() {
		return this.positionType;
	}

	@ProgramNodeChange
	public void setType(PositionNodeType positionType) {
		// Pattern used by each intercepted setter: build a join point for this call, pack node,
		// argument and join point into a closure, and let the aspect run it; the closure's run
		// calls setTypeBody. Anything thrown, checked or not, leaves unchanged through rethrow.
		try {
			JoinPoint point = Factory.makeJP(setTypeJoinPoint, this, this, positionType);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, positionType, point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetTypeClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Position getPosition() {

		// Hands out a clone of the live position; getPositionReference returns the live object
		// itself.
		return this.getPositionReference().clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public JointPositionVector getJointPositionVector() {
		// This and the next accessors go through getPositionReference, so they create the position
		// on first use.
		return this.getPositionReference().getJointPositionVector();
	}

	/**
	 * {@inheritDoc}
	 * This is position components of the TCP pose, i.e. relative to tool flange.
	 */
	public Point3d getToolPosition() {
		return this.getPositionReference().getToolPosition();
	}

	/**
	 * {@inheritDoc}
	 * This is orientation components of the tool pose.
	 */
	public Point3d getToolAxisAngle() {
		return this.getPositionReference().getToolAxisAngle();
	}

	/**
	 * {@inheritDoc}
	 */
	public Pose6d getPose() {
		// Combines the stored tool position and axis-angle orientation into one pose.
		return new Pose6d(this.getToolPosition(), this.getToolAxisAngle());
	}

	public Point3d getActualToolPosition() {
		// Null when no flange pose is available for the position.
		Pose6d r = this.getActualPose();
		if (r == null)
			return null;
		return new Point3d(r.getPos());
	}

	/**
	 * @return the end position of the TCP if move would be executed now.
	 */
	private Pose6d getActualPose() {
		// When shouldRecalculateMotions answers true for the parent, the stored pose is returned
		// as it is; otherwise the TCP pose is rebuilt from the position's flange pose.
		boolean recalculated = shouldRecalculateMotions(this.getMotionDefiningNode());
		if (recalculated)
			return getPose();

		Pose6d flange = getOutputFlangePose();
		if (flange == null)
			return null;

		// Reads the latest robot state's TCP offset, so the result can change between calls even
		// when the waypoint doesn't.
		Pose6d tcpOffset = RobotState.getLatestRobotState().tcpOffset;

		// Applies the flange transform to the TCP offset to get the TCP pose at the end of the
		// move.
		return tcpOffset.getTransformed(flange.getTransform3D());
	}

	/**
	 * @return true if the recalculation of the actual tool position should be done.
	 */
	abstract boolean shouldRecalculateMotions(MotionDefiningNode parent);

	/**
	 * Builds a Position through the subclass factory, then stores it through the intercepted
	 * setPosition so the change still passes through the aspect.
	 */
	public void setPosition(JointPositionVector jointPositionVector, Point3d savedPose, Point3d savedTF) {
		Position pos = this.createPosition(jointPositionVector, savedPose, savedTF);
		this.setPosition(pos);
	}

	protected abstract Position createPosition(JointPositionVector jointPos, Point3d savedPose, Point3d savedTF);

	@ProgramNodeChange
	public void setPosition(Position position) {
		try {
			// Goes to setPositionBody, which copies the values into the existing position object
			// instead of replacing it, so its subscribers stay attached.
			JoinPoint point = Factory.makeJP(setPositionJoinPoint, this, this, position);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, position, point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetPositionClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public Position getPositionReference() {
		// First call builds the position through the subclass and subscribes this node, so later
		// in-place edits can notify it.
		if (this.position == null) {
			this.position = this.createPosition();
			this.position.subscribeForChanges(this);
		}
		return this.position;
	}

	protected abstract Position createPosition();

	/**
	 * {@inheritDoc}
	 * @param position
	 */
	@Override
	@ProgramNodeChange
	@ReferenceValue
	public void setPositionReference(Position position) {
		try {
			// Unlike setPosition, this replaces the position object itself;
			// setPositionReferenceBody moves the subscription to the new object.
			JoinPoint point = Factory.makeJP(setPositionReferenceJoinPoint, this, this, position);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, position, point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetPositionReferenceClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Called when position is changed "in-place", i.e. the incremental change like separate joint value change.
	 */
	public void positionHasChanged() {
		// Blend checks need the parent motion-defining node and the motion links, so nothing is
		// fixed up until the node sits under one.
		if (getMotionDefiningNode() == null) {
			// nothing to fix up while the MotionDefiningNode of this PositionNode is not set
			return;
		}

		// position has changed: fix up blend radius in case anything is too close...
		if (!isStopPoint() && !isBlendRadiusValid()) {
			setBlendRadiusToMaximumAllowed();
		}

		// These transient sets are read directly rather than through the lazy getters, so a null
		// check covers the deserialized state.
		if (previousMotions != null) {
			for (Motion m : previousMotions) {
				if (!m.isUndefined()) {
					PositionNode p = m.getFromPositionNode();
					if (!p.isBlendRadiusValid() && !p.isStopPoint()) {
						p.setBlendRadiusToMaximumAllowed();
					}
				}
			}
		}
		if (nextMotions != null) {
			for (Motion m : nextMotions) {
				if (!m.isUndefined()) {
					PositionNode p = m.getToPositionNode();
					if (!p.isBlendRadiusValid() && !p.isStopPoint()) {
						p.setBlendRadiusToMaximumAllowed();
					}
				}
			}
		}

		// Derived data is refreshed only after every radius is clamped, so the flow graph sees the
		// final values.
		recalculatePoseInFeatureSpace();

		updateExecutionFlowGraph();
	}

	public abstract Pose6d getWaypointPoseInFeatureCoordinates();

	/**
	 * {@inheritDoc}
	 */
	public Pose6d getOutputFlangePose() {
		// Can return null; getActualPose checks for that.
		return getPositionReference().getOutputFlangePose();
	}

	@Override
	public boolean isCartesian() {
		// Without a parent, this logs an error and returns false, so getSpeed and getAcceleration
		// fall back to the joint values.
		MotionDefiningNode mdn = getMotionDefiningNode();
		if (mdn != null)
			return mdn.isCartesian();

		Log.error("No ancestor MotionDefiningNode found for " + getName() + " !");
		return false;
	}

	public TCPReference getTCPReference() {
		MotionDefiningNode motionDefiningNode = getMotionDefiningNode();
		// Null when the node has no motion-defining parent.
		if (motionDefiningNode != null)
			return motionDefiningNode.getTcpReference();
		return null;
	}

	/******************************** SpeedValueNode and AccelerationValueNode common interface ********************************/

	@Override
	public double getSpeed() {
		// Chooses the Cartesian or joint value by the parent's motion kind; each getter then
		// applies the shared-or-local rule.
		return isCartesian() ? getCartesianSpeed() : getJointSpeed();
	}

	@Override
	public void setSpeed(double speed) {
		// Routes to one intercepted setter, so only one of the two stored speeds changes.
		if (this.isCartesian())
			setCartesianSpeed(speed);
		else
			setJointSpeed(speed);
	}

	@Override
	public double getAcceleration() {
		return isCartesian() ? getCartesianAcceleration() : getJointAcceleration();
	}

	@Override
	public void setAcceleration(double acceleration) {
		if (this.isCartesian())
			setCartesianAcceleration(acceleration);
		else
			setJointAcceleration(acceleration);
	}

	/********************************* PositionNode specific interface ******************************/

	//Speed related getters/setters
	@Override
	public double getJointSpeed() {
		// With shared parameters on, the parent's value is returned and the local field is
		// ignored, so a parent must exist in that case.
		return isUsingSharedParameters() ? this.getMotionDefiningNode().getJointSpeed() : jointSpeed;
	}

	@Override
	@ProgramNodeChange
	public void setJointSpeed(double jointSpeed) {
		try {
			// Primitive arguments are boxed with Conversions for the join point and the closure
			// state; the closure unboxes them again before calling the body.
			JoinPoint point = Factory.makeJP(setJointSpeedJoinPoint, this, this, Conversions.doubleObject(jointSpeed));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.doubleObject(jointSpeed), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetJointSpeedClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public double getCartesianSpeed() {
		// Same shared-or-local choice as getJointSpeed.
		return isUsingSharedParameters() ? this.getMotionDefiningNode().getCartesianSpeed() : cartesianSpeed;
	}

	@Override
	@ProgramNodeChange
	public void setCartesianSpeed(double cartesianSpeed) {
		try {
			JoinPoint point = Factory.makeJP(setCartesianSpeedJoinPoint, this, this, Conversions.doubleObject(cartesianSpeed));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.doubleObject(cartesianSpeed), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetCartesianSpeedClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public double getJointAcceleration() {
		// Same shared-or-local choice as getJointSpeed.
		return isUsingSharedParameters() ? this.getMotionDefiningNode().getJointAcceleration() : jointAcceleration;
	}

	@Override
	@ProgramNodeChange
	public void setJointAcceleration(double jointAcceleration) {
		try {
			JoinPoint point = Factory.makeJP(setJointAccelerationJoinPoint, this, this, Conversions.doubleObject(jointAcceleration));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.doubleObject(jointAcceleration), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetJointAccelerationClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public double getCartesianAcceleration() {
		// Same shared-or-local choice as getJointSpeed.
		return isUsingSharedParameters() ? this.getMotionDefiningNode().getCartesianAcceleration() : cartesianAcceleration;
	}

	@Override
	@ProgramNodeChange
	public void setCartesianAcceleration(double cartesianAcceleration) {
		try {
			JoinPoint point = Factory.makeJP(setCartesianAccelerationJoinPoint, this, this, Conversions.doubleObject(cartesianAcceleration));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.doubleObject(cartesianAcceleration), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetCartesianAccelerationClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean isStopPoint() {
		// Nodes in a process move never act as stop points, whatever the stored flag says.
		return isProcessMoveNode() ? false : isStopPoint;
	}

	@ProgramNodeChange
	public void setStopPoint(boolean isStopPoint) {
		try {
			JoinPoint point = Factory.makeJP(setStopPointJoinPoint, this, this, Conversions.booleanObject(isStopPoint));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.booleanObject(isStopPoint), point };
			// Clearing the flag also clamps the blend radius; see setStopPointBody.
			aspect.aroundAnnotatedMethod(new PositionNode$SetStopPointClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean isSpecifyNextMotionTime() {
		return specifyNextMotionTime;
	}

	@ProgramNodeChange
	public void setSpecifyNextMotionTime(boolean specifyNextMotionTime) {
		try {
			JoinPoint point = Factory.makeJP(setSpecifyNextMotionTimeJoinPoint, this, this, Conversions.booleanObject(specifyNextMotionTime));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.booleanObject(specifyNextMotionTime), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetSpecifyNextMotionTimeClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public double getNextMotionTime() {
		return nextMotionTime;
	}

	@ProgramNodeChange
	public void setNextMotionTime(double nextMotionTime) {
		try {
			JoinPoint point = Factory.makeJP(setNextMotionTimeJoinPoint, this, this, Conversions.doubleObject(nextMotionTime));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.doubleObject(nextMotionTime), point };
			// Stored even while specifyNextMotionTime is false; the body only compares and
			// assigns.
			aspect.aroundAnnotatedMethod(new PositionNode$SetNextMotionTimeClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean isUsingSharedParameters() {
		return useSharedParameters;
	}

	@ProgramNodeChange
	public void setUsingSharedParameters(boolean useSharedParameters) {
		try {
			JoinPoint point = Factory.makeJP(setUsingSharedParametersJoinPoint, this, this, Conversions.booleanObject(useSharedParameters));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.booleanObject(useSharedParameters), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetUsingSharedParametersClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean isUseSharedBlendParameter() {
		return useSharedBlendParameter;
	}

	@ProgramNodeChange
	public void setUseSharedBlendParameter(boolean useSharedBlendParameter) {
		try {
			JoinPoint point = Factory.makeJP(setUseSharedBlendParameterJoinPoint, this, this, Conversions.booleanObject(useSharedBlendParameter));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.booleanObject(useSharedBlendParameter), point };
			// Switching the flag makes setUseSharedBlendParameterBody call
			// setBlendRadiusToMaximumAllowed.
			aspect.aroundAnnotatedMethod(new PositionNode$SetUseSharedBlendParameterClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	//Blendradius related code


    /**
     * If required update the blend radius to the maximum allowed.
     */
    public void setBlendRadiusToMaximumAllowed(){
        // With the shared blend parameter on, the node's own radius is not the one used, so it is
        // left unclamped.
        if(useSharedBlendParameter)
            return;
        // findMaxBlendRadius returns Double.MAX_VALUE when no adjacent motion counts, so a node
        // without neighbours is never changed.
        double maxBlendRadius = findMaxBlendRadius();
        // if the max possible blend radius is smaller, alter this blend radius
        if (maxBlendRadius < blendRadius) {
            // round down to 3 decimal places: millimeters
            maxBlendRadius = ((int) (maxBlendRadius * 1000)) / 1000.0;
            // The limit is truncated to whole millimetres, then 1 mm is taken off. Example: a
            // limit of 0.0347 becomes 0.034 and the radius is set to 0.033; a limit of 0.0009
            // becomes 0.0, and since 0.0 - 0.001 is not above 0, the radius is set to 0. The new
            // value goes through the intercepted setBlendRadius.
            if (maxBlendRadius - 0.001 > 0) {
                // in case maxBlendRadius is too close, set it just 1mm away
                setBlendRadius(maxBlendRadius - 0.001);
            } else {
                setBlendRadius(0);
            }
        }
    }

	public double getBlendRadius() {
		// Without a parent, the stored radius is returned unchanged.
		if ( getMotionDefiningNode() != null ){
			// In a process move, blending is kept only when every following position node is also
			// in a process move; a single other one forces 0.
			if ( getMotionDefiningNode().getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE ) {
				for (PositionNode node : getNextPositionNodes()) {
					if ( node.getMotionDefiningNode().getMotionType() != MotionDefiningNode.MotionType.PROCESS_MOVE ) {
						return 0.0;
					}
				}
				// Inside a process move, the shared flag picks between the parent's shared process
				// radius and the node's own.
				return isUseSharedBlendParameter() ? getMotionDefiningNode().getSharedProcessMoveBlendRadius() : blendRadius;
			} else if ( isStopPoint() ) {
				// Outside a process move, a stop point always reports 0.
				return 0.0;
			}
		}
		return blendRadius;
	}

	public double findMaxBlendRadius() {
		// Starts at Double.MAX_VALUE and lowers it to the space left on each adjacent motion after
		// the neighbour's own radius. Example: a motion 0.20 long whose neighbour blends with 0.05
		// leaves 0.15; a second motion leaving 0.12 lowers the result to 0.12.
		double maxBlendRadius = Double.MAX_VALUE;
        for (Motion m : getPreviousMotions()) {
            // Skips motions whose two ends print the same text, ignoring case, as well as
            // undefined motions and neighbours of VARIABLE type.
            if(!m.getFromPositionNode().toString().equalsIgnoreCase(m.getToPositionNode().toString())) {
                if(!m.isUndefined()) {
                    PositionNode p = m.getFromPositionNode();
                    if (p.getType() != PositionNodeType.VARIABLE) {
                    	double lengthMinus = m.length() - p.getBlendRadius();
                    	maxBlendRadius = Math.min(lengthMinus, maxBlendRadius);
                    }
                }
            }
        }
        // Same rule for outgoing motions, using the node at the far end.
        for (Motion m : getNextMotions()) {
            if(!m.getFromPositionNode().toString().equalsIgnoreCase(m.getToPositionNode().toString())) {
                if(!m.isUndefined()){
                    PositionNode p = m.getToPositionNode();
                    if( p.getType() != PositionNodeType.VARIABLE ){
                    	double lengthMinus = m.length() - p.getBlendRadius();
                    	maxBlendRadius = Math.min(lengthMinus, maxBlendRadius);
                    }
                }
            }
        }
        return maxBlendRadius;
    }

	public boolean isBlendRadiusValid() {
        // Tests the stored radius, not the value getBlendRadius would report.
        return blendRadiusIsAllRight(blendRadius);
    }

    /**
     * Valid when, on each defined adjacent motion, the neighbour's reported radius plus the
     * candidate fits within the motion length. Example: length 0.10, neighbour 0.06, candidate
     * 0.05 gives 0.11 > 0.10, so false. VARIABLE neighbours and same-text motions are not skipped
     * here.
     */
    public boolean blendRadiusIsAllRight(double blendRadius){
        for (Motion m : getPreviousMotions()) {
            if(!m.isUndefined()) {
                PositionNode p = m.getFromPositionNode();
                if (p.getBlendRadius() + blendRadius > m.length())
                    return false;
            }
        }
        for (Motion m : getNextMotions()) {
            if(!m.isUndefined()) {
                PositionNode p = m.getToPositionNode();
                if (p.getBlendRadius() + blendRadius > m.length())
                    return false;
            }
        }
        return true;
    }

	@ProgramNodeChange
	public void setBlendRadius(double blendRadius) {
		try {
			// setBlendRadiusBody also refreshes the execution flow graph when the value changes.
			JoinPoint point = Factory.makeJP(setBlendRadiusJoinPoint, this, this, Conversions.doubleObject(blendRadius));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.doubleObject(blendRadius), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetBlendRadiusClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public Variable getVariable() {
		if (this.variable == null)
			return null;

		Variable result;

		// A ProgramVariable is resolved by name on each call, so the node returns the instance the
		// lookup currently gives for that name; if the lookup finds none, the stored one is
		// returned.
		if (this.variable instanceof ProgramVariable)
		{
			result = this.variableLookup.variableByName(this.variable.getName());
		}
		else
		{
			result = this.variable;
		}

		return result == null ? this.variable : result;
	}

	@ProgramEntitiesChange
    @ProgramNodeChange
	public void setVariable(Variable v)
	{
		// Two aspect layers: ProgramEntitiesChangeAspect runs first and its closure calls
		// setVariableWithUndo, which wraps setVariableBody in ProgramUndoRedoAspect.
		try {
			JoinPoint point = Factory.makeJP(setVariableJoinPoint, this, this, v);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] state = new Object[] { this, v, point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetVariableEntitiesClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * @return the {@link #kinematicFlags} number
	 */
	public int getKinematicFlags()
	{
		return this.kinematicFlags;
	}

	public boolean hasKinematicFlags()
	{
		// True for any value other than the -1 default, including 0.
		if ( this.kinematicFlags != DEFAULT_KINEMATIC_FLAGS )
		{
			return true;
		}
		return false;
	}

	@ProgramNodeChange
	public void setKinematicFlags(int kinematicFlags)
	{
		try {
			JoinPoint point = Factory.makeJP(setKinematicFlagsJoinPoint, this, this, Conversions.intObject(kinematicFlags));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { this, Conversions.intObject(kinematicFlags), point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetKinematicFlagsClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public void updateBlendPathData(Motion m){
		for(Blend each : this.getBlends()){
			// Matches motions by identity and refreshes only the blends that use m as their
			// incoming or outgoing motion.
			if (each.fromMotion == m || each.toMotion == m) {
				each.updateBlendPathData();
			}
		}

	}

	/**
	 * @return the {@link Motion}s leading into this node
	 */
	public Set<Motion> getPreviousMotions() {
		// Recreates the set when it is null after deserialization; the live set is returned, so
		// callers' changes act on the node directly.
		if (previousMotions == null)
		{
			previousMotions = new HashSet<Motion>();
		}
		return previousMotions;
	}

	public Set<Motion> getNextMotions()	{
		if (nextMotions	== null) {
			nextMotions = new HashSet<Motion>();
		}
		return nextMotions;
	}

	@Override
	public HashSet<Blend> getBlends() {
		if ( blends == null ) {
			blends = new HashSet<Blend>();
		}
		return blends;
	}

	@Override
	public void setMotions() {
		// Links this node to each following position node other than itself. The same Motion is
		// registered as outgoing here and incoming there, each side forming blends with the
		// motions it already holds, and the path data is computed only after both links exist.
		Set<PositionNode> nextPosNodes = this.getNextPositionNodes();
		for(PositionNode each : nextPosNodes){
			if(!this.equals(each)){
				Motion newMotion = new Motion(this, each);
				this.addNextMotion(newMotion);
				each.addPreviousMotion(newMotion);
				newMotion.updatePathData();
			}
		}
	}

	@Override
	public void clearMotions(){
		// Replaces the sets rather than emptying them, so a set returned earlier by a getter keeps
		// its old contents.
		this.nextMotions = new HashSet<Motion>();
		this.previousMotions = new HashSet<Motion>();
		this.blends = new HashSet<Blend>();
	}

	private void addPreviousMotion(Motion m) {
		// Set.add returns false for a motion equal to one already present, so a repeated motion
		// adds no further blends.
		if ( getPreviousMotions().add(m) == false )	return;

		// No blends when the stored radius is 0 or less or the node stops; this reads the raw
		// field, not getBlendRadius.
		if ( blendRadius <= 0.0 || isStopPoint() )	return;

		// Pairs the new incoming motion with each outgoing one, so each pair gets its Blend when
		// the second of its two motions arrives.
		for ( Motion nm : getNextMotions() )	{
			Blend b = new Blend(m, nm);
			if ( blends == null ) {
				blends = new HashSet<Blend>();
			}
			blends.add(b);
		}
	}

	private void addNextMotion(Motion nextMotion){
		// Mirror of addPreviousMotion: duplicates are ignored, and nothing is blended at radius 0
		// or at a stop point.
		if (getNextMotions().add(nextMotion) == false) return;

		if(blendRadius <= 0 || isStopPoint()) return;

		// Pairs each incoming motion with the new outgoing one.
		for(Motion each : getPreviousMotions()){
			Blend newBlend = new Blend(each, nextMotion);
			this.getBlends().add(newBlend);
		}
	}

	public boolean isCircleDefiningNode() {
		boolean isCircleDefiningNode = false;
		// Only the first child of a CircleMoveNode parent counts.
		if (getParent() instanceof CircleMoveNode && getParent().getChildAt(0) == this) {
			isCircleDefiningNode = true;
		}
		return isCircleDefiningNode;
	}

	public boolean isProcessMoveNode() {
		// False when there is no parent motion-defining node.
		MotionDefiningNode mdf = getMotionDefiningNode();
		if ( mdf != null && mdf.getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE )
			return true;
		return false;
	}

	/**
	 * The position is created before copying so the clone has one to subscribe to. The clone gets
	 * fresh, empty motion and blend sets, so it stays out of the original's motion graph until
	 * setMotions runs on it.
	 */
	@Override
	public PositionNode clone() {

		// The following call will initialize "position" property
		this.getPositionReference();

		// Always call super.clone() first. Do any other clone related logic
		// last (especially that refer to final state of newly cloned object.
		// Otherwise, states set in clone will be lost because of super.clone().
		// WARNING: the shallow copy "this" will have shared component with the clone.
		PositionNode newNode = (PositionNode) super.clone();

		// subscribe to new cloned position
		newNode.position.subscribeForChanges(newNode);

		newNode.previousMotions = new HashSet<Motion>();
		newNode.nextMotions = new HashSet<Motion>();
		newNode.blends = new HashSet<Blend>();

		// Runs on the finished clone, after its own listener and sets are in place.
		newNode.recalculatePoseInFeatureSpace();
		return newNode;
	}

	/************************************ ProgramEntity interface **********************************************/

	@Override
	protected void getInternalProgramEntities(Collection<Object> entities) {
		// Reports the resolved variable, which for a ProgramVariable may be the lookup result
		// rather than the stored field.
		if(getVariable() != null) entities.add(getVariable());
	}

	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {

		boolean result = false;

		// Compares by identity with the resolved variable and accepts only Variable substitutes;
		// setVariable sends the swap through both aspects. Returns true only when a substitution
		// happened.
		if (getVariable() == original && substitute instanceof Variable) {
		    setVariable((Variable)substitute);
			result = true;
		}

		return result;
	}

	/*************************************** Script Writer interface ***********************************************/

	/**
	 * Generate move command.
	 */
	public abstract ScriptWriter generateMoveCommand(ScriptWriter writer, boolean waypoint, boolean attributeChanges);

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		// Writes the labelled children before the move, wrapped in scriptBegin and scriptEnd, with
		// waypoint true and attributeChanges false.
		scriptBegin(writer);
		this.generateLabeledChildren(writer);
		generateMoveCommand(writer, true, false);
		scriptEnd(writer);
		return writer;
	}

	public void generateScriptCodeNoBlend(ScriptWriter writer) {
		// No begin or end wrapper here, and the move is written with waypoint false.
		this.generateLabeledChildren(writer);
		generateMoveCommand(writer, false, false);
	}

	/********************************** Domain Content abstract methods/interfaces *****************************************/

	public abstract void recalculatePoseInFeatureSpace();

	public abstract boolean equivalentTo(PositionNode obj);

	/******************************** Property setter bodies *****************************************/

	static final void setTypeBody(PositionNode node, PositionNodeType positionType, JoinPoint point) {
		// Each body changes state only when the value differs; a type change also refreshes the
		// node's text.
		if (node.positionType != positionType) {
			node.positionType = positionType;
			node.textHasChanged();
		}
	}

	static final void setPositionBody(PositionNode node, Position position, JoinPoint point) {
		// Copies into the existing object so its subscribers stay attached. The cached flange pose
		// is reset before copying, and EqualsUtil decides whether anything changed, so equal
		// values cause no text update.
		Position currentPosition = node.getPositionReference();
		if ( EqualsUtil.equals(currentPosition, position) == false ) {
			currentPosition.resetOutputFlangePose(); // the position of the taken instance should be recalculated next time
			currentPosition.set(position);
			node.textHasChanged();
		}
	}

	static final void setPositionReferenceBody(PositionNode node, Position position, JoinPoint point) {

		// Make sure positionReference is created.
		node.getPositionReference();

		// Object identity is compared first: the subscription moves to any new object, but
		// clamping through positionHasChanged runs only when EqualsUtil finds the values differ.
		// The getPositionReference call above makes sure an old position exists. A null argument
		// can't be stored, since the new object is subscribed directly.
		if (node.position != position) {

			Position oldPosition = node.position;

			if (node.position != null)
				node.position.unsubscribeForChanges(node);

			node.position = position;
			node.position.subscribeForChanges(node);

			if ( EqualsUtil.equals(node.position, oldPosition)	== false ) {
				position.resetOutputFlangePose(); // the position of the taken instance should be recalculated if needed
				node.positionHasChanged();
			}
		}
	}

	//Speed related methods
	static final void setJointSpeedBody(PositionNode node, double jointSpeed, JoinPoint point) {
		// These speed, acceleration, time, shared-parameter and flag bodies only store a differing
		// value; they trigger no text update and no flow-graph refresh.
		if (node.jointSpeed != jointSpeed) {
			node.jointSpeed = jointSpeed;
		}
	}

	static final void setCartesianSpeedBody(PositionNode node, double cartesianSpeed, JoinPoint point) {
		if (node.cartesianSpeed != cartesianSpeed) {
			node.cartesianSpeed = cartesianSpeed;
		}
	}

	static final void setJointAccelerationBody(PositionNode node, double jointAcceleration, JoinPoint point) {
		if (node.jointAcceleration != jointAcceleration) {
			node.jointAcceleration = jointAcceleration;
		}
	}

	static final void setCartesianAccelerationBody(PositionNode node, double cartesianAcceleration, JoinPoint point) {
		if (node.cartesianAcceleration != cartesianAcceleration) {
			node.cartesianAcceleration = cartesianAcceleration;
		}
	}

	static final void setStopPointBody(PositionNode node, boolean isStopPoint, JoinPoint point) {
		// Only clearing the flag clamps: a stop point reports radius 0, so its stored radius may
		// not fit the neighbours once blending resumes.
		if (node.isStopPoint != isStopPoint) {
			node.isStopPoint = isStopPoint;
			if (!isStopPoint) { // fix up blend radius in case it is too large
                node.setBlendRadiusToMaximumAllowed();
            }
		}
	}

	static final void setSpecifyNextMotionTimeBody(PositionNode node, boolean specifyNextMotionTime, JoinPoint point) {
		if (node.specifyNextMotionTime != specifyNextMotionTime) {
			node.specifyNextMotionTime = specifyNextMotionTime;
		}
	}

	static final void setNextMotionTimeBody(PositionNode node, double nextMotionTime, JoinPoint point) {
		if (node.nextMotionTime != nextMotionTime) {
			node.nextMotionTime = nextMotionTime;
		}
	}

	static final void setUsingSharedParametersBody(PositionNode node, boolean useSharedParameters, JoinPoint point) {
		if (node.useSharedParameters != useSharedParameters) {
			node.useSharedParameters = useSharedParameters;
		}
	}

	static final void setUseSharedBlendParameterBody(PositionNode node, boolean useSharedBlendParameter, JoinPoint point) {
		if (node.useSharedBlendParameter != useSharedBlendParameter) {
            node.useSharedBlendParameter = useSharedBlendParameter;
            // setBlendRadiusToMaximumAllowed returns at once when the flag has just been switched
            // on, so only switching it off can change the radius.
            node.setBlendRadiusToMaximumAllowed();
		}
	}

	static final void setBlendRadiusBody(PositionNode node, double blendRadius, JoinPoint point) {
		if (node.blendRadius != blendRadius) {
			node.blendRadius = blendRadius;
			// Blend geometry depends on the radius, so the execution flow graph is rebuilt on
			// every real change.
			node.updateExecutionFlowGraph();
		}
	}

	static final void setVariableBody(PositionNode node, Variable v, JoinPoint point) {
        // Compares against the resolved variable, so a ProgramVariable that the lookup already
        // returns for this node is not stored again.
        if (EqualsUtil.notEquals(node.getVariable(), v)) {
            node.variable = v;
            node.textHasChanged();
        }
    }

	static final void setVariableWithUndo(PositionNode node, Variable v, JoinPoint point) {
		// Second layer, reached from the ProgramEntitiesChangeAspect closure; the undo/redo aspect
		// then runs SetVariableBodyClosure, which calls setVariableBody.
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[] { node, v, point };
			aspect.aroundAnnotatedMethod(new PositionNode$SetVariableBodyClosure(state).linkClosureAndJoinPoint(CLOSURE_FLAGS));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
    }

	static final void setKinematicFlagsBody(PositionNode node, int kinematicFlags, JoinPoint point)
	{
		if (node.kinematicFlags != kinematicFlags) {
			node.kinematicFlags = kinematicFlags;
		}
	}

	/******************************** Join point set-up *****************************************/

	private static void initJoinPoints() {
		// Describes each intercepted setter as a method-execution join point: its declaring type,
		// parameter type and name, and void return. The static parts are built once here and
		// reused on every call.
		Factory factory = new Factory("PositionNode.java", PositionNode.class);
		setTypeJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setType", "gui.program.PositionNode",
				"com.ur.polyscope.visualizer.viewfacade.PositionNodeType", "positionType", "", "void"), 74);
		setPositionJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPosition", "gui.program.PositionNode", "com.ur.polyscope.move.Position",
				"position", "", "void"), 161);
		setUsingSharedParametersJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setUsingSharedParameters", "gui.program.PositionNode", "boolean",
				"useSharedParameters", "", "void"), 403);
		setUseSharedBlendParameterJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setUseSharedBlendParameter", "gui.program.PositionNode", "boolean",
				"useSharedBlendParameter", "", "void"), 415);
		setBlendRadiusJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setBlendRadius", "gui.program.PositionNode", "double", "blendRadius", "",
				"void"), 526);
		setVariableJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setVariable", "gui.program.PositionNode", "gui.program.Variable",
				"variable", "", "void"), 553);
		setKinematicFlagsJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setKinematicFlags", "gui.program.PositionNode", "int", "kinematicFlags", "",
				"void"), 569);
		setPositionReferenceJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPositionReference", "gui.program.PositionNode",
				"com.ur.polyscope.move.Position", "position", "", "void"), 184);
		setJointSpeedJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setJointSpeed", "gui.program.PositionNode", "double", "jointSpeed", "",
				"void"), 310);
		setCartesianSpeedJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCartesianSpeed", "gui.program.PositionNode", "double", "cartesianSpeed",
				"", "void"), 325);
		setJointAccelerationJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setJointAcceleration", "gui.program.PositionNode", "double",
				"jointAcceleration", "", "void"), 340);
		setCartesianAccelerationJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCartesianAcceleration", "gui.program.PositionNode", "double",
				"cartesianAcceleration", "", "void"), 355);
		setStopPointJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setStopPoint", "gui.program.PositionNode", "boolean", "isStopPoint", "",
				"void"), 366);
		setSpecifyNextMotionTimeJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSpecifyNextMotionTime", "gui.program.PositionNode", "boolean",
				"specifyNextMotionTime", "", "void"), 381);
		setNextMotionTimeJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setNextMotionTime", "gui.program.PositionNode", "double", "nextMotionTime",
				"", "void"), 392);
	}

	// rethrows any throwable from the aspect without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets any Throwable, checked ones included, leave the setters without
		// being wrapped or declared. The RuntimeException return type only lets callers write
		// throw rethrow(...); the method never returns normally.
		throw (T) thrown;
	}
}
