/*
 * Models a program waypoint: its name, its blend and motion-type settings, a cached
 * inverse-kinematics result and its script output, while subclasses hold the position data behind
 * abstract accessors. The mutators setName, setPosition and linkTo never write state directly.
 * Each one builds an AspectJ JoinPoint from a static part filled in by the static block, wraps
 * this, the argument and the JoinPoint in a closure, and passes the closure to around advice. When
 * the advice proceeds, the closure calls a static applyX method, which may wrap the call in
 * further advice before the real write. The subclass's WaypointScriptGeneration produces all
 * script text.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.viewfacade.aspects.NameChange;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;
import com.ur.view.polyscope.interception.UpdateReservedNameAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.PositionCard;
import gui.commandpanels.WaypointCard;
import gui.configuration.ConfigurationSettings;
import gui.installation.RobotInstallationLookupService;
import gui.installation.VariableLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.services.InstallationVariableReference;
import gui.tools.LanguagePack;
import gui.tools.localization.TranslationLookup;

import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class WaypointNode extends PositionNode {
	
	/**
	 * Key passed to lookup.getText in toString when a variable-type waypoint has no variable set.
	 */
	public static final String VARIABLE_NAME = "Variable";
	private static final long serialVersionUID = 50L;
	/**
	 * Starting value of both name and nodeTypeName; it is read from the language pack once, when
	 * the class is initialized.
	 */
	public static final String DEFAULT_NAME = LanguagePack.getCommandNamesResource().Waypoint();
	
	/**
	 * Transient, so default deserialization does not restore it; only toString reads it.
	 */
	private final transient TranslationLookup lookup;
	
	/**
	 * One-shot switch read by applySetPosition: while it is true, the next position set goes to
	 * the relative-from position and the flag is then cleared.
	 */
	public transient boolean isGettingFromPosition = false;
	/**
	 * Only applyNameChange writes this field, and only for waypoints that are not of variable
	 * type.
	 */
	private String name = DEFAULT_NAME;
    /**
     * Null means there is no override, and getConfiguredBlendType then falls back to the derived
     * blend.
     */
    private BlendType configuredBlend;
    private WaypointMotionType configuredWaypointMotionType;
    
    /**
     * Cache key for getLastCalculatedJointPosition; together with the two offsets below, it
     * decides whether inverse kinematics must run again.
     */
    private transient Pose6d lastTargetPose;
    private transient Pose6d lastTargetTCPOffset;
    private transient Pose6d lastControllerTCPOffset;
    /**
     * Last inverse-kinematics result; it is kept unchanged when the newest target pose is
     * undefined.
     */
    transient JointPositionVector lastCalculatedJointPosition;
	
	
	public WaypointNode(final TranslationLookup lookup, final ConfigurationSettings setup,
			VariableLookupService variableLookupService) {
		super(setup, variableLookupService);
		nodeTypeName = DEFAULT_NAME;
		this.lookup = lookup;
	}


	/**
	 * Source of all pose, parameter and move script text this class emits.
	 */
	protected abstract WaypointScriptGeneration getScriptGenerator();


	public String getOwnName() {
		return name;
	}


	/**
	 * Returns the waypoint name.
	 */
	@Override
	public String getName() {
		return name;
	}


	/**
	 * Rename chain when each advice proceeds: ProgramUndoRedoAspect, then applySetName, then
	 * setNameInCompoundChange, then NameChangeAspect, then applyNameChangeAspect, then
	 * ProgramUndoRedoAspect again, and finally applyNameChange, which does the write.
	 */
	@Override
	@CompoundProgramChange
	public void setName(String newName) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, newName);
			// 69648 are the closure flags used by the AspectJ weaver
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new WaypointNode$SetNameClosure(new Object[] {this, newName, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// rethrow never returns, so the throw keyword only satisfies the compiler; checked
			// exceptions from the advice pass out unwrapped.
			throw rethrow(thrown);
		}
	}
	@NameChange @ProgramNodeChange
	public void setNameInCompoundChange(String newName) {
		// This JoinPoint uses static part ajc$tjp_1, so the advice sees this method's signature
		// and not the signature of setName.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, newName);
		NameChangeAspect.aspectOf().aroundAnnotatedMethod(new WaypointNode$NameChangeClosure(new Object[] {this, newName, joinPoint}).linkClosureAndJoinPoint(69648));
	}
	
	
	public String getNameInCompoundChange() {
		return getName();
	}
	
	public abstract Position getRelativeFromPosition();
	public abstract void setRelativeFromPosition(Position position);
	
	/**
	 * Convenience overload: it builds a Position from joints, tool location and axis-angle
	 * rotation with createPosition, then calls the abstract setter.
	 */
	public void setRelativeFromPosition(JointPositionVector pos, Point3d loc, Point3d rot) {
		setRelativeFromPosition(createPosition(pos, loc, rot));
	}
	
	
	/**
	 * Chain when each advice proceeds: UpdateReservedNameAspect, then applySetPositionAspect, then
	 * ProgramUndoRedoAspect, and finally applySetPosition, which chooses between the relative-from
	 * position and the inherited position.
	 */
	@Override
	@UpdateReservedName @ProgramNodeChange
	public void setPosition(com.ur.polyscope.move.Position position) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, position);
			UpdateReservedNameAspect.aspectOf().aroundAnnotatedMethod(new WaypointNode$SetPositionClosure(new Object[] {this, position, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	

	
	@Override
	public WaypointNode clone() {
		return (WaypointNode) super.clone();
	}
	
	public abstract void clonePositionReferences();
	
	public abstract double getDistanceBetweenPoints();
	
	public abstract double getAngleBetweenPoints();
	

	@Override
	public Class<? extends CommandPanel<WaypointNode>> getCardClass() {
		// A waypoint under a PatternNode opens the generic position card; every other waypoint,
		// including one with no motion-defining node, opens the waypoint card.
		if (getMotionDefiningNode() instanceof PatternNode) {
			return PositionCard.class;
		}
		return WaypointCard.class;
	}
	
	/**
	 * The argument must not be null, because its name is read before any type check. Any
	 * difference in name returns false, so the later branches only compare entities that share a
	 * name.
	 */
	public boolean sameAs(NamedEntity namedEntityToCompareTo) {
		if (this == namedEntityToCompareTo) {
			return true;
		}
		if (!getName().equals(namedEntityToCompareTo.getName())) {
			return false;
		}
		// A variable or a geometry feature matches only when this waypoint is of variable type and
		// its variable reports sameAs the argument.
		if (namedEntityToCompareTo instanceof Variable) {			
			if (getType() == PositionNodeType.VARIABLE) {
				if (getVariable().sameAs(namedEntityToCompareTo)) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		} else if (namedEntityToCompareTo instanceof GeomFeature) {
			if (getType() == PositionNodeType.VARIABLE) {
				if (getVariable().sameAs(namedEntityToCompareTo)) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		} else if (namedEntityToCompareTo instanceof WaypointNode) {
			WaypointNode wpn = (WaypointNode) namedEntityToCompareTo;
			// Two defined waypoints match when their pose script text is equal. Two undefined
			// waypoints match by name, which was already checked above. A defined waypoint never
			// matches an undefined one.
			if(!isUndefined() && !wpn.isUndefined()) {
				return getScriptGenerator().generatePoseScriptCode().equals(wpn.generatePoseScriptCode());
			} else if(isUndefined() && wpn.isUndefined() && getName().equals(wpn.getName())){
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	
	@CompoundProgramChange
	public void linkTo(PositionReference positionReferenceToCopyValuesFrom) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, positionReferenceToCopyValuesFrom);
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new WaypointNode$LinkToClosure(new Object[] {this, positionReferenceToCopyValuesFrom, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
			
	
	
	public abstract JointPositionVector getRelativeFromJointPositionVector();
	
		
	public abstract boolean isGettingFromPosition();
	
	public abstract Point3d getRelativeFromToolPosition();
	
	public abstract Point3d getRelativeFromToolAxisAngle();
	
	public abstract boolean isLinkable();
	
	
	public GeomFeature getGeomFeature() {
		 MotionDefiningNode moveNode = getMotionDefiningNode();
			
		// With no motion-defining node, the waypoint is relative to the robot base, so the base
		// feature is fetched from the installation lookup service.
		if (moveNode == null) { // base 
			RobotInstallationLookupService lookupService = 
					LookupServiceFacade.get(RobotInstallationLookupService.class); 
			return lookupService.getComponent(SetupFeatureContainerNode.class).getBaseViewFeature();
		}
		return moveNode.getDereferencedGeomFeature();
	}
	
	/**
	 * Returns true when there is no variable, or when an installation reference does not resolve
	 * to a pose or joint-vector variable; any other variable is asked through isUndefined.
	 */
	boolean isVariableUndefined() {
		if (getVariable() == null) {
			return true;
		} else if (getVariable() instanceof InstallationVariableReference) {
			InstallationVariableReference var = (InstallationVariableReference) getVariable();
			InstallationVariable installVar = var.dereference();
			if (installVar != null && (installVar.isPose() || installVar.isJointVector())) {
				return false;
			}
			return true;
		}
		return getVariable().isUndefined();
	}
	
	/**
	 * Hash helper that tolerates null and maps it to 0.
	 */
	int hashCodeOf(Object object) { return object == null ? 0 : object.hashCode(); }
	
	public abstract boolean isLinkedTo(PositionReference initialPosRef);
	
	public abstract void setPositionReferences(PositionReference positionReferenceToCopyValuesFrom);

	
	public void setConfiguredBlend(BlendType blend) {
		configuredBlend = blend;
	}
	
	/**
	 * Example: with no override and a stop point outside a process move, this returns NO_BLEND.
	 */
	public BlendType getConfiguredBlendType() {
		return configuredBlend != null ? configuredBlend : getBlendType();
	}
	
    public BlendType getBlendType() {
        return getBlendType(getMotionDefiningNode());
    }

    
    /**
     * The checks run in order. Inside a process move the stop-point flag is ignored, so a stop
     * point there still gets BLEND_WITH_RADIUS unless it uses the shared blend parameter.
     */
    private BlendType getBlendType(MotionDefiningNode moveNode) {
        if (moveNode != null 
                && moveNode.getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE) {
            // Blend type on process move can only be shared or blend with radius. 
            if (isUseSharedBlendParameter()) {
                return BlendType.SHARED_BLEND;      
            }
            return BlendType.BLEND_WITH_RADIUS;
        } else if (isStopPoint()) {
            return BlendType.NO_BLEND;
        } else {
            return BlendType.BLEND_WITH_RADIUS;
        }
    }

    public WaypointMotionType getConfiguredWaypointMotionType() {
        return configuredWaypointMotionType != null ? configuredWaypointMotionType : getWaypointMotionType();
    }
    
    public void setConfiguredWaypointMotionType(WaypointMotionType configuredWaypointMotionType) {
        this.configuredWaypointMotionType = configuredWaypointMotionType;
    }
    
    // Derived from the waypoint's parameters and its move node; defaults to TOOL_MOTION
    public WaypointMotionType getWaypointMotionType() {
        return getWaypointMotionType(getMotionDefiningNode());
    }
    
    /**
     * Order settles overlaps, and shared parameters win first. A time-specified waypoint gets
     * SHARED_MOTION in a process move and TIME_MOTION under any other move node. With no move node
     * it falls through, for example to TOOL_MOTION.
     */
    private WaypointMotionType getWaypointMotionType(MotionDefiningNode moveNode) {
        if (isUsingSharedParameters() || 
            (isSpecifyNextMotionTime() && 
            moveNode != null && moveNode.getMotionType() == MotionDefiningNode.MotionType.PROCESS_MOVE)) {
            return WaypointMotionType.SHARED_MOTION;
        } else if (isSpecifyNextMotionTime() && moveNode != null) {
            return WaypointMotionType.TIME_MOTION;
        } else if (moveNode != null && moveNode.getMotionType() == MotionDefiningNode.MotionType.JOINT_MOVE) {
            return WaypointMotionType.JOINT_MOTION;
        } else {
            return WaypointMotionType.TOOL_MOTION;
        }
    }
	
    
    
    @Override
    public ScriptWriter generateMoveCommand(ScriptWriter scriptwriter,
            boolean use_blend,
            boolean root) {
        
        // An undefined waypoint emits nothing; the writer comes back unchanged so callers can keep
        // chaining.
        if (isUndefined()) {
            return scriptwriter;
        }
        return getScriptGenerator().waypointNodeToScript(scriptwriter, use_blend, root);
    }
    
    
    public String generatePoseScriptCode() {
    	return getScriptGenerator().generatePoseScriptCode();
    }
    
    public String generateParametersCode() {
    	return getScriptGenerator().generateParametersCode();
    }
    
    public ScriptWriter generateFixedWaypointCode(ScriptWriter scriptwriter, String pose_string, AnchoredSequenceNode waypointsOrSubsequence) {
    	// The generator takes the sequence before the pose string, the reverse of this method's
    	// parameter order.
    	return getScriptGenerator().generateFixedWaypointCode(scriptwriter, waypointsOrSubsequence, pose_string);
    }
    
    /**
     * Recalculates the last calculated joint position when the target 
     * tool pose, the target TCP offset or the controller TCP offset have changed
     * and the resulting pose is defined.
     */
    void getLastCalculatedJointPosition(Pose6d targetToolPose, Pose6d controllerTCPOffset, Pose6d targetTCPOffset) {
    	// Recomputes only when at least one of the three poses differs from its cached value;
    	// otherwise the call does nothing.
    	if (!EqualsUtil.equals(lastControllerTCPOffset, controllerTCPOffset) 
    			|| !EqualsUtil.equals(lastTargetTCPOffset, targetTCPOffset)
    			|| !EqualsUtil.equals(lastTargetPose, targetToolPose)) {
    		// The cache keys are updated before the definedness check, so an undefined pose is not
    		// retried until one of the inputs changes.
    		lastTargetPose = new Pose6d(targetToolPose);
    		lastTargetTCPOffset = new Pose6d(targetTCPOffset);
    		lastControllerTCPOffset = new Pose6d(controllerTCPOffset);
    		Pose6d targetCalculationPose = 
    				targetToolPose.getPoseWithModifiedOffset(targetTCPOffset, controllerTCPOffset);
    		if (!poseIsUndefined(targetCalculationPose)) {
    			// The inverse-kinematics solve starts from the waypoint's current joint vector.
    			lastCalculatedJointPosition = new HMC().getInverseKinematics(
    					targetCalculationPose, getJointPositionVector(), 750);
    		}
    	}
    }
	
    
	@Override
	public String toString() {
		// A variable-type waypoint is labelled by its variable, or by the localized text for
		// VARIABLE_NAME when no variable is set; any other waypoint is labelled by its name.
		if(getType() == PositionNodeType.VARIABLE) {
			Variable v = getVariable();
			return (v == null) ? lookup.getText(VARIABLE_NAME) : v.toString(); 
		} else {
			return getName();
		}
	}
	
	
	@Override
	public boolean equivalentTo(PositionNode node) {
		// Two waypoints are equivalent when relative-from joints, type, variable and name all
		// agree; getJointPositionVector is not part of the comparison.
		if (node instanceof WaypointNode) {
			WaypointNode wpNode = (WaypointNode) node;
			return 
				EqualsUtil.equals(getRelativeFromJointPositionVector(), wpNode.getRelativeFromJointPositionVector()) && 
				EqualsUtil.equals(getType(), wpNode.getType()) && 
				EqualsUtil.equals(getVariable(), wpNode.getVariable()) &&
				EqualsUtil.equals(getName(), wpNode.getName());
		}
		return false;
	}
	
	
	private boolean poseIsUndefined(Pose6d pose) {
		// A pose counts as undefined if any one of its six components is NaN.
		return Double.isNaN(pose.getX()) 
				|| Double.isNaN(pose.getY()) 
				|| Double.isNaN(pose.getZ()) 
				|| Double.isNaN(pose.getRX())
				|| Double.isNaN(pose.getRY())
				|| Double.isNaN(pose.getRZ());
	}
	
    /**
     * One static join-point part per intercepted method; the static block fills them in and every
     * intercepted call reads them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

	/**
	 * Lets the static applySetPosition reach PositionNode.setPosition; calling this.setPosition
	 * instead would enter the advice chain again.
	 */
	private void callSuperSetPosition(com.ur.polyscope.move.Position position) {
		super.setPosition(position);
	}

	public static enum BlendType {
		SHARED_BLEND,
		NO_BLEND,
		BLEND_WITH_RADIUS
	}
	
	public static enum WaypointMotionType {
        SHARED_MOTION,
        TOOL_MOTION,
        JOINT_MOTION,
        TIME_MOTION
    }
	
	// AOP code
	final static void applySetName(WaypointNode ajc$this, String newName, JoinPoint thisJoinPoint) {
		// Body of setName once ProgramUndoRedoAspect proceeds; it hands off to the nested
		// name-change path.
		ajc$this.setNameInCompoundChange(newName);
	}

	static {
		// Builds the four static parts in order: ajc$tjp_0 for setName, ajc$tjp_1 for
		// setNameInCompoundChange, ajc$tjp_2 for setPosition and ajc$tjp_3 for linkTo. Each one
		// records the method name, the declaring type, the parameter and the void return.
		Factory factory = new Factory("WaypointNode.java", WaypointNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setName", "gui.program.WaypointNode", "java.lang.String", "newName", "", "void"), 84);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setNameInCompoundChange", "gui.program.WaypointNode", "java.lang.String", "newName", "", "void"), 90);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setPosition", "gui.program.WaypointNode", "com.ur.polyscope.move.Position", "position", "", "void"), 112);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "linkTo", "gui.program.WaypointNode", "com.ur.polyscope.move.PositionReference", "positionReferenceToCopyValuesFrom", "", "void"), 171);
	}

	final static void applyNameChange(WaypointNode ajc$this, String newName, JoinPoint thisJoinPoint) {
		// A variable-type waypoint takes its label from its variable, so a rename is dropped for
		// it and textHasChanged is not called.
		if(ajc$this.getType() != PositionNodeType.VARIABLE) {
			ajc$this.name = newName;
			ajc$this.textHasChanged();
		}
	}
	final static void applyNameChangeAspect(WaypointNode ajc$this, String newName, JoinPoint thisJoinPoint) {
		try {
			// Second undo/redo wrap, nested inside NameChangeAspect, around the real name write.
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new WaypointNode$NameChangeBodyClosure(new Object[] {ajc$this, newName, thisJoinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	final static void applySetPosition(WaypointNode ajc$this, Position position, JoinPoint thisJoinPoint) {
		// When the flag is set, the incoming position goes to the relative-from position and the
		// flag is reset, so only one set is redirected; otherwise the inherited setPosition runs.
		if (ajc$this.isGettingFromPosition) {
			ajc$this.setRelativeFromPosition(position);
	        ajc$this.isGettingFromPosition = false;
		} else {
			ajc$this.callSuperSetPosition(position); 
		}
	}
	final static void applySetPositionAspect(WaypointNode ajc$this, Position position, JoinPoint thisJoinPoint) {
		try {
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(new WaypointNode$SetPositionBodyClosure(new Object[] {ajc$this, position, thisJoinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	final static void applyLinkTo(WaypointNode ajc$this, PositionReference positionReferenceToCopyValuesFrom, JoinPoint thisJoinPoint){
		// Runs inside the undo/redo advice of linkTo and leaves the copying to the subclass's
		// setPositionReferences.
		ajc$this.setPositionReferences(positionReferenceToCopyValuesFrom);
	}

	// Rethrows any throwable unchanged, including checked ones
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at run time, so any Throwable, checked or not, is
		// thrown as it is, without wrapping.
		throw (T) thrown;
	}
} // class
