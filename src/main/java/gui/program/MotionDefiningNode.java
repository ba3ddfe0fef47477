package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.move.viewfacade.MoveMotionDefiningNode;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.visualizer.geom.GeomFeature;

import gui.configuration.ConfigurationSettings;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;
import gui.program.services.TCPReference;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public abstract class MotionDefiningNode extends ProgramNode implements MotionDefining, SpeedValueNode, AccelerationValueNode, MoveMotionDefiningNode {
	private static final long serialVersionUID = 55L;

	/**
	 * The same value is written literally in resetToDefaults and getSharedProcessMoveBlendRadius.
	 */
	public static final double SHARED_PROCESS_MOVE_BLEND_RADIUS_DEFAULT = 0.025D;
	protected final transient ConfigurationSettings settings;    
	private final transient Set<Motion> motions;   
	private final ProgramReferenceService programReferenceService;
	private MotionDefiningNode.MotionType motionType;
	private MotionDefiningNode.PositionType positionType;
	private double jointSpeed;
	private double jointAcceleration;
	private double cartesianSpeed;
	private double cartesianAcceleration;
	private double sharedProcessMoveBlendRadius;
	private GeomFeatureReferenceBase featureReference;
	private boolean useActiveTCP;
	private TCPReference tcpReference;
	
	@Inject
	MotionDefiningNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings) {
		this(programReferenceService, settings, MotionDefiningNode.MotionType.JOINT_MOVE);
	}

	/**
	 * The explicit cartesian speed overrides the settings default written by the delegated
	 * constructor.
	 */
	MotionDefiningNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings, MotionDefiningNode.MotionType motionType, double cartesianSpeed) {
		this(programReferenceService, settings, motionType);
		this.cartesianSpeed = cartesianSpeed;
	}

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
		// Replaces the null assigned above with the reference the service returns for this fixed
		// name.
		this.featureReference = programReferenceService.getGeomFeatureReference("Joint_0_name");
	}

	@CompoundProgramChange
	public void resetToDefaults() {
		// Only the pair for the current motion type is reset; the other pair keeps its values. The
		// blend radius is reset in both cases.
		if (this.isCartesian()) {
			this.setCartesianSpeed(this.settings.getVToolDefault());
			this.setCartesianAcceleration(this.settings.getAToolDefault());
		} else {
			this.setJointSpeed(this.settings.getVJointDefault());
			this.setJointAcceleration(this.settings.getAJointDefault());
		}

		this.setSharedProcessMoveBlendRadius(0.025D);
	}

	public MotionDefiningNode.MotionType getMotionType() {
		return this.motionType;
	}

	public MotionDefiningNode.PositionType getPositionType() {
		return this.positionType;
	}

	@ProgramNodeChange
	public void setPositionType(MotionDefiningNode.PositionType type) {
		if (this.positionType != type) {
			// Since && binds tighter than ||, CARTESIAN_POSE is always accepted, while
			// JOINT_ANGLES is accepted only under JOINT_MOVE. Other requests are silently ignored,
			// with no graph rebuild.
			if (type == MotionDefiningNode.PositionType.CARTESIAN_POSE || type == MotionDefiningNode.PositionType.JOINT_ANGLES && this.motionType == MotionDefiningNode.MotionType.JOINT_MOVE) {
				this.positionType = type;
				this.updateExecutionFlowGraph();
				this.textHasChanged();
			}
		}

	}

	@CompoundProgramChange
	@ProgramNodeChange
	public void setMotionType(MotionDefiningNode.MotionType newMotionType) {
		if (this.motionType != newMotionType) {
			this.motionType = newMotionType;
			// Motion type is assigned first, so a linear or process move never keeps joint angles.
			// The switch back to CARTESIAN_POSE is always accepted by setPositionType.
			if ((this.motionType == MotionDefiningNode.MotionType.PROCESS_MOVE || this.motionType == MotionDefiningNode.MotionType.LINEAR_MOVE) && this.positionType == MotionDefiningNode.PositionType.JOINT_ANGLES) {
				this.setPositionType(MotionDefiningNode.PositionType.CARTESIAN_POSE);
			}

			this.updateExecutionFlowGraph();
			this.textHasChanged();
		}

	}

	public boolean isCartesian() {
		// Every type except JOINT_MOVE counts as cartesian, including PROCESS_MOVE.
		return this.motionType != MotionDefiningNode.MotionType.JOINT_MOVE ? true : false;
	}

	public double getSpeed() {
		return this.isCartesian() ? this.getCartesianSpeed() : this.getJointSpeed();
	}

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

	@ProgramNodeChange
	public void setJointSpeed(double jointSpeed) {
		if (this.jointSpeed != jointSpeed) {
			this.jointSpeed = jointSpeed;
		}

	}

	public double getCartesianSpeed() {
		return this.cartesianSpeed;
	}

	@ProgramNodeChange
	public void setCartesianSpeed(double cartesianSpeed) {
		if (this.cartesianSpeed != cartesianSpeed) {
			this.cartesianSpeed = cartesianSpeed;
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
		if (this.jointAcceleration != jointAcceleration) {
			this.jointAcceleration = jointAcceleration;
		}

	}

	public double getCartesianAcceleration() {
		return this.cartesianAcceleration;
	}

	@ProgramNodeChange
	public void setCartesianAcceleration(double cartesianAcceleration) {
		if (this.cartesianAcceleration != cartesianAcceleration) {
			this.cartesianAcceleration = cartesianAcceleration;
		}

	}

	public GeomFeatureReferenceBase getFeatureReference() {
		return this.featureReference;
	}

	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setFeatureReference(GeomFeatureReferenceBase featureReference) {
		this.featureReference = featureReference;
		this.textHasChanged();
	}

	public boolean isUndefined() {
		// A cartesian move is undefined when its feature does not dereference. A set TCP reference
		// that does not dereference also makes the node undefined. A null TCP reference does not.
		return this.isCartesian() && this.getDereferencedGeomFeature() == null ? true : (this.tcpReference != null && this.tcpReference.dereference() == null ? true : super.isUndefined());
	}

	public boolean isUseActiveTCP() {
		return this.useActiveTCP;
	}

	/**
	 * True only when the active TCP is off and no TCP reference dereferences.
	 */
	public boolean isIgnoreTCP() {
		return !this.isUseActiveTCP() && !this.hasValidTCP();
	}

	public boolean hasValidTCP() {
		return this.tcpReference != null && this.tcpReference.dereference() != null;
	}

	@CompoundProgramChange
	public void setTCPSettings(TCPReference tcpReference, boolean useActiveTCP) {
		this.setTcpReference(tcpReference);
		this.setUseActiveTCP(useActiveTCP);
	}

	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setUseActiveTCP(boolean useActiveTCP) {
		if (this.useActiveTCP != useActiveTCP) {
			this.useActiveTCP = useActiveTCP;
			this.updateExecutionGraph();
		}

	}

	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setTcpReference(TCPReference tcpReference) {
		if (!EqualsUtil.equals(this.tcpReference, tcpReference)) {
			this.tcpReference = tcpReference;
			this.updateExecutionGraph();
			this.textHasChanged();
		}

	}

	public TCPReference getTcpReference() {
		return this.tcpReference;
	}

	/**
	 * TCP changes take this path and clear HMC first; position and motion type changes only
	 * rebuild the flow graph.
	 */
	private void updateExecutionGraph() {
		HMC.clearHMC();
		this.updateExecutionFlowGraph();
	}

	public Variable getFeatureVariable() {
		return this.programReferenceService.getGeomFeatureVariable(this.getDereferencedGeomFeature());
	}

	public GeomFeature getDereferencedGeomFeature() {
		GeomFeatureReferenceBase reference = this.getFeatureReference();
		return reference == null ? null : reference.dereference();
	}

	public boolean selectedFeatureIsVariable() {
		if (this.motionType == MotionDefiningNode.MotionType.JOINT_MOVE) {
			return false;
		} else {
			GeomFeature geomFeature = this.getDereferencedGeomFeature();
			return geomFeature == null ? false : geomFeature.isVariable();
		}
	}

	/**
	 * Null for joint moves, for a missing feature, and for a feature that is not variable.
	 */
	public Variable getVariableFeature() {
		return this.selectedFeatureIsVariable() ? this.programReferenceService.getGeomFeatureVariable(this.getDereferencedGeomFeature()) : null;
	}

	public double getSharedProcessMoveBlendRadius() {
		// A zero radius counts as unset and is replaced by the default.
		if (this.sharedProcessMoveBlendRadius == 0.0D) {
			this.sharedProcessMoveBlendRadius = 0.025D;
		}

		return this.sharedProcessMoveBlendRadius;
	}

	@ProgramNodeChange
	public void setSharedProcessMoveBlendRadius(double sharedProcessMoveBlendRadius) {
		if (this.sharedProcessMoveBlendRadius != sharedProcessMoveBlendRadius) {
			this.sharedProcessMoveBlendRadius = sharedProcessMoveBlendRadius;
		}

	}

	protected void getInternalProgramEntities(Collection<Object> collection) {
		// The feature reference is added even when null, but the TCP reference only when set.
		collection.add(this.featureReference);
		if (this.tcpReference != null) {
			collection.add(this.tcpReference);
		}

		super.getInternalProgramEntities(collection);
	}

	/**
	 * Matching is by identity, and both fields are checked, so one object held in both is replaced
	 * in both when the substitute's type fits. A substitute of the wrong type leaves the field
	 * unchanged.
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

	public Set<Motion> getMotions() {
		// When the transient field is null, as after default deserialization, this returns a new
		// empty set that is not stored, so additions to it are lost.
		return (Set<Motion>)(this.motions != null ? this.motions : new HashSet());
	}

	public void clearMotions() {
		this.motions.clear();
	}

	public void setMotions() {
	}

	public MotionDefiningNode clone() {
		return (MotionDefiningNode)super.clone();
	}

	public static enum PositionType {
		CARTESIAN_POSE,
		JOINT_ANGLES;
	}

	public static enum MotionType {
		JOINT_MOVE,
		LINEAR_MOVE,
		PROCESS_MOVE;
	}
}
