/*
 * Defines a program node whose waypoint children span a list, line, square or box of poses, and
 * whose counter variable picks one of those poses on each execution. generateScriptCode writes
 * script that computes the pose from the counter by pose interpolation, moves linearly to it, and
 * advances the counter so it wraps to zero after the last point. getPositionsAsVector3dArray
 * computes the tool positions of the same points in Java. The dimensionality and the three axis
 * counts decide how many children are read and how the counter splits into per-axis indices. Each
 * public setter builds a join point and routes the change through ProgramUndoRedoAspect; the two
 * variable setters pass through ProgramEntitiesChangeAspect first, and the static do methods hold
 * the actual assignments.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.visualizer.viewfacade.VisualizedPatternNode;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.PatternCard;
import gui.configuration.ConfigurationSettings;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PatternNode extends MotionDefiningNode implements WizardNode, VisualizedPatternNode {

	private static final long serialVersionUID = 242345L;

	/**
	 * Pattern layouts. The obsolete square spans two successive edges from three waypoints, and
	 * the obsolete box spans three edges from four waypoints. SQUARE uses four corners and BOX
	 * eight, while LIST takes any number of waypoints.
	 */
	public enum Type {
		UNDEFINED, LIST, LINE, SQUARE_OBSOLETE, BOX_OBSOLETE, SQUARE, BOX
	}
	
	/**
	 * Fixes the motion type to linear, matching the movel that generateScriptCode writes.
	 */
	@Inject
	PatternNode(ProgramReferenceService programReferenceService, ConfigurationSettings settings) {
		super(programReferenceService, settings, MotionType.LINEAR_MOVE);
	}

	/**
	 * Pattern nodes cannot be suppressed.
	 */
	@Override
	public boolean isSuppressible() {
		return false;
	}

	/**
	 * Counter variable whose script value selects the current point. Script generation reads its
	 * script name, so it must be set first, and isUndefined treats null as undefined.
	 */
	private ProgramVariable variable = null;
	/**
	 * Optional variable that receives the computed pose; when null, appendPoseVarName falls back
	 * to a per-node name.
	 */
	private ProgramVariable patternPoseVariable = null;
	/**
	 * Points per axis. Interpolation divides the axis index by count minus one, so the default 5
	 * gives fractions 0, 0.25, 0.5, 0.75 and 1.
	 */
	private int firstAxisCount = 5;
	private int secondAxisCount = 5;
	private int thirdAxisCount = 5;

	/**
	 * Starts UNDEFINED, which allows no children, makes the node undefined and selects
	 * NewPatternCard.
	 */
	private Type dimensionality = Type.UNDEFINED;

	public ProgramVariable getCounterVariable() {
		return variable;
	}
	
	/**
	 * Builds the join point, then hands ProgramEntitiesChangeAspect a closure that runs
	 * doSetCounterVariableWithAspect, which in turn wraps the plain assignment in
	 * ProgramUndoRedoAspect. Unlike the variant without notification, this does not copy the old
	 * variable's settings. Any throwable is passed on unchanged through rethrow.
	 */
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setCounterVariable(ProgramVariable variable){
		try {
			JoinPoint jp = Factory.makeJP(jpSetCounterVariable, this, this, variable);
			ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure3(new Object[] {this, variable, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

	/**
	 * Bypasses both aspects. The properties are copied before the field is replaced, because
	 * copyOriginalVariableProperties reads them from the current variable.
	 */
	public void setCounterVariableWithoutChangeNotification(ProgramVariable variable){
		copyOriginalVariableProperties(variable);
		this.variable = variable;
    }
	
	/**
	 * Carries the persistence setting and the initial expression over from the current counter variable.
	 */
	private void copyOriginalVariableProperties(ProgramVariable variable) {
		// With no current variable, the new one keeps its own settings.
		if (this.variable != null) {
			variable.setPrefersPersistentValue(this.variable.prefersPersistentValue());
			variable.getInitializeExpression().setExpression(this.variable.getInitializeExpression().getExpression());
		}
	}

	public ProgramVariable getPatternPoseVariable() {
		return patternPoseVariable;
	}
	
	/**
	 * Same two-aspect chain as setCounterVariable, through doSetPatternPoseVariableWithAspect and
	 * then doSetPatternPoseVariable.
	 */
	@ProgramEntitiesChange
	@ProgramNodeChange
	public void setPatternPoseVariable(ProgramVariable patternPoseVariable){
		try {
			JoinPoint jp = Factory.makeJP(jpSetPatternPoseVariable, this, this, patternPoseVariable);
			ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure7(new Object[] {this, patternPoseVariable, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

	/**
	 * Bypasses both aspects and copies nothing from the previous variable.
	 */
	public void setPatternPoseVariableWithoutChangeNotification(ProgramVariable patternPoseVariable){
		this.patternPoseVariable = patternPoseVariable;
    }
		
	/**
	 * False when there is no counter variable.
	 */
	public boolean getPrefersPersistentCounterVariableValue() {
		if (variable != null) {
			if (variable.prefersPersistentValue()) {
				return true;				
			}
		}
		return false;
	}
	
	/**
	 * Only the undo/redo aspect applies here. The boolean is boxed with Conversions so it fits the
	 * closure's Object array alongside this node and the join point.
	 */
	@ProgramNodeChange
	public void setPrefersPersistentCounterVariableValue(boolean prefersPersistentValue) {
		try {
			JoinPoint jp = Factory.makeJP(jpSetPrefersPersistentCounterVariableValue, this, this, Conversions.booleanObject(prefersPersistentValue));
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure9(new Object[] {this, Conversions.booleanObject(prefersPersistentValue), jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public int getFirstAxisCount() {
		return firstAxisCount;
	}

	/**
	 * Same undo/redo wrapping as setPrefersPersistentCounterVariableValue, with the int boxed;
	 * doSetFirstAxisCount performs the assignment.
	 */
	@ProgramNodeChange
	public void setFirstAxisCount(int firstAxisCount) {
		try {
			JoinPoint jp = Factory.makeJP(jpSetFirstAxisCount, this, this, Conversions.intObject(firstAxisCount));
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure11(new Object[] {this, Conversions.intObject(firstAxisCount), jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public int getSecondAxisCount() {
		return secondAxisCount;
	}

	/**
	 * Undo/redo wrapping as in setFirstAxisCount; doSetSecondAxisCount assigns.
	 */
	@ProgramNodeChange
	public void setSecondAxisCount(int secondAxisCount) {
		try {
			JoinPoint jp = Factory.makeJP(jpSetSecondAxisCount, this, this, Conversions.intObject(secondAxisCount));
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure13(new Object[] {this, Conversions.intObject(secondAxisCount), jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public int getThirdAxisCount() {
		return thirdAxisCount;
	}

	/**
	 * Undo/redo wrapping as in setFirstAxisCount; doSetThirdAxisCount assigns.
	 */
	@ProgramNodeChange
	public void setThirdAxisCount(int thirdAxisCount) {
		try {
			JoinPoint jp = Factory.makeJP(jpSetThirdAxisCount, this, this, Conversions.intObject(thirdAxisCount));
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure15(new Object[] {this, Conversions.intObject(thirdAxisCount), jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	} 
	
	public Type getDimensionality() {
		return dimensionality;
	}

	/**
	 * Undo/redo wrapping as in the axis setters; doSetDimensionality assigns and also refreshes
	 * the node text.
	 */
	@ProgramNodeChange
	public void setDimensionality(Type dimensionality) {
		try {
			JoinPoint jp = Factory.makeJP(jpSetDimensionality, this, this, dimensionality);
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure17(new Object[] {this, dimensionality, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
	/**
	 * Number of children the layout takes: 0 for UNDEFINED and unlimited for LIST. LINE through
	 * BOX take 2, 3, 4, 4 and 8 waypoints in enum order. The local variable only carries the value
	 * to the return.
	 */
	public int getMaxChildCount() {
		int firstAxisElementNum = 1;
		switch (dimensionality) {
		case UNDEFINED:
			return 0;
		case LIST:
			return Integer.MAX_VALUE;
		case LINE:
			firstAxisElementNum = 2;
			return firstAxisElementNum;
		case SQUARE_OBSOLETE:
			firstAxisElementNum = 3;
			return firstAxisElementNum;
		case BOX_OBSOLETE:
			firstAxisElementNum = 4;
			return firstAxisElementNum;
		case SQUARE:
			firstAxisElementNum = 4;
			return firstAxisElementNum;
		case BOX:
			firstAxisElementNum = 8;
			return firstAxisElementNum;
		default:
			break;
		}
		// Reached only by an enum constant not listed above.
		return Integer.MAX_VALUE;
	}

	/**
	 * Undefined if there is no counter variable, the pattern type is undefined,
	 * a non-suppressed child is undefined, or a list pattern has only suppressed children.
	 */
	@Override
	public boolean isUndefined() {
		if (variable == null) {
			// The error is logged only once the node belongs to a program tree; a detached node is
			// reported undefined silently.
			if (getProgramRootNode() != null) {
				Log.error("Should always have a variable set");
			}
			return true;
		}
		if (dimensionality == Type.UNDEFINED) {
			return true;
		} 

		// Any undefined child makes the pattern undefined. Suppressed children are skipped, and
		// objects that are not ProgramNodes still count as non-suppressed.
		if (children != null && !children.isEmpty()) {
			boolean allChildrenNodesAreSuppressed = true;
			for (Object o : children) {
				if (o instanceof SuppressedNode) {
					continue;
				}
				allChildrenNodesAreSuppressed = false;
				if (o instanceof ProgramNode) {
					ProgramNode child = (ProgramNode) o;
					if (child.isUndefined()) {
						return true;
					}
				}
			}
			// Only LIST needs at least one non-suppressed child; other layouts whose children are
			// all suppressed stay defined.
			if (dimensionality == Type.LIST && allChildrenNodesAreSuppressed) {
				return true;
			}
		} else {
			// An empty or absent child list counts as defined.
			return false;
		}
		return false;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		// Writes the label, then the pose assignment and counter advance, then a movel to the pose
		// variable. The pose is assigned before the counter changes, so the move goes to the point
		// for the counter's previous value.
		scriptBegin(writer);
		writer.writeProgramLabel(this);
		generateCodeForCalculatingAnchorPose(writer, this.getId());
		writer.movel(appendPoseVarName(getId()), getAcceleration(), getSpeed());
		scriptEnd(writer);
		return writer;
	}


	/**
	 * Writes script code that assigns the anchor pose for the current counter value
	 * and then advances the counter, wrapping around after the last point.
	 */
	public void generateCodeForCalculatingAnchorPose(ScriptWriter writer, int aid) {
		// The aid argument only names the pose variable when no pattern pose variable is set.
		// Every layout except LIST reads its waypoints by fixed child position and casts them, so
		// those children must be WaypointNodes in order.
		scriptBegin(writer);		
		switch (getDimensionality()) {
		// Writes an if/else-if chain comparing the counter with each waypoint's index among the
		// WaypointNode children only, so other children shift no indices. With no waypoints,
		// neither a chain nor an end is written.
		case LIST:
			List<WaypointNode> waypoints = getWaypoints(); 
			for (int i=0; i<waypoints.size(); i++) {
				if (i==0) {
					writer.ifCondition(variable.getScriptName() + " == 0");
				}else {
					writer.elseIfCondition(variable.getScriptName() + " == " + i);
				}
				WaypointNode waypointNode = waypoints.get(i);
				writer.assign(appendPoseVarName(aid), waypointNode.generatePoseScriptCode());
			}
			// end closes the chain only if one was opened.
			if (waypoints.size() > 0) {
				writer.end();
			}
			break;
		// Interpolates between the first two children; with count 5 and counter 2 the fraction is
		// 2/4.0 = 0.5, the midpoint.
		case LINE:
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);

			writer.assign(appendPoseVarName(aid), 
					"interpolate_pose(" 
							+ wp1.generatePoseScriptCode() + "," 
							+ wp2.generatePoseScriptCode() 
							+ ", " + variable.getScriptName() + "/" + (getFirstAxisCount()-1) + ".0)");
			break;

		// Splits the counter into a first-axis index and a row index; with count 5 and counter 7,
		// _1 = 2 and _2 = 1. The pose is wp1 plus the offset along wp1 to wp2 plus the offset
		// along wp2 to wp3, held in the script variables vector_a and vector_b.
		case SQUARE_OBSOLETE:
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 = (WaypointNode)children.elementAt(2);

			writer.assign(variable.getScriptName() + "_1", variable.getScriptName() + "%" + getFirstAxisCount());
			writer.assign(variable.getScriptName() + "_2", "floor(" + variable.getScriptName() + "/" + getFirstAxisCount()+")");

			writer.assign("vector_a",  
					"pose_sub(interpolate_pose(" 
							+ wp1.generatePoseScriptCode() + ", " 
							+ wp2.generatePoseScriptCode() + ", " 
							+ variable.getScriptName() + "_1" + "/" + (getFirstAxisCount()-1) + ".0), " 
							+ wp1.generatePoseScriptCode() +")");

			writer.assign("vector_b", 
					"pose_sub(interpolate_pose(" 
							+ wp2.generatePoseScriptCode() + ", " 
							+ wp3.generatePoseScriptCode() + ", " 
							+ variable.getScriptName() + "_2" + "/" + (getSecondAxisCount()-1) + ".0), " 
							+ wp2.generatePoseScriptCode() +")");


			writer.assign(appendPoseVarName(aid),"pose_add(pose_add(" + wp1.generatePoseScriptCode() + "," + "vector_a)," + "vector_b)");

			break;

		// Splits the counter into three indices. With counts 5, 4 and 3 and counter 27: _1 = 27 %
		// 5 = 2, _2 = floor(27/5) % 4 = 1, and _3 = floor(27/20) = 1. The pose sums wp1 with the
		// offsets along the three successive edges.
		case BOX_OBSOLETE:
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			wp3 =  (WaypointNode)children.elementAt(2);
			WaypointNode wp4 =  (WaypointNode)children.elementAt(3);

			writer.assign(variable.getScriptName() + "_1", variable.getScriptName() + "%" + getFirstAxisCount());
			writer.assign(variable.getScriptName() + "_2", "floor(" + variable.getScriptName() + "/" + getFirstAxisCount()+")" + "%" + getSecondAxisCount());
			writer.assign(variable.getScriptName() + "_3", "floor(" + variable.getScriptName() + "/" + (getFirstAxisCount() * getSecondAxisCount()) + ")");


			writer.assign("vector_a", 
					"pose_sub(interpolate_pose(" 
							+ wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", " 
							+ variable.getScriptName() + "_1" + "/" + (getFirstAxisCount()-1) + ".0)," 
							+ wp1.generatePoseScriptCode() + ")");

			writer.assign("vector_b", 
					"pose_sub(interpolate_pose(" 
							+ wp2.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + ", " 
							+ variable.getScriptName() + "_2" +"/" + (getSecondAxisCount()-1) + ".0)," 
							+ wp2.generatePoseScriptCode() + ")");

			writer.assign("vector_c", 
					"pose_sub(interpolate_pose(" 
							+ wp3.generatePoseScriptCode() + ", " + wp4.generatePoseScriptCode() + ", " 
							+ variable.getScriptName() + "_3" +"/" + (getThirdAxisCount()-1) + ".0)," 
							+ wp3.generatePoseScriptCode() + ")");

			writer.assign(appendPoseVarName(aid),
					"pose_add(pose_add(" + wp1.generatePoseScriptCode() + "," + "vector_a)," + 
							"pose_add(vector_b,vector_c))");

			break;

		// Bilinear interpolation over four corners listed around the square. Points on edges wp1
		// to wp2 and wp4 to wp3 are taken at the x fraction, then interpolated between at the y
		// fraction. With first count 5 and counter 7, _x = 2 and _y = 1.
		case SQUARE:
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			wp3 = (WaypointNode)children.elementAt(2);
			wp4 = (WaypointNode)children.elementAt(3);


			writer.assign(variable.getScriptName() + "_x", variable.getScriptName() + " % " + this.getFirstAxisCount()); 
			writer.assign(variable.getScriptName() + "_y", "floor(" + variable.getScriptName() + " / " + this.getFirstAxisCount()+")");

			writer.assign(appendPoseVarName(aid), 
					"interpolate_pose(interpolate_pose("
							+ wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", " + variable.getScriptName() +"_x/" + (getFirstAxisCount()-1) + ".0), "
							+"interpolate_pose(" 
							+ wp4.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + ","
							+ variable.getScriptName() +"_x/" + (getFirstAxisCount()-1)+ ".0), "
							+ variable.getScriptName() +"_y/" + (getSecondAxisCount()-1) + ".0)"
					);
			break;

		// Trilinear interpolation: the first four children form one face and the next four the
		// opposite face, each listed around the face as in SQUARE. With counts 5, 4 and 3 and
		// counter 27, the three script ratios are 2/4 = 0.5, 1/3 and 1/2.
		case BOX:
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			wp3 = (WaypointNode)children.elementAt(2);
			wp4 = (WaypointNode)children.elementAt(3);
			WaypointNode wp5 = (WaypointNode)children.elementAt(4);
			WaypointNode wp6 = (WaypointNode)children.elementAt(5);
			WaypointNode wp7 = (WaypointNode)children.elementAt(6);
			WaypointNode wp8 = (WaypointNode)children.elementAt(7);


			writer.assign(variable.getScriptName() + "_x_ratio", "(" + variable.getScriptName() + "%" + this.getFirstAxisCount() + ")" + "/" + (getFirstAxisCount()-1) + ".0");
			writer.assign(variable.getScriptName() + "_y_ratio", "(floor(" + variable.getScriptName() + "/" + getFirstAxisCount()+")" + "%" + getSecondAxisCount() + ")" + "/" + (getSecondAxisCount()-1) + ".0");
			writer.assign(variable.getScriptName() + "_z_ratio", "(floor(" + variable.getScriptName() + "/" + (getFirstAxisCount()*getSecondAxisCount()) + "))" + "/" + (getThirdAxisCount()-1) + ".0");

			// Each face is interpolated bilinearly with the x and y ratios, then the two results
			// are interpolated with the z ratio.
			writer.assign(appendPoseVarName(aid), 
					"interpolate_pose(interpolate_pose(interpolate_pose(" 
							+ wp1.generatePoseScriptCode() + ", " + wp2.generatePoseScriptCode() + ", " + variable.getScriptName() +"_x_ratio), "
							+"interpolate_pose(" 
							+ wp4.generatePoseScriptCode() + ", " + wp3.generatePoseScriptCode() + ", "
							+ variable.getScriptName() +"_x_ratio), "
							+ variable.getScriptName() +"_y_ratio), "


							+ "interpolate_pose(interpolate_pose(" 
							+ wp5.generatePoseScriptCode() + ", " + wp6.generatePoseScriptCode() + ", " + variable.getScriptName() +"_x_ratio), "
							+"interpolate_pose(" 
							+ wp8.generatePoseScriptCode() + ", " + wp7.generatePoseScriptCode() + ", "
							+ variable.getScriptName() +"_x_ratio), "
							+ variable.getScriptName() +"_y_ratio), "
							+ variable.getScriptName() +"_z_ratio"
							+ ")"
					);
			break;

		// Reached by UNDEFINED: the pose variable gets a zero pose.
		default:
			writer.assign(appendPoseVarName(aid), "p[0,0,0,0,0,0])");
			break;
		}


		// Advances the counter and wraps it: for a LINE of 5 points it goes 0, 1, 2, 3, 4 and then
		// back to 0.
		writer.ifCondition(variable.getScriptName() + " >= " + (this.getTotalPointsCount() - 1));
		writer.assign(variable.getScriptName(), "0");
		writer.elseCondition();
		writer.assign(variable.getScriptName(), variable.getScriptName() + " + 1");
		writer.end();

		scriptEnd(writer);
	}


	/**
	 * Filters the children to WaypointNodes in child order. The LIST script branch and its point
	 * count both use this list, so the counter's range matches the chain of conditions.
	 */
	private List<WaypointNode> getWaypoints() {
		List<WaypointNode> waypoints = new ArrayList<WaypointNode>();
		for (Object child : children) {
			if (child instanceof WaypointNode) {
				waypoints.add((WaypointNode)child);
			}
		}
		return waypoints;
	}

	/**
	 * Number of points the counter cycles through: the product of the axis counts the layout uses.
	 * For example, BOX with counts 5, 4 and 3 gives 60.
	 */
	private int getTotalPointsCount() {
		switch (this.getDimensionality()) {
		case UNDEFINED:
			return 0;
		case LIST:
			return getWaypoints().size();
		case LINE:
			return this.getFirstAxisCount();
		case SQUARE_OBSOLETE:
			return this.getFirstAxisCount() * this.getSecondAxisCount();
		case BOX_OBSOLETE:
			return this.getFirstAxisCount() * this.getSecondAxisCount() * this.getThirdAxisCount();
		case SQUARE:
			return this.getFirstAxisCount() * this.getSecondAxisCount();
		case BOX:
			return this.getFirstAxisCount() * this.getSecondAxisCount() * this.getThirdAxisCount();
		default:
			return 0;			
		}
	}

	/**
	 * Uses the pattern pose variable if set, otherwise a name derived from the given id.
	 */
	private String appendPoseVarName(int aid) {
		// With id 12 and no pattern pose variable this yields ur_anchor_pose_12.
		if (patternPoseVariable == null) {
			return "ur_anchor_pose" + "_" + String.valueOf(aid);
		}else {
			return patternPoseVariable.getScriptName();
		}
	}

	/**
	 * Every child is a candidate next node, each cast to ProgramNode; with no child list the set
	 * is empty.
	 */
	@Override
	public Set<ProgramNode> computeNextExecutionNodes(){
		Set<ProgramNode> ret = new HashSet<>();
		if(children != null){
			for(int i=0; i<children.size(); i++){
				ret.add((ProgramNode)children.get(i));
			}
			return ret;			
		}
		else{
			return ret;
		}
	}

	/**
	 * Finishing any child counts as finishing this node: the question goes to the parent with this
	 * node as the child, so children are not stepped through one after another. The parent must be
	 * a ProgramNode.
	 */
	@Override
	public Set<ProgramNode> computeNodeToExecuteAfterComletingThisChild(ProgramNode child){
		return ((ProgramNode)this.getParent()).computeNodeToExecuteAfterComletingThisChild(this);
	}

	/**
	 * Also clones the counter and pattern pose variables.
	 */
	@Override
	public PatternNode clone(){
		PatternNode newNode = (PatternNode)super.clone();
		if (variable != null) {
			newNode.variable = this.variable.clone();
		}
		if (patternPoseVariable != null) {
			newNode.patternPoseVariable = this.patternPoseVariable.clone();
		}
		return newNode;
	}

	/**
	 * Undefined or unlisted layouts open NewPatternCard; every defined layout opens PatternCard.
	 */
	@Override
	public Class<? extends CommandPanel<PatternNode>> getCardClass(){
		switch (dimensionality) {
		case UNDEFINED:
			return NewPatternCard.class;
		case LIST:
			return PatternCard.class;
		case LINE:
			return PatternCard.class;
		case SQUARE_OBSOLETE:
			return PatternCard.class;
		case BOX_OBSOLETE:
			return PatternCard.class;
		case SQUARE:
			return PatternCard.class;
		case BOX:
			return PatternCard.class;
		default:
			return NewPatternCard.class;
		}
	}


	/**
	 * Text to display in the program tree.
	 */
	@Override
	public String toString(){
		switch (dimensionality) {
		case UNDEFINED:
			return LanguagePack.getCommandNamesResource().Pattern();
		case LIST:
			return LanguagePack.getCommandNamesResource().patternList();
		case LINE:
			return LanguagePack.getCommandNamesResource().patternLine();
		// Obsolete layouts show the same names as SQUARE and BOX.
		case SQUARE_OBSOLETE:
			return LanguagePack.getCommandNamesResource().patternSquare();
		case BOX_OBSOLETE:
			return LanguagePack.getCommandNamesResource().patternBox();
		case SQUARE:
			return LanguagePack.getCommandNamesResource().patternSquare();
		case BOX:
			return LanguagePack.getCommandNamesResource().patternBox();
		default:
			return "Pattern-error";
		}
	}

	/**
	 * Tool positions of every point of the pattern, computed with the same index-to-fraction rule
	 * as the script. The HashSet keeps no order and merges equal positions; UNDEFINED gives an
	 * empty set.
	 */
	public Set<Vector3d> getPositionsAsVector3dArray(){
		Set<Vector3d> ret = new HashSet<>();

		switch (dimensionality) {
		// Only WaypointNode children contribute, matching the LIST script branch.
		case LIST:
			for(int i=0; i<children.size(); i++){ 
				if (children.elementAt(i) instanceof WaypointNode) {
					Point3d p3d = ((WaypointNode)children.elementAt(i)).getPositionReference().getToolPosition();
					ret.add(new Vector3d(p3d));
				}
			}
			break;
		// Equal steps from the first to the second waypoint; with count 5 and x running from 0 to
		// 0.4, the x values are 0, 0.1, 0.2, 0.3 and 0.4.
		case LINE:
			WaypointNode wp1 = (WaypointNode)children.elementAt(0);
			WaypointNode wp2 = (WaypointNode)children.elementAt(1);

			Point3d p3d1 = wp1.getPositionReference().getToolPosition();
			Point3d p3d2 = wp2.getPositionReference().getToolPosition();

			for (int i =0; i<getFirstAxisCount(); i++) {
				ret.add(
						new Vector3d(
								p3d1.x + (p3d2.x - p3d1.x) * i / (getFirstAxisCount() - 1),
								p3d1.y + (p3d2.y - p3d1.y) * i / (getFirstAxisCount() - 1),
								p3d1.z + (p3d2.z - p3d1.z) * i / (getFirstAxisCount() - 1)
								)
						);
			}
			break;
		// Each point is wp1, plus i/(first-1) of the edge from wp1 to wp2, plus j/(second-1) of
		// the edge from wp2 to wp3.
		case SQUARE_OBSOLETE:
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			WaypointNode wp3 =  (WaypointNode)children.elementAt(2);

			for (int j = 0; j<getSecondAxisCount(); j++){
				for (int i =0; i<getFirstAxisCount(); i++) {
					// Fresh copies are made each time because sub, scale and add change the
					// vectors in place and each result is stored in the set.
					Vector3d vector1 = new Vector3d(wp1.getPositionReference().getToolPosition());
					Vector3d vector2 = new Vector3d(wp2.getPositionReference().getToolPosition());
					Vector3d vector3 = new Vector3d(wp3.getPositionReference().getToolPosition());

					// vector3 must lose vector2 before vector2 itself becomes an edge; in the
					// reverse order, vector3 would subtract an edge instead of a point.
					vector3.sub(vector2);
					vector2.sub(vector1);
					vector3.scale(j/(double)(getSecondAxisCount() - 1));
					vector2.scale(i/(double)(getFirstAxisCount() - 1));	
					vector1.add(vector2);
					vector1.add(vector3);
					ret.add(vector1);
				}
			}
			break;
		// Same as the obsolete square with a third edge from wp3 to wp4; the subtractions again
		// run from the far end, so each one uses an unmodified point.
		case BOX_OBSOLETE:

			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			wp3 =  (WaypointNode)children.elementAt(2);
			WaypointNode wp4 =  (WaypointNode)children.elementAt(3);

			for (int k = 0; k<getThirdAxisCount(); k++){
				for (int j = 0; j<getSecondAxisCount(); j++){
					for (int i =0; i<getFirstAxisCount(); i++) {

						Vector3d vector1 = new Vector3d(wp1.getPositionReference().getToolPosition());
						Vector3d vector2 = new Vector3d(wp2.getPositionReference().getToolPosition());
						Vector3d vector3 = new Vector3d(wp3.getPositionReference().getToolPosition());
						Vector3d vector4 = new Vector3d(wp4.getPositionReference().getToolPosition());

						vector4.sub(vector3);
						vector3.sub(vector2);
						vector2.sub(vector1);
						vector4.scale(k/(double)(getThirdAxisCount() - 1));
						vector3.scale(j/(double)(getSecondAxisCount() - 1));
						vector2.scale(i/(double)(getFirstAxisCount() - 1));	
						vector1.add(vector2);
						vector1.add(vector3);
						vector1.add(vector4);
						ret.add(vector1);
					}
				}	
			}
			break;
		case SQUARE:
			// corners run around the square, so the second edge goes from the fourth to the third waypoint
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			wp3 = (WaypointNode)children.elementAt(2);
			WaypointNode wp4x =  (WaypointNode)children.elementAt(3);

			for (int j = 0; j<getSecondAxisCount(); j++){
				for (int i =0; i<getFirstAxisCount(); i++) {

					Vector3d v11 = new Vector3d(wp1.getPositionReference().getToolPosition());
					Vector3d v21 = new Vector3d(wp2.getPositionReference().getToolPosition());
					Vector3d v12 = new Vector3d(wp4x.getPositionReference().getToolPosition());
					Vector3d v22 = new Vector3d(wp3.getPositionReference().getToolPosition());

					// With count 5, i = 2 gives xfraction 0.5; with second count 5, j = 1 gives
					// yfraction 0.25.
					double xfraction = i / (double)(getFirstAxisCount() - 1);
					double yfraction = j / (double)(getSecondAxisCount() - 1);

					// v21 becomes the point on edge wp1 to wp2 and v22 the point on edge wp4 to
					// wp3, both at xfraction; then v22 moves between them by yfraction.
					v21.sub(v11);
					v21.scale(xfraction);
					v21.add(v11);

					v22.sub(v12);
					v22.scale(xfraction);
					v22.add(v12);

					v22.sub(v21);
					v22.scale(yfraction);
					v22.add(v21);

					ret.add(v22);
				}
			}

			break;

		case BOX:
			wp1 = (WaypointNode)children.elementAt(0);
			wp2 = (WaypointNode)children.elementAt(1);
			wp3 = (WaypointNode)children.elementAt(2);
			wp4x =  (WaypointNode)children.elementAt(3);
			WaypointNode wp5x = (WaypointNode)children.elementAt(4);
			WaypointNode wp6x = (WaypointNode)children.elementAt(5);
			WaypointNode wp7x = (WaypointNode)children.elementAt(6);
			WaypointNode wp8x = (WaypointNode)children.elementAt(7);

			for (int k = 0; k<getThirdAxisCount(); k++){
				for (int j = 0; j<getSecondAxisCount(); j++){
					for (int i =0; i<getFirstAxisCount(); i++) {

						// Fresh copies per point because the steps below overwrite them. The
						// digits in the names give x, y and z corner indices, so wp3 is v221 and
						// wp4 is v121, following the order around each face.
						Vector3d v111 = new Vector3d(wp1.getPositionReference().getToolPosition());
						Vector3d v211 = new Vector3d(wp2.getPositionReference().getToolPosition());
						Vector3d v121 = new Vector3d(wp4x.getPositionReference().getToolPosition());
						Vector3d v221 = new Vector3d(wp3.getPositionReference().getToolPosition());
						Vector3d v112 = new Vector3d(wp5x.getPositionReference().getToolPosition());
						Vector3d v212 = new Vector3d(wp6x.getPositionReference().getToolPosition());
						Vector3d v122 = new Vector3d(wp8x.getPositionReference().getToolPosition());
						Vector3d v222 = new Vector3d(wp7x.getPositionReference().getToolPosition());

						// With counts 5, 4 and 3 at i = 2, j = 1, k = 1, the fractions are 0.5,
						// 1/3 and 0.5.
						double xfraction = i / (double)(getFirstAxisCount() - 1);
						double yfraction = j / (double)(getSecondAxisCount() - 1);
						double zfraction = k / (double)(getThirdAxisCount() - 1);

						// sub for vector, add for points

						// affecting 4 of the 8
						v211.sub(v111);
						v211.scale(xfraction);
						v211.add(v111);

						v221.sub(v121);
						v221.scale(xfraction);
						v221.add(v121);

						v212.sub(v112);
						v212.scale(xfraction);
						v212.add(v112);

						v222.sub(v122);
						v222.scale(xfraction);
						v222.add(v122);


						// affecting 2 of the 8
						
						v221.sub(v211);
						v221.scale(yfraction);
						v221.add(v211);

						v222.sub(v212);
						v222.scale(yfraction);
						v222.add(v212);


						// affecting 1 of the 8

						v222.sub(v221);
						v222.scale(zfraction);
						v222.add(v221);

						// v222 now holds the trilinear result.
						ret.add(v222);
					}
				}
			}

			break;

		default:
			break;
		}
		return ret;	
	}

	@Override
	protected void getInternalProgramEntities(Collection<Object> collection) {
		// Both variables are added even when null, followed by the inherited entities.
		collection.add(variable);
		collection.add(patternPoseVariable);
		super.getInternalProgramEntities(collection);
	}

	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		// Matches by identity and accepts only a ProgramVariable substitute; one original may
		// replace both fields. The |= always runs the inherited substitution and reports true if
		// anything changed.
		boolean result = false;
		if (variable == original && substitute instanceof ProgramVariable) {
				variable = (ProgramVariable)substitute;
				result = true;
		}
		if (patternPoseVariable == original && substitute instanceof ProgramVariable) {
			patternPoseVariable = (ProgramVariable)substitute;
			result = true;
	}
		result |= super.doSubstituteReference(original, substitute);

		return result;
	}

	/**
	 * Innermost step of setCounterVariable, run through PatternNode$AjcClosure1 inside the
	 * undo/redo aspect; unlike setCounterVariableWithoutChangeNotification, it copies no
	 * properties.
	 */
	static final void doSetCounterVariable(PatternNode node, ProgramVariable variable, JoinPoint jp){
		node.variable = variable;// no textHasChanged() here
	}

	/**
	 * Runs inside ProgramEntitiesChangeAspect through PatternNode$AjcClosure3 and adds the
	 * ProgramUndoRedoAspect layer around doSetCounterVariable, reusing the same join point.
	 */
	static final void doSetCounterVariableWithAspect(PatternNode node, ProgramVariable variable, JoinPoint jp){
		try {
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure1(new Object[] {node, variable, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Innermost step of setPatternPoseVariable, reached through PatternNode$AjcClosure5.
	 */
	static final void doSetPatternPoseVariable(PatternNode node, ProgramVariable variable, JoinPoint jp){
		node.patternPoseVariable = variable;// no textHasChanged() here
	}

	/**
	 * Middle layer of setPatternPoseVariable: the undo/redo wrapping around
	 * doSetPatternPoseVariable.
	 */
	static final void doSetPatternPoseVariableWithAspect(PatternNode node, ProgramVariable variable, JoinPoint jp){
		try {
			ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod(
					new PatternNode$AjcClosure5(new Object[] {node, variable, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Without a counter variable the request is dropped, and an equal value is left alone.
	 */
	static final void doSetPrefersPersistentCounterVariableValue(PatternNode node, boolean prefersPersistentValue, JoinPoint jp){
		if (node.variable != null) {
			if (node.variable.prefersPersistentValue() != prefersPersistentValue) {
				node.variable.setPrefersPersistentValue(prefersPersistentValue);
			}
		}
	}
	
	/**
	 * Assigns only when the value differs; the two other axis setters use the same check.
	 */
	static final void doSetFirstAxisCount(PatternNode node, int firstAxisCount, JoinPoint jp){
		if (node.firstAxisCount != firstAxisCount) {
			node.firstAxisCount = firstAxisCount;
		}
	}
	static final void doSetSecondAxisCount(PatternNode node, int secondAxisCount, JoinPoint jp){
		if (node.secondAxisCount != secondAxisCount) {
			node.secondAxisCount = secondAxisCount;
		}
	}
	static final void doSetThirdAxisCount(PatternNode node, int thirdAxisCount, JoinPoint jp){
		if (node.thirdAxisCount != thirdAxisCount) {
			node.thirdAxisCount = thirdAxisCount;
		}
	}
	
	/**
	 * A real change also calls textHasChanged, since toString picks the node's name from the
	 * layout.
	 */
	static final void doSetDimensionality(PatternNode node, Type dimensionality, JoinPoint jp){
		if (node.dimensionality != dimensionality) {
			node.dimensionality = dimensionality;
			node.textHasChanged();
		}
	}

	/**
	 * Rethrows the given throwable without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable is thrown as is. The
		// RuntimeException return type lets callers write throw rethrow(t) without declaring
		// checked exceptions.
		throw (T) thrown;
	}
	
	// generated code below
	private static JoinPoint.StaticPart jpSetCounterVariable;
	private static JoinPoint.StaticPart jpSetPatternPoseVariable;
	private static JoinPoint.StaticPart jpSetPrefersPersistentCounterVariableValue;
	private static JoinPoint.StaticPart jpSetFirstAxisCount;
	private static JoinPoint.StaticPart jpSetSecondAxisCount;
	private static JoinPoint.StaticPart jpSetThirdAxisCount;
	private static JoinPoint.StaticPart jpSetDimensionality;

	static {
		// Runs at class initialization, before any setter can call makeJP with these static parts.
		initJoinPoints();
	}

	/**
	 * Each static part describes one setter as a method-execution join point: modifiers, name,
	 * declaring type, parameter type and name, exceptions and return type.
	 */
	private static void initJoinPoints() {
		org.aspectj.runtime.reflect.Factory factory =
				new org.aspectj.runtime.reflect.Factory("PatternNode.java", PatternNode.class);

		jpSetCounterVariable = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setCounterVariable",
						"gui.program.PatternNode",
						"gui.program.ProgramVariable",
						"variable",
						"",
						"void"
						),
				48
				);

		jpSetPatternPoseVariable = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setPatternPoseVariable",
						"gui.program.PatternNode",
						"gui.program.ProgramVariable",
						"patternPoseVariable",
						"",
						"void"
						),
				70
				);

		jpSetPrefersPersistentCounterVariableValue = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setPrefersPersistentCounterVariableValue",
						"gui.program.PatternNode",
						"boolean",
						"prefersPersistentValue",
						"",
						"void"
						),
				83
				);

		jpSetFirstAxisCount = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setFirstAxisCount",
						"gui.program.PatternNode",
						"int",
						"firstAxisCount",
						"",
						"void"
						),
				94
				);

		jpSetSecondAxisCount = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setSecondAxisCount",
						"gui.program.PatternNode",
						"int",
						"secondAxisCount",
						"",
						"void"
						),
				105
				);

		jpSetThirdAxisCount = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setThirdAxisCount",
						"gui.program.PatternNode",
						"int",
						"thirdAxisCount",
						"",
						"void"
						),
				116
				);
		
		// The nested enum is named in its binary form, with a dollar sign.
		jpSetDimensionality = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"setDimensionality",
						"gui.program.PatternNode",
						"gui.program.PatternNode$Type",
						"dimensionality",
						"",
						"void"
						),
				127
				);
	}
}
