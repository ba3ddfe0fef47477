/*
 * Defines the shared state and rules of a program node that describes one robot move: a motion
 * type (joint, linear or process), a position type, separate joint and Cartesian speed and
 * acceleration pairs, a process-move blend radius, a geometric feature reference and TCP settings.
 * Each public setter marked with a change annotation builds a JoinPoint and passes a closure to
 * the around advice of ProgramUndoRedoAspect, and sometimes of ProgramEntitiesChangeAspect first.
 * The field changes themselves happen in the static *_aroundBody methods near the end of the
 * class. The generic speed and acceleration accessors pick the joint or the Cartesian pair from
 * the current motion type. Changes to the motion type, position type, feature or TCP also refresh
 * the execution flow graph or the node text.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.move.viewfacade.MoveMotionDefiningNode;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.configuration.ConfigurationSettings;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class MotionDefiningNode extends ProgramNode implements MotionDefining, SpeedValueNode, AccelerationValueNode, MoveMotionDefiningNode {
	/**
	 * One static join-point descriptor per intercepted public method, in the order ajc$preClinit
	 * assigns them; each setter passes its own descriptor to Factory.makeJP.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;
	private static JoinPoint.StaticPart ajc$tjp_7;
	private static JoinPoint.StaticPart ajc$tjp_8;
	private static JoinPoint.StaticPart ajc$tjp_9;
	private static JoinPoint.StaticPart ajc$tjp_10;
	private static JoinPoint.StaticPart ajc$tjp_11;

	static {
		// Fills the join-point descriptors when the class loads, before any intercepted method can
		// run and read them.
		ajc$preClinit();
	}
	private static final long serialVersionUID = 55L;

	/**
	 * Fallback blend radius, used by the constructor, by resetToDefaults and whenever the stored
	 * radius reads as exactly zero.
	 */
	public static final double SHARED_PROCESS_MOVE_BLEND_RADIUS_DEFAULT = 0.025D;
	/**
	 * Supplies the default joint and tool speeds and accelerations, both at construction and in
	 * resetToDefaults.
	 */
	protected final transient ConfigurationSettings settings;    
	/**
	 * Being transient, this set is null after Java deserialization; getMotions guards against
	 * that, but addMotion and clearMotions use the field directly.
	 */
	private final transient Set<Motion> motions;   
	/**
	 * Resolves the feature reference at construction and maps dereferenced features to program
	 * variables.
	 */
	private final ProgramReferenceService programReferenceService;
	/**
	 * JOINT_MOVE makes the node use the joint speed and acceleration; every other value counts as
	 * Cartesian in isCartesian.
	 */
	private MotionDefiningNode.MotionType motionType;
	/**
	 * JOINT_ANGLES is kept only while motionType is JOINT_MOVE, which setPositionType and
	 * setMotionType enforce.
	 */
	private MotionDefiningNode.PositionType positionType;
	private double jointSpeed;
	private double jointAcceleration;
	private double cartesianSpeed;
	private double cartesianAcceleration;
	private double sharedProcessMoveBlendRadius;
	/**
	 * Required for Cartesian moves: isUndefined reports true when a Cartesian node's reference is
	 * null or dereferences to null.
	 */
	private GeomFeatureReferenceBase featureReference;
	/**
	 * Starts true, so a new node follows the active TCP until setUseActiveTCP or setTCPSettings
	 * turns this off.
	 */
	private boolean useActiveTCP;
	/**
	 * Null means no explicit TCP; when non-null, it must dereference to a TCP or the node reports
	 * itself undefined.
	 */
	private TCPReference tcpReference;
	
	/**
	 * Injected entry point; the new node starts as a joint move.
	 */
	@Inject
	MotionDefiningNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings) {
		this(programReferenceService, settings, MotionDefiningNode.MotionType.JOINT_MOVE);
	}

	/**
	 * Chains to the main constructor first, so the given Cartesian speed overwrites the tool-speed
	 * default that constructor loaded.
	 */
	MotionDefiningNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings, MotionDefiningNode.MotionType motionType, double cartesianSpeed) {
		this(programReferenceService, settings, motionType);
		this.cartesianSpeed = cartesianSpeed;
	}

	/**
	 * Does all field setup: joint and Cartesian defaults come from settings no matter which motion
	 * type is given, and the position type always starts as CARTESIAN_POSE.
	 */
	MotionDefiningNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings, MotionDefiningNode.MotionType motionType) {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		this.motions = new HashSet();
		this.sharedProcessMoveBlendRadius = SHARED_PROCESS_MOVE_BLEND_RADIUS_DEFAULT;
		this.featureReference = null;
		this.useActiveTCP = true;
		this.tcpReference = null;
		this.programReferenceService = programReferenceService;
		this.settings = settings;
		this.motionType = motionType;
		this.positionType = MotionDefiningNode.PositionType.CARTESIAN_POSE;
		this.jointSpeed = settings.getVJointDefault();
		this.jointAcceleration = settings.getAJointDefault();
		this.cartesianSpeed = settings.getVToolDefault();
		this.cartesianAcceleration = settings.getAToolDefault();
		// The initial feature is looked up with a fixed key, and the assignment to null a few
		// steps earlier is overwritten here.
		this.featureReference = programReferenceService.getGeomFeatureReference("Joint_0_name");
	}

	/**
	 * Resets only the speed and acceleration pair that matches the current motion type, plus the
	 * blend radius; the unused pair keeps its value. The work itself is in
	 * resetToDefaults_aroundBody0.
	 */
	@CompoundProgramChange
	public void resetToDefaults() {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public MotionDefiningNode.MotionType getMotionType() {
		return this.motionType;
	}

	public MotionDefiningNode.PositionType getPositionType() {
		return this.positionType;
	}

	/**
	 * Requests that break the rule on JOINT_ANGLES are ignored without an error; see
	 * setPositionType_aroundBody2.
	 */
	@ProgramNodeChange
	public void setPositionType(MotionDefiningNode.PositionType type) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * May also change the position type, as one compound change; see setMotionType_aroundBody4.
	 */
	@CompoundProgramChange
	@ProgramNodeChange
	public void setMotionType(MotionDefiningNode.MotionType newMotionType) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, newMotionType);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = newMotionType;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * LINEAR_MOVE and PROCESS_MOVE both count as Cartesian here.
	 */
	public boolean isCartesian() {
		return this.motionType != MotionDefiningNode.MotionType.JOINT_MOVE ? true : false;
	}

	/**
	 * For example, with motionType PROCESS_MOVE this returns cartesianSpeed, and after a switch to
	 * JOINT_MOVE the same call returns jointSpeed.
	 */
	public double getSpeed() {
		return this.isCartesian() ? this.getCartesianSpeed() : this.getJointSpeed();
	}

	/**
	 * Writes only the pair active for the current motion type; setSpeed(0.25) on a linear move
	 * changes cartesianSpeed and leaves jointSpeed as it was.
	 */
	public void setSpeed(double speed) {
		if (this.isCartesian()) {
			this.setCartesianSpeed(speed);
		} else {
			this.setJointSpeed(speed);
		}

	}

	public double getJointSpeed() {
		return this.jointSpeed;
	}

	/**
	 * The setter bodies for speed and acceleration only write the field when the value differs;
	 * unlike the type setters, they do not refresh the flow graph or the text.
	 */
	@ProgramNodeChange
	public void setJointSpeed(double jointSpeed) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, Conversions.doubleObject(jointSpeed));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(jointSpeed);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public double getCartesianSpeed() {
		return this.cartesianSpeed;
	}

	@ProgramNodeChange
	public void setCartesianSpeed(double cartesianSpeed) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, Conversions.doubleObject(cartesianSpeed));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(cartesianSpeed);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public double getAcceleration() {
		return this.isCartesian() ? this.getCartesianAcceleration() : this.getJointAcceleration();
	}

	public void setAcceleration(double acceleration) {
		if (this.isCartesian()) {
			this.setCartesianAcceleration(acceleration);
		} else {
			this.setJointAcceleration(acceleration);
		}

	}

	public double getJointAcceleration() {
		return this.jointAcceleration;
	}

	@ProgramNodeChange
	public void setJointAcceleration(double jointAcceleration) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.doubleObject(jointAcceleration));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(jointAcceleration);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public double getCartesianAcceleration() {
		return this.cartesianAcceleration;
	}

	@ProgramNodeChange
	public void setCartesianAcceleration(double cartesianAcceleration) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, Conversions.doubleObject(cartesianAcceleration));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(cartesianAcceleration);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure13(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public GeomFeatureReferenceBase getFeatureReference() {
		return this.featureReference;
	}

	/**
	 * Goes through two layers of advice: ProgramEntitiesChangeAspect wraps a body that then goes
	 * through ProgramUndoRedoAspect, and the innermost body stores the reference and refreshes the
	 * text.
	 */
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setFeatureReference(GeomFeatureReferenceBase featureReference) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, featureReference);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = featureReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure17(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Checks run in order: a Cartesian node with no resolvable feature is undefined; otherwise an
	 * explicit TCP reference that no longer resolves is undefined; otherwise the parent class
	 * decides.
	 */
	public boolean isUndefined() {
		return this.isCartesian() && this.getDereferencedGeomFeature() == null ? true : (this.tcpReference != null && this.tcpReference.dereference() == null ? true : super.isUndefined());
	}

	public boolean isUseActiveTCP() {
		return this.useActiveTCP;
	}

	/**
	 * True only when the node neither follows the active TCP nor holds a TCP reference that
	 * resolves.
	 */
	public boolean isIgnoreTCP() {
		return !this.isUseActiveTCP() && !this.hasValidTCP();
	}

	public boolean hasValidTCP() {
		return this.tcpReference != null && this.tcpReference.dereference() != null;
	}

	/**
	 * Applies the reference first and the flag second, each through its own intercepted setter,
	 * inside one compound change.
	 */
	@CompoundProgramChange
	public void setTCPSettings(TCPReference tcpReference, boolean useActiveTCP) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, tcpReference, Conversions.booleanObject(useActiveTCP));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = tcpReference;
			os[2] = Conversions.booleanObject(useActiveTCP);
			os[3] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure19(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Like setFeatureReference, this passes through the entities aspect and then the undo/redo
	 * aspect before setUseActiveTCP_aroundBody20 runs.
	 */
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setUseActiveTCP(boolean useActiveTCP) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, Conversions.booleanObject(useActiveTCP));
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(useActiveTCP);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure23(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Layered the same way as setUseActiveTCP; the innermost body compares with EqualsUtil, so
	 * passing an equal reference does nothing.
	 */
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setTcpReference(TCPReference tcpReference) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, tcpReference);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = tcpReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure27(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public TCPReference getTcpReference() {
		return this.tcpReference;
	}

	/**
	 * Clears HMC state before rebuilding the flow graph; the TCP setters use this instead of
	 * calling updateExecutionFlowGraph alone.
	 */
	private void updateExecutionGraph() {
		HMC.clearHMC();
		this.updateExecutionFlowGraph();
	}

	/**
	 * Unlike getVariableFeature, this does not check the motion type or whether the feature is a
	 * variable before asking the service.
	 */
	public Variable getFeatureVariable() {
		return this.programReferenceService.getGeomFeatureVariable(this.getDereferencedGeomFeature());
	}

	/**
	 * Returns null when no reference is set or when the reference no longer resolves.
	 */
	public GeomFeature getDereferencedGeomFeature() {
		GeomFeatureReferenceBase reference = this.getFeatureReference();
		return reference == null ? null : reference.dereference();
	}

	/**
	 * Joint moves never count as using a variable feature, whatever reference is stored.
	 */
	public boolean selectedFeatureIsVariable() {
		if (this.motionType == MotionDefiningNode.MotionType.JOINT_MOVE) {
			return false;
		} else {
			GeomFeature geomFeature = this.getDereferencedGeomFeature();
			return geomFeature == null ? false : geomFeature.isVariable();
		}
	}

	public Variable getVariableFeature() {
		return this.selectedFeatureIsVariable() ? this.programReferenceService.getGeomFeatureVariable(this.getDereferencedGeomFeature()) : null;
	}

	public double getSharedProcessMoveBlendRadius() {
		// A zero radius counts as unset and is replaced by the default.
		if (this.sharedProcessMoveBlendRadius == 0.0D) {
			// The default is written back to the field directly, outside any setter, so no aspect
			// sees this change.
			this.sharedProcessMoveBlendRadius = SHARED_PROCESS_MOVE_BLEND_RADIUS_DEFAULT;
		}

		return this.sharedProcessMoveBlendRadius;
	}

	/**
	 * Stores any value that differs, zero included, but the getter later turns a stored zero into
	 * the default.
	 */
	@ProgramNodeChange
	public void setSharedProcessMoveBlendRadius(double sharedProcessMoveBlendRadius) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, Conversions.doubleObject(sharedProcessMoveBlendRadius));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.doubleObject(sharedProcessMoveBlendRadius);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure29(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Reports the references this node holds: the feature reference is added without a null check,
	 * the TCP reference only when set, and then the parent adds its own.
	 */
	protected void getInternalProgramEntities(Collection<Object> collection) {
		collection.add(this.featureReference);
		if (this.tcpReference != null) {
			collection.add(this.tcpReference);
		}

		super.getInternalProgramEntities(collection);
	}

	/**
	 * Matches by identity, not equals, and writes the fields directly, so no text or graph refresh
	 * follows; returns true if either reference was replaced.
	 */
	protected boolean doSubstituteReference(Object original, Object substitute) {
		boolean result = false;
		if (this.featureReference == original && substitute instanceof GeomFeatureReferenceBase) {
			this.featureReference = (GeomFeatureReferenceBase)substitute;
			result = true;
		}

		if (this.tcpReference == original && substitute instanceof TCPReference) {
			this.tcpReference = (TCPReference)substitute;
			result = true;
		}

		return result;
	}

	public void addMotion(Motion m) {
		this.motions.add(m);
	}

	/**
	 * Returns the live internal set, so callers' changes affect this node; the empty fallback is
	 * not stored, so anything added to it is lost.
	 */
	public Set<Motion> getMotions() {
		return (Set<Motion>)(this.motions != null ? this.motions : new HashSet());
	}

	public void clearMotions() {
		this.motions.clear();
	}

	public void setMotions() {
	}

	/**
	 * Narrows the return type of the parent's clone so callers get a MotionDefiningNode without
	 * casting.
	 */
	public MotionDefiningNode clone() {
		return (MotionDefiningNode)super.clone();
	}

	/**
	 * Form in which the target position is stored; JOINT_ANGLES is allowed only for joint moves.
	 */
	public static enum PositionType {
		CARTESIAN_POSE,
		JOINT_ANGLES;
	}

	/**
	 * Kind of move; only JOINT_MOVE uses the joint speed and acceleration values.
	 */
	public static enum MotionType {
		JOINT_MOVE,
		LINEAR_MOVE,
		PROCESS_MOVE;
	}

	/**
	 * Calls the intercepted setters, so each reset value passes through the undo/redo advice as
	 * part of the surrounding compound change.
	 */
	static final void resetToDefaults_aroundBody0(MotionDefiningNode ajc$this, JoinPoint point) {
		if (ajc$this.isCartesian()) {
			ajc$this.setCartesianSpeed(ajc$this.settings.getVToolDefault());
			ajc$this.setCartesianAcceleration(ajc$this.settings.getAToolDefault());
		} else {
			ajc$this.setJointSpeed(ajc$this.settings.getVJointDefault());
			ajc$this.setJointAcceleration(ajc$this.settings.getAJointDefault());
		}

		ajc$this.setSharedProcessMoveBlendRadius(SHARED_PROCESS_MOVE_BLEND_RADIUS_DEFAULT);
	}

	/**
	 * Nothing happens when the type is unchanged; a real change updates the flow graph and then
	 * the text.
	 */
	static final void setPositionType_aroundBody2(MotionDefiningNode ajc$this, MotionDefiningNode.PositionType type, JoinPoint point) {
		if (ajc$this.positionType != type) {
			// CARTESIAN_POSE is always accepted, but JOINT_ANGLES only when the current motion is
			// JOINT_MOVE; for example, JOINT_ANGLES on a LINEAR_MOVE node leaves positionType as
			// it was.
			if (type == MotionDefiningNode.PositionType.CARTESIAN_POSE || type == MotionDefiningNode.PositionType.JOINT_ANGLES && ajc$this.motionType == MotionDefiningNode.MotionType.JOINT_MOVE) {
				ajc$this.positionType = type;
				ajc$this.updateExecutionFlowGraph();
				ajc$this.textHasChanged();
			}
		}

	}

	/**
	 * The new motion type is stored before setPositionType is called, so that call sees the new
	 * type; when it changes the position type, the graph and text updates run once inside it and
	 * again here.
	 */
	static final void setMotionType_aroundBody4(MotionDefiningNode ajc$this, MotionDefiningNode.MotionType newMotionType, JoinPoint point) {
		if (ajc$this.motionType != newMotionType) {
			ajc$this.motionType = newMotionType;
			// Keeps the rule that Cartesian moves never hold JOINT_ANGLES: switching from
			// JOINT_MOVE with joint angles to LINEAR_MOVE forces CARTESIAN_POSE.
			if ((ajc$this.motionType == MotionDefiningNode.MotionType.PROCESS_MOVE || ajc$this.motionType == MotionDefiningNode.MotionType.LINEAR_MOVE) && ajc$this.positionType == MotionDefiningNode.PositionType.JOINT_ANGLES) {
				ajc$this.setPositionType(MotionDefiningNode.PositionType.CARTESIAN_POSE);
			}

			ajc$this.updateExecutionFlowGraph();
			ajc$this.textHasChanged();
		}

	}

	/**
	 * The != check means an equal value leaves the field alone; a NaN argument always compares
	 * unequal, so it is always written.
	 */
	static final void setJointSpeed_aroundBody6(MotionDefiningNode ajc$this, double jointSpeed, JoinPoint point) {
		if (ajc$this.jointSpeed != jointSpeed) {
			ajc$this.jointSpeed = jointSpeed;
		}

	}

	static final void setCartesianSpeed_aroundBody8(MotionDefiningNode ajc$this, double cartesianSpeed, JoinPoint point) {
		if (ajc$this.cartesianSpeed != cartesianSpeed) {
			ajc$this.cartesianSpeed = cartesianSpeed;
		}

	}

	static final void setJointAcceleration_aroundBody10(MotionDefiningNode ajc$this, double jointAcceleration, JoinPoint point) {
		if (ajc$this.jointAcceleration != jointAcceleration) {
			ajc$this.jointAcceleration = jointAcceleration;
		}

	}

	static final void setCartesianAcceleration_aroundBody12(MotionDefiningNode ajc$this, double cartesianAcceleration, JoinPoint point) {
		if (ajc$this.cartesianAcceleration != cartesianAcceleration) {
			ajc$this.cartesianAcceleration = cartesianAcceleration;
		}

	}

	/**
	 * Innermost body of setFeatureReference: it stores the reference without an equality check and
	 * refreshes the text, but not the flow graph.
	 */
	static final void setFeatureReference_aroundBody14(MotionDefiningNode ajc$this, GeomFeatureReferenceBase featureReference, JoinPoint point) {
		ajc$this.featureReference = featureReference;
		ajc$this.textHasChanged();
	}

	/**
	 * Middle layer of setFeatureReference, run from inside ProgramEntitiesChangeAspect, which
	 * hands the same arguments and join point on to ProgramUndoRedoAspect.
	 */
	static final void setFeatureReference_aroundBody16(MotionDefiningNode ajc$this, GeomFeatureReferenceBase featureReference, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = featureReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure15(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Running the reference first means useActiveTCP still holds its old value while the reference
	 * change triggers its graph refresh.
	 */
	static final void setTCPSettings_aroundBody18(MotionDefiningNode ajc$this, TCPReference tcpReference, boolean useActiveTCP, JoinPoint point) {
		ajc$this.setTcpReference(tcpReference);
		ajc$this.setUseActiveTCP(useActiveTCP);
	}

	/**
	 * Refreshes the flow graph, with HMC cleared, only when the flag actually changes, and does
	 * not touch the text.
	 */
	static final void setUseActiveTCP_aroundBody20(MotionDefiningNode ajc$this, boolean useActiveTCP, JoinPoint point) {
		if (ajc$this.useActiveTCP != useActiveTCP) {
			ajc$this.useActiveTCP = useActiveTCP;
			ajc$this.updateExecutionGraph();
		}

	}

	/**
	 * Middle layer of setUseActiveTCP, passing the boxed flag and the join point on to the
	 * undo/redo advice.
	 */
	static final void setUseActiveTCP_aroundBody22(MotionDefiningNode ajc$this, boolean useActiveTCP, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = Conversions.booleanObject(useActiveTCP);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure21(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Innermost body of setTcpReference: on a change it stores the reference, rebuilds the graph
	 * with HMC cleared, and refreshes the text.
	 */
	static final void setTcpReference_aroundBody24(MotionDefiningNode ajc$this, TCPReference tcpReference, JoinPoint point) {
		// EqualsUtil.equals is used rather than ==, so two distinct but equal references count as
		// no change.
		if (!EqualsUtil.equals(ajc$this.tcpReference, tcpReference)) {
			ajc$this.tcpReference = tcpReference;
			ajc$this.updateExecutionGraph();
			ajc$this.textHasChanged();
		}

	}

	/**
	 * Middle layer of setTcpReference, passing the arguments and join point on to the undo/redo
	 * advice.
	 */
	static final void setTcpReference_aroundBody26(MotionDefiningNode ajc$this, TCPReference tcpReference, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = tcpReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new MotionDefiningNode$AjcClosure25(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Only the field is written; reads still go through the getter, which turns a stored zero into
	 * the default.
	 */
	static final void setSharedProcessMoveBlendRadius_aroundBody28(MotionDefiningNode ajc$this, double sharedProcessMoveBlendRadius, JoinPoint point) {
		if (ajc$this.sharedProcessMoveBlendRadius != sharedProcessMoveBlendRadius) {
			ajc$this.sharedProcessMoveBlendRadius = sharedProcessMoveBlendRadius;
		}

	}

	/**
	 * Builds one method-execution descriptor per intercepted method, giving its name, declaring
	 * type, parameter types and names, and return type, for use by Factory.makeJP.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("MotionDefiningNode.java", MotionDefiningNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "resetToDefaults", "gui.program.MotionDefiningNode", "", "", "", "void"), 76);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPositionType", "gui.program.MotionDefiningNode", "gui.program.MotionDefiningNode$PositionType", "type", "", "void"), 99);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setMotionType", "gui.program.MotionDefiningNode", "gui.program.MotionDefiningNode$MotionType", "newMotionType", "", "void"), 115);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setJointSpeed", "gui.program.MotionDefiningNode", "double", "jointSpeed", "", "void"), 153);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCartesianSpeed", "gui.program.MotionDefiningNode", "double", "cartesianSpeed", "", "void"), 165);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setJointAcceleration", "gui.program.MotionDefiningNode", "double", "jointAcceleration", "", "void"), 190);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCartesianAcceleration", "gui.program.MotionDefiningNode", "double", "cartesianAcceleration", "", "void"), 202);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setFeatureReference", "gui.program.MotionDefiningNode", "gui.program.services.GeomFeatureReferenceBase", "featureReference", "", "void"), 215);
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTCPSettings", "gui.program.MotionDefiningNode", "gui.program.services.TCPReference:boolean", "tcpReference:useActiveTCP", "", "void"), 242);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setUseActiveTCP", "gui.program.MotionDefiningNode", "boolean", "useActiveTCP", "", "void"), 249);
		ajc$tjp_10 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setTcpReference", "gui.program.MotionDefiningNode", "gui.program.services.TCPReference", "tcpReference", "", "void"), 259);
		ajc$tjp_11 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSharedProcessMoveBlendRadius", "gui.program.MotionDefiningNode", "double", "sharedProcessMoveBlendRadius", "", "void"), 316);
	}

	/**
	 * Throws any Throwable, checked or not, without declaring it; the unchecked cast to T is
	 * erased, and the RuntimeException return type lets call sites write throw rethrow$(e) so Java
	 * treats the statement as ending the method.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
