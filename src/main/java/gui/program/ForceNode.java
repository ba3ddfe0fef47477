/*
 * Holds the settings of a force program node and turns them into force-mode script around the
 * script of its child nodes. The settings are a force type, four six-element arrays (selection,
 * wrench, motion error limits and force speed limits) and a geometric feature reference. Each
 * public setter passes itself, its arguments and a join point to an aspect's around advice, and
 * the matching static ..._aroundBody method makes the actual state change. Getters check the index
 * and hand out copies of the arrays. In simple mode the selection starts on one default compliant
 * axis, index 1 for a line feature and 2 otherwise. Changing the feature or switching back to
 * simple mode moves that axis and its wrench value.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.polyscope.viewfacade.program.ForceType;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ForceCard;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.program.services.GeomFeatureReference;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ForceNode extends ProgramNode {
	/**
	 * Join point descriptors, one for each advised setter. ajc$preClinit fills them, and the
	 * setters pass them to Factory.makeJP.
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

	static {
		// This static block comes first in the class, so the descriptors exist before any setter
		// can build a join point from them.
		ajc$preClinit();
	}
	
	/**
	 * A hook for injected code to write script lines just before the forceMode call.
	 * startForceMode uses it for both the node's own script and the force test script.
	 */
	public static interface Extension {
		
		/**
		 * A no-op implementation for callers that need no extra script.
		 */
		Extension NULL = new Extension() {
			public void appendPreForceModeScript(ScriptWriter writer) {
			}
		};
		
		
		void appendPreForceModeScript(ScriptWriter writer);
	}
	
	
	private static final double DEFAULT_MAX_FORCE_CONTROL_TRANSLATION_SPEED = 0.15;
	private static final double DEFAULT_MAX_FORCE_CONTROL_ROTATION_SPEED = 1.0471975511965976;
	private static final double DEFAULT_MAX_MOTION_CONTROL_TRANSLATION_ERROR = 0.1;
	private static final double DEFAULT_MAX_MOTION_CONTROL_ORIENTATION_ERROR = 0.3490658503988659;
	/**
	 * The selection and wrench defaults stay all zero. The limit defaults are filled by the static
	 * block below, with indices 0 to 2 for translation and 3 to 5 for rotation.
	 */
	private static final int DEFAULT_SELECTION_VECTOR[] = new int[6];
	private static final double DEFAULT_WRENCH[] = new double[6];
	private static final double DEFAULT_LIMITS_MOTION[] = new double[6];
	private static final double DEFAULT_LIMITS_FORCE[] = new double[6];
	
	static {
		Arrays.fill(DEFAULT_SELECTION_VECTOR, 0);
		Arrays.fill(DEFAULT_WRENCH, 0);
		// Each pass sets one translational entry i and its rotational partner i + 3. For example,
		// DEFAULT_LIMITS_MOTION ends as {0.1, 0.1, 0.1, 0.349..., 0.349..., 0.349...}.
		for(int i = 0; i < 3; i++) {
			DEFAULT_LIMITS_MOTION[i] = DEFAULT_MAX_MOTION_CONTROL_TRANSLATION_ERROR;
			DEFAULT_LIMITS_MOTION[i + 3] = DEFAULT_MAX_MOTION_CONTROL_ORIENTATION_ERROR;
			DEFAULT_LIMITS_FORCE[i] = DEFAULT_MAX_FORCE_CONTROL_TRANSLATION_SPEED;
			DEFAULT_LIMITS_FORCE[i + 3] = DEFAULT_MAX_FORCE_CONTROL_ROTATION_SPEED;
		}
	}
	
	
	private final Extension extension;
	
	private ForceType type;
	/**
	 * All four arrays have length 6 and belong to this node. Setters copy values into them, and
	 * getters return new copies, so no caller holds a reference to them. A selection entry of 1
	 * marks a compliant axis in getLimits.
	 */
	private int[] selection_vector = new int[6];
	private double[] force_mode_wrench = new double[6];
	private double[] limits_motion = new double[6];
	private double[] limits_force = new double[6];
	/**
	 * May be null, which getDefaultCompliantAxis and getInternalProgramEntities allow for.
	 */
	private GeomFeatureReference feature_reference;
	
	
	@Inject
	public ForceNode(ProgramReferenceService programReferenceService, Extension extension) {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		
		this.feature_reference = programReferenceService.getGeomFeatureReference("Joint_0_name");
		this.extension = extension;
		
		type = ForceType.SIMPLE;
		
		nodeTypeName = LanguagePack.getCommandNamesResource().Force();
		
		// The defaults are copied rather than assigned, so editing this node never changes the
		// shared static arrays.
		copyArray(DEFAULT_SELECTION_VECTOR, selection_vector);
		// With a line feature the selection becomes {0,1,0,0,0,0}, otherwise {0,0,1,0,0,0}.
		selection_vector[getDefaultCompliantAxis()] = 1;
		copyArray(DEFAULT_WRENCH, force_mode_wrench);
		copyArray(DEFAULT_LIMITS_MOTION, limits_motion);
		copyArray(DEFAULT_LIMITS_FORCE, limits_force);
	}
	
	
	/**
	 * Any type other than SIMPLE counts as advanced. setFeatureReference_aroundBody20 moves the
	 * compliant axis only when this returns false.
	 */
	public boolean get_is_advanced() {
		return type != ForceType.SIMPLE;
	}
	
	public ForceType getForceType() {
		return type;
	}
	
	/**
	 * Passes the call to the undo/redo advice. The body, setForceTypeAndAdjustValues_aroundBody0,
	 * then calls the other advised setters, and each of those goes through its own advice.
	 */
	@CompoundProgramChange
	public void setForceTypeAndAdjustValues(ForceType type) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Changes only the type, in setForceType_aroundBody2, and adjusts no values.
	 */
	@ProgramNodeChange
	public void setForceType(ForceType type) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	
	/**
	 * An index outside 0 to 5 is logged and yields 0 instead of throwing. For example,
	 * getSelection(6) returns 0.
	 */
	public int getSelection(int index) {
		return indexOK(index, selection_vector) ? selection_vector[index] : indexOutOfRange(index);
	}
	
	public int[] getSelectionVector() {
		return copyArray(selection_vector, new int[6]);
	}
	
	/**
	 * The change is made in setSelection_aroundBody4.
	 */
	@ProgramNodeChange
	public void setSelection(int index, int value) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, Conversions.intObject(index), Conversions.intObject(value));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = Conversions.intObject(index);
			os[2] = Conversions.intObject(value);
			os[3] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * The change is made in setSelectionVector_aroundBody6, which copies the first six entries. A
	 * shorter array makes System.arraycopy throw.
	 */
	@ProgramNodeChange
	public void setSelectionVector(int[] selectionVector) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, selectionVector);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = selectionVector;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * An index out of range yields the int 0 from indexOutOfRange, widened to 0.0.
	 */
	public double getWrench(int index) {
		return indexOK(index, force_mode_wrench) ? force_mode_wrench[index] : indexOutOfRange(index);
	}
	
	public double[] getWrenchVector() {
		return copyArray(force_mode_wrench, new double[6]);
	}
	
	/**
	 * The change is made in setWrench_aroundBody8.
	 */
	@ProgramNodeChange
	public void setWrench(int index, double wrench) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, Conversions.intObject(index), Conversions.doubleObject(wrench));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = Conversions.intObject(index);
			os[2] = Conversions.doubleObject(wrench);
			os[3] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * The change is made in setWrenchVector_aroundBody10. The argument needs at least six entries.
	 */
	@ProgramNodeChange
	public void setWrenchVector(double[] wrenchVector) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, wrenchVector);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = wrenchVector;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Returns 0.0 and logs an error for an index out of range, like the other indexed getters.
	 */
	public double getMotionControlErrorLimit(int index) {
		return indexOK(index, limits_motion) ? limits_motion[index] : indexOutOfRange(index);
	}
	
	public double[] getMotionControlErrorLimits() {
		return copyArray(limits_motion, new double[6]);
	}
	
	/**
	 * Negative limits are dropped in setMotionControlErrorLimit_aroundBody12.
	 */
	@ProgramNodeChange
	public void setMotionControlErrorLimit(int index, double limit) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, Conversions.intObject(index), Conversions.doubleObject(limit));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = Conversions.intObject(index);
			os[2] = Conversions.doubleObject(limit);
			os[3] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure13(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * The change is made in setMotionControlErrorLimits_aroundBody14.
	 */
	@ProgramNodeChange
	public void setMotionControlErrorLimits(double[] limits) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, limits);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = limits;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure15(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Returns 0.0 and logs an error for an index out of range.
	 */
	public double getForceControlSpeedLimit(int index) {
		return indexOK(index, limits_force) ? limits_force[index] : indexOutOfRange(index);
	}
	
	public double[] getForceControlSpeedLimits() {
		return copyArray(limits_force, new double[6]);
	}
	
	/**
	 * Negative limits are dropped in setForceControlSpeedLimit_aroundBody16.
	 */
	@ProgramNodeChange
	public void setForceControlSpeedLimit(int index, double limit) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, Conversions.intObject(index), Conversions.doubleObject(limit));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = Conversions.intObject(index);
			os[2] = Conversions.doubleObject(limit);
			os[3] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure17(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * The change is made in setForceControlSpeedLimits_aroundBody18.
	 */
	@ProgramNodeChange
	public void setForceControlSpeedLimits(double[] limits) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, limits);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = limits;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure19(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	public GeomFeatureReference getFeatureReference() {
		return feature_reference;
	}
	
	/**
	 * Wrapped in two layers. The entities-change advice is the outer one,
	 * setFeatureReference_aroundBody22 adds the undo/redo advice, and
	 * setFeatureReference_aroundBody20 makes the state change.
	 */
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setFeatureReference(GeomFeatureReference newFeatureReference) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, newFeatureReference);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = newFeatureReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure23(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * Returns true when the node differs from what simple mode would hold: any limit differs from
	 * its default, the selection is not just the default compliant axis, or a wrench entry off
	 * that axis is nonzero. For example, selection {0,1,0,0,0,0} with wrench {0,5,0,0,0,0} gives
	 * false, but wrench {2,5,0,0,0,0} gives true.
	 */
	public boolean hasAdvancedSettings() {
		boolean noAdvancedEditingHasBeenMade = true;
		for(int i = 0; i < 3; i++) {
			// Comparing doubles with != works here because unedited limits hold exactly the values
			// copied from these constants.
			if(limits_motion[i] != DEFAULT_MAX_MOTION_CONTROL_TRANSLATION_ERROR || limits_force[i] != DEFAULT_MAX_FORCE_CONTROL_TRANSLATION_SPEED || limits_motion[i + 3] != DEFAULT_MAX_MOTION_CONTROL_ORIENTATION_ERROR ||  limits_force[i + 3] != DEFAULT_MAX_FORCE_CONTROL_ROTATION_SPEED) {
				noAdvancedEditingHasBeenMade = false;
				break;
			}
		}
		
		// The axis follows the current feature, so the expected selection changes when the feature
		// changes.
		int defaultCompliantAxis = getDefaultCompliantAxis();
		
		if(noAdvancedEditingHasBeenMade) {
			for(int i = 0; i < 6; i++) {
				int default_selection = 0;
				if(i == defaultCompliantAxis) {
					default_selection = 1;
				}
				if(selection_vector[i] != default_selection) {
					noAdvancedEditingHasBeenMade = false;
					break;
				}
			}
		}
		if(noAdvancedEditingHasBeenMade) {
			for(int i = 0; i < 6; i++) {
				// The compliant axis carries the force that simple mode sets, so any value there
				// is allowed.
				if(i == defaultCompliantAxis) {
					continue;
				}
				if(force_mode_wrench[i] != 0) {
					noAdvancedEditingHasBeenMade = false;
				}
			}
		}
		
		return !noAdvancedEditingHasBeenMade;
	}
	
	
	/**
	 * Names the command panel class that edits this node.
	 */
	@Override
	public Class<? extends CommandPanel<ForceNode>> getCardClass() {
		return ForceCard.class;
	}
	
	
	/**
	 * Exposes the feature reference as a program entity so that it can be found and later replaced
	 * through doSubstituteReference.
	 */
	@Override
	protected void getInternalProgramEntities(Collection<Object> collection) {
		if (feature_reference != null) {
			collection.add(feature_reference);
		}
		super.getInternalProgramEntities(collection);
	}

	/**
	 * Replaces the reference only when original is the very same object (compared by identity) and
	 * the substitute is a GeomFeatureReference. It returns false otherwise and does not defer to
	 * super.
	 */
	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		boolean result = false;
		if (original == feature_reference) {
			if(substitute instanceof GeomFeatureReference) {
				feature_reference = (GeomFeatureReference) substitute;
				result = true;
			}
		}
		return result;
	}
	
	
	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().Force();
	}
	
	/**
	 * The children's script is written between startForceMode and endForceMode, so the children
	 * run while force mode is active. The 0.02 second sleep comes before force mode starts.
	 */
	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		scriptBegin(writer);
		writer.sleep(0.02);
		startForceMode(writer);
		
		generateLabeledChildren(writer);
		
		writer.endForceMode();
		scriptEnd(writer);
		
		return writer;
	}
	
	private void startForceMode(ScriptWriter writer) {
		// The extension writes its lines first, so they come just before forceMode in the script.
		extension.appendPreForceModeScript(writer);
		writer.forceMode(getForceModeScriptCode(), selection_vector, force_mode_wrench, type, getLimits());
	}
	
	/**
	 * A feature held in a variable is named by that variable's script name, looked up through
	 * ProgramReferenceService. Any other feature supplies its own force-mode script code.
	 */
	public String getForceModeScriptCode() {
		GeomFeature geomFeature = feature_reference.dereference();
		if(geomFeature.isVariable()) {
			return LookupServiceFacade.get(ProgramReferenceService.class).getGeomFeatureVariable(geomFeature).getScriptName();
		} else {
			return geomFeature.getForceModeScriptCode();
		}
	}
	
	// Compliant axes use the force control speed limit, the others the motion control error limit.
	private double[] getLimits() {
		double[] result = new double[6];
		for(int i = 0; i < 6; i++) {
			// For example, with selection {0,0,1,0,0,0} and default limits, the result is {0.1,
			// 0.1, 0.15, 0.349..., 0.349..., 0.349...}.
			result[i] = selection_vector[i] == 1 ? limits_force[i] : limits_motion[i];
		}
		return result;
	}
	
	@Override
	public boolean isUndefined() {
		// The node is defined only when the base node is defined and the feature reference
		// resolves to a feature.
		if(!super.isUndefined() && feature_reference.dereference() != null) {
			return false;
		}
		return true;
	}
	
	@Override
	public ForceNode clone() {
		// The clone gets fresh arrays, so editing it never touches this node's selection, wrench
		// or limits. feature_reference and extension stay as super.clone left them.
		ForceNode clone = (ForceNode) super.clone();
		clone.selection_vector = new int[6];
		System.arraycopy(selection_vector, 0, clone.selection_vector, 0, 6);
		clone.force_mode_wrench = new double[6];
		System.arraycopy(force_mode_wrench, 0, clone.force_mode_wrench, 0, 6);
		clone.limits_motion = new double[6];
		System.arraycopy(limits_motion, 0, clone.limits_motion, 0, 6);
		clone.limits_force = new double[6];
		System.arraycopy(limits_force, 0, clone.limits_force, 0, 6);
		return clone;
	}
	
	public int getDefaultCompliantAxis() {
		if(feature_reference != null) {
			// A line feature makes index 1 compliant and any other feature index 2. A null
			// reference gives 1.
			return feature_reference.dereference() instanceof GeomLineNode ? 1 : 2;
		} else {
			return 1;
		}
	}
	
	/**
	 * Returns an empty string when the feature no longer resolves. Otherwise it builds a
	 * standalone function, forceTestProgram, that starts force mode with the current settings and
	 * then loops on sync. The two end calls close the loop and then the function.
	 */
	public String getForceTestScriptCode() {
		if(feature_reference.dereference() == null) {
			return "";
		} else {
			ScriptWriter script = new ScriptWriter();
			script.defineFunction("forceTestProgram");
			startForceMode(script);
			script.whileTrue();
			script.sync();
			script.end();
			script.end();
			return script.generateScript();
		}
	}
	
	/**
	 * Copies destination.length elements, so the source must be at least that long. Returning
	 * destination lets callers copy into a new array in one expression.
	 */
	private int[] copyArray(int[] source, int[] destination) {
		System.arraycopy(source, 0, destination, 0, destination.length);
		return destination;
	}
	private double[] copyArray(double[] source, double[] destination) {
		System.arraycopy(source, 0, destination, 0, destination.length);
		return destination;
	}
	
	/**
	 * Valid indices run from 0 to length - 1, which is 0 to 5 for every array here.
	 */
	private boolean indexOK(int index, double[] array) {
		return index >= 0 && index < array.length;
	}
	private boolean indexOK(int index, int[] array) {
		return index >= 0 && index < array.length;
	}
	
	/**
	 * The new exception only supplies a stack trace to the log. Returning 0 lets the getters use
	 * this inside a conditional expression, widened to 0.0 for the double getters.
	 */
	private int indexOutOfRange(int index) {
		Log.error("Supplied index " + index + " is out of range.", new IndexOutOfBoundsException());
		return 0;
	}

	/**
	 * Does nothing when the type is unchanged. Switching to SIMPLE first resets the node to
	 * simple-mode values through the advised setters. For example, with a line feature and wrench
	 * {3,7,0,0,0,0}, the result is selection {0,1,0,0,0,0}, wrench {0,7,0,0,0,0} and default
	 * limits. Switching to an advanced type keeps all values.
	 */
	static final void setForceTypeAndAdjustValues_aroundBody0(ForceNode ajc$this, ForceType type, JoinPoint point) {
		if(ajc$this.type != type) {
			if(type == ForceType.SIMPLE) {
				int defaultCompliantAxis = ajc$this.getDefaultCompliantAxis();
				ajc$this.setSelectionVector(DEFAULT_SELECTION_VECTOR);
				ajc$this.setSelection(defaultCompliantAxis, 1);
				// The wrench is read before setWrenchVector clears it. Otherwise the force on the
				// compliant axis would be lost.
				final double simpleForce = ajc$this.force_mode_wrench[ajc$this.getDefaultCompliantAxis()];
				ajc$this.setWrenchVector(DEFAULT_WRENCH);
				ajc$this.setWrench(defaultCompliantAxis, simpleForce);
				ajc$this.setMotionControlErrorLimits(DEFAULT_LIMITS_MOTION);
				ajc$this.setForceControlSpeedLimits(DEFAULT_LIMITS_FORCE);
			}
			// The type is set last, after the values are adjusted.
			ajc$this.setForceType(type);
		}
	}

	/**
	 * Only a real change stores the type and notifies through textHasChanged.
	 */
	static final void setForceType_aroundBody2(ForceNode ajc$this, ForceType type, JoinPoint point) {
		if(ajc$this.type != type) {
			ajc$this.type = type;
			ajc$this.textHasChanged();
		}
	}

	/**
	 * An invalid index is logged and leaves the vector unchanged. An equal value triggers no
	 * notification.
	 */
	static final void setSelection_aroundBody4(ForceNode ajc$this, int index, int value, JoinPoint point) {
		if(ajc$this.indexOK(index, ajc$this.selection_vector)) {
			if(ajc$this.selection_vector[index] != value) { 
				ajc$this.selection_vector[index] = value;
				ajc$this.textHasChanged();
			}
		} else {
			ajc$this.indexOutOfRange(index);
		}
	}

	static final void setSelectionVector_aroundBody6(ForceNode ajc$this, int[] selectionVector, JoinPoint point) {
		ajc$this.copyArray(selectionVector, ajc$this.selection_vector);
	}

	static final void setWrench_aroundBody8(ForceNode ajc$this, int index, double wrench, JoinPoint point) {
		if(ajc$this.indexOK(index, ajc$this.force_mode_wrench)) {
			if(ajc$this.force_mode_wrench[index] != wrench) {
				ajc$this.force_mode_wrench[index] = wrench;
			}
		} else {
			ajc$this.indexOutOfRange(index);
		}
	}

	static final void setWrenchVector_aroundBody10(ForceNode ajc$this, double[] wrenchVector, JoinPoint point) {
		ajc$this.copyArray(wrenchVector, ajc$this.force_mode_wrench);
	}

	/**
	 * A negative limit is dropped silently, without logging.
	 */
	static final void setMotionControlErrorLimit_aroundBody12(ForceNode ajc$this, int index, double limit, JoinPoint point) {
		if(limit < 0) {
			return;
		}
		if(ajc$this.indexOK(index, ajc$this.limits_motion)) {
			if(ajc$this.limits_motion[index] != limit) {
				ajc$this.limits_motion[index] = limit;
			}
		} else {
			ajc$this.indexOutOfRange(index);
		}
	}

	/**
	 * One negative entry rejects the whole array. For example, {0.1, 0.1, -1, 0.3, 0.3, 0.3}
	 * leaves limits_motion as it was.
	 */
	static final void setMotionControlErrorLimits_aroundBody14(ForceNode ajc$this, double[] limits, JoinPoint point) {
		for(double limit: limits) {
			if(limit < 0) {
				return;
			}
		}
		ajc$this.copyArray(limits, ajc$this.limits_motion);
	}

	static final void setForceControlSpeedLimit_aroundBody16(ForceNode ajc$this, int index, double limit, JoinPoint point) {
		if(limit < 0) {
			return;
		}
		if(ajc$this.indexOK(index, ajc$this.limits_force)) {
			if(ajc$this.limits_force[index] != limit) {
				ajc$this.limits_force[index] = limit;
			}
		} else {
			ajc$this.indexOutOfRange(index);
		}
	}

	/**
	 * Same rule as the motion limits: a single negative entry means nothing is copied.
	 */
	static final void setForceControlSpeedLimits_aroundBody18(ForceNode ajc$this, double[] limits, JoinPoint point) {
		for(double limit: limits) {
			if(limit < 0) {
				return;
			}
		}
		ajc$this.copyArray(limits, ajc$this.limits_force);
	}

	/**
	 * Applies only in simple mode with a new feature that resolves. When the feature changes to or
	 * from a line, the compliant axis and its force move between index 2 and index 1. For example,
	 * changing from a plane to a line with wrench[2] = 10 gives selection[1] = 1, selection[2] =
	 * 0, wrench[1] = 10 and wrench[2] = 0.
	 */
	static final void setFeatureReference_aroundBody20(ForceNode ajc$this, GeomFeatureReference newFeatureReference, JoinPoint point) {
		GeomFeature newFeature = newFeatureReference.dereference();
		if(newFeature != null && !ajc$this.get_is_advanced()) {
			if(newFeature instanceof GeomLineNode && !(ajc$this.feature_reference.dereference() instanceof GeomLineNode)) {
				ajc$this.selection_vector[1] = 1;
				ajc$this.selection_vector[2] = 0;
				ajc$this.force_mode_wrench[1] = ajc$this.force_mode_wrench[2];
				ajc$this.force_mode_wrench[2] = 0;
			} else if(!(newFeature instanceof GeomLineNode) && (ajc$this.feature_reference.dereference() instanceof GeomLineNode)) {
				ajc$this.selection_vector[2] = 1;
				ajc$this.selection_vector[1] = 0;
				ajc$this.force_mode_wrench[2] = ajc$this.force_mode_wrench[1];
				ajc$this.force_mode_wrench[1] = 0;
			}
		}
		// The reference is always replaced, even when the axis is left as it was.
		ajc$this.feature_reference = newFeatureReference;
		ajc$this.textHasChanged();
	}

	/**
	 * The inner layer: it hands the change to the undo/redo advice.
	 */
	static final void setFeatureReference_aroundBody22(ForceNode ajc$this, GeomFeatureReference newFeatureReference, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = newFeatureReference;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ForceNode$AjcClosure21(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Builds a descriptor of each advised setter's signature (name, declaring class, parameter
	 * types and names, return type), which the setters then use to make their join points.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("ForceNode.java", ForceNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setForceTypeAndAdjustValues", "gui.program.ForceNode", "com.ur.polyscope.viewfacade.program.ForceType", "type", "", "void"), 101);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setForceType", "gui.program.ForceNode", "com.ur.polyscope.viewfacade.program.ForceType", "type", "", "void"), 123);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSelection", "gui.program.ForceNode", "int:int", "index:value", "", "void"), 140);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setSelectionVector", "gui.program.ForceNode", "[I", "selectionVector", "", "void"), 152);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setWrench", "gui.program.ForceNode", "int:double", "index:wrench", "", "void"), 165);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setWrenchVector", "gui.program.ForceNode", "[D", "wrenchVector", "", "void"), 176);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setMotionControlErrorLimit", "gui.program.ForceNode", "int:double", "index:limit", "", "void"), 189);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setMotionControlErrorLimits", "gui.program.ForceNode", "[D", "limits", "", "void"), 204);
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setForceControlSpeedLimit", "gui.program.ForceNode", "int:double", "index:limit", "", "void"), 223);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setForceControlSpeedLimits", "gui.program.ForceNode", "[D", "limits", "", "void"), 237);
		ajc$tjp_10 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setFeatureReference", "gui.program.ForceNode", "gui.program.services.GeomFeatureReference", "newFeatureReference", "", "void"), 252);
	}

	/**
	 * The cast to T is unchecked and erased, so the original throwable leaves unchanged without
	 * being declared. The RuntimeException return type lets callers write throw rethrow$(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
