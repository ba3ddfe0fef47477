/*
 * Represents a direction command in the program tree. It is a linear move whose direction runs
 * from the tool position of its first waypoint child to that of its second, with flags to stop at
 * a distance or at an expression. Every public setter routes through AspectJ advice before static
 * body methods change fields, so each change passes the undo/redo aspect, and changes to the
 * variable and expression also pass the program-entities aspect. The compound setters chain two
 * advised setters. isUndefined, the position getters and computeNextExecutionNodes all depend on
 * the two waypoint children, and clone gives each copy its own expression and a renamed copy of
 * the variable.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.wizards.DirectionCard;
import gui.configuration.ConfigurationSettings;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DirectionNode extends MotionDefiningNode implements WizardNode, ExpressionNodeProperty {
    /**
     * Static join point descriptors, one per advised method, filled in once by ajc$preClinit and
     * passed to Factory.makeJP on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;

    static {
        // Must run before any advised method is called, since every public setter reads one of the
        // ajc$tjp fields.
        ajc$preClinit();
    }
    private static final long serialVersionUID = 2328215L;
    /**
     * Passed to the superclass as the starting speed and reapplied by resetToDefaults.
     */
    private static final double DEFAULT_CARTESIAN_SPEED = 0.01;

    /**
     * Null while the node is being built, which isUndefined treats as undefined; clone copies it
     * and renames the copy.
     */
    private ProgramVariable variable;
    /**
     * Holds the stop expression; if its text is empty while stopAtExpression is set, the node
     * counts as undefined.
     */
    private Expression expr = new Expression();
    private double maxDistance = -0.5;  // negative: not set, the distance between the points is used instead
    /**
     * At least one of the two stop flags must be true for isUndefined to return false.
     */
    private boolean stopAtDistance =  false;
    private boolean stopAtExpression = false;
    
    /**
     * Used only by clone to give the copied variable a name not yet taken.
     */
    private NamingService namingService;

    @Inject
    public DirectionNode(final ProgramReferenceService programReferenceService, final ConfigurationSettings settings,
            final NamingService namingService) {
        // Every direction node is a linear move, starting at the default speed.
        super(programReferenceService, 
              settings, 
              MotionType.LINEAR_MOVE, 
              DEFAULT_CARTESIAN_SPEED);
        
        this.namingService = namingService;
        // nodeTypeName and toString both use the localized Direction command name.
        nodeTypeName = LanguagePack.getCommandNamesResource().Direction();
    }

    public ProgramVariable getVariable() {
        return variable;
    }
    
    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setVariable(final ProgramVariable v) {
        try {
            // The entities-change aspect wraps the call first; setVariable_aroundBody2 then adds
            // the undo/redo layer around the plain assignment in setVariable_aroundBody0.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = v;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the advice escape unchanged, without a throws
            // clause.
            throw rethrow$(undeclared$);
        }
    }

    @CompoundProgramChange
    public void setMaxDistanceAndStopAtDistance(final double dist) {
        // Wrapped as one change by the undo/redo aspect; inside, setMaxDistance and
        // setStopAtDistance(true) each pass through the same aspect again, nested inside this
        // outer call.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, Conversions.doubleObject(dist));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.doubleObject(dist);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @CompoundProgramChange
    public void setExpressionAndStopAtExpression(final ExpressionBranchNode e) {
        // Same pattern as the distance variant: setExpression, itself behind two aspects, then
        // setStopAtExpression(true).
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, e);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = e;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @CompoundProgramChange
    public void resetToDefaults() {
        // The advised body resets only speed and acceleration; distance, expression, stop flags
        // and variable stay as they are.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public boolean isStopAtDistance() {
        return stopAtDistance;
    }

    
    @ProgramNodeChange
    public void setStopAtDistance(boolean b) {
        // The body writes and calls textHasChanged only when the value actually changes, so
        // setting the same flag twice has no effect.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, Conversions.booleanObject(b));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(b);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public boolean isStopAtExpression() {
        return stopAtExpression;
    }

    @ProgramNodeChange
    public void setStopAtExpression(boolean b) {
        // Follows the same change-only rule as setStopAtDistance.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.booleanObject(b));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(b);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure13(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public double getMaxDistance() {
	    // A negative maxDistance means none was set, so the live distance between the two
	    // waypoints is returned; for example, (0,0,0) to (0.6,0.8,0) gives 1.0. When that distance
	    // is 0, because the points coincide or a waypoint is undefined, 0.5 is returned instead.
	    if (maxDistance < 0.0f) {
		    double dist = getDistanceBetweenPoints();
		    if (dist == 0.0f) { 	// If two points are the same, OK to use a default.
			    return 0.5;
		    } else {
			    return dist;
		    }
	    }
        return maxDistance;
    }

    
    @ProgramNodeChange
    public void setMaxDistance(double maxDistance) {
        try {
            // Unlike the stop flags, the body stores a changed value without calling
            // textHasChanged. Storing a negative value brings back the fallback in getMaxDistance.
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, Conversions.doubleObject(maxDistance));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.doubleObject(maxDistance);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure15(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public ExpressionBranchNode getExpression() {
        // Returns the branch node held by the Expression, not the Expression itself.
        return expr.getExpression();
    }
    
    public String getExpressionScriptCode() {
        return expr.getScriptCodeText();
    }
    
    @Override
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode e) {
        try {
            // Uses the same two-layer advice as setVariable: the entities change outside, the
            // undo/redo layer in setExpression_aroundBody18, and the store in
            // setExpression_aroundBody16.
            JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, e);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = e;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure19(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * Returns the distance between the two XYZ points that make up the direction.
     */
    public double getDistanceBetweenPoints() {
        Point3d pfrom = getFromPosition();
        Point3d pto = getToPosition();
        // A missing or undefined waypoint yields 0, which getMaxDistance then maps to 0.5.
        if ((pfrom != null) && (pto != null)) {
            return pfrom.distance(pto);
        } else {
            return 0;
        }
    }

    @Override
    public DirectionNode clone() {
        // The expression and variable are cloned here so the copy does not hold the same objects
        // as this node.
        DirectionNode newNode = (DirectionNode) super.clone();
        newNode.expr = expr.clone();
        newNode.variable = variable.clone();
        // Renames the copied variable to a name the naming service treats as unused.
        newNode.variable.initialSetName(createUniqueVariableName());
        return newNode;
    }
    
    private String createUniqueVariableName() {
        // The base name is the localized interpolate-variable name, and Variable.class is the kind
        // whose names are checked.
        return namingService.makeUniqueName(Variable.class, 
                LanguagePack.getCommandNamesResource().varInterpolate());
    }

    @Override
    public boolean isUndefined() {
        // The checks run in order, and the first one that fails returns true: a variable is
        // present, at least one stop flag is set, the expression text is non-empty when stopping
        // at an expression, there are two or more children, and every ProgramNode child is
        // defined.
        if (variable == null) {
            // This should only happen during this node's creation.
            if (getProgramRootNode() != null) {
                Log.error("Should not be possible to have a null variable");
            }
            return true;
        }
        
        if (!stopAtDistance && !stopAtExpression) {
            return true;
        }

        // Relies on the Expression's toString, so empty text means no expression has been entered.
        if (stopAtExpression && (expr.toString().length() < 1)) {
            return true;
        }
        
        // The two waypoints that define the direction are required.
        if (getChildCount() < 2) {
            return true;
        }

        if (children != null) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                // Children that are not ProgramNode instances are skipped.
                if (obj instanceof ProgramNode) {
                    ProgramNode child = (ProgramNode) obj;
                    if (child.isUndefined())
                        return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Used to get the XYZ position of the first child of this direction node.
     */
    public Point3d getFromPosition() {
        try {
            // Any exception, such as no children yet or a first child that is not a WaypointNode,
            // is caught and reported as null.
            WaypointNode wn = (WaypointNode) getFirstChild();
            Point3d p = wn.isDefined() ? wn.getToolPosition() : null;
            return p;
        } catch (Exception e) {
            // This method may be called before this node's children are built.
            return null;
        }
    }
    
    /**
     * Used to get the XYZ position of the second child of this direction node.
     */
    public Point3d getToPosition() {
        try {
            // Index 1 is the second child; any failure from getChildAt or the cast gives null.
            WaypointNode wn = (WaypointNode) getChildAt(1);
            Point3d p = wn.isDefined() ? wn.getToolPosition() : null;
            return p;
        } catch (Exception e) {
            // This method may be called before this node's children are built.
            return null;
        }
    }

    /**
     * Returns the direction as a vector in 3 dimensions with the origin at 0, 0, 0.
     * If either of the two XYZ points that make up the direction node are undefined, returns null;
     */
    public Point3d getDirectionVector() {
        Point3d from = getFromPosition();
        Point3d toPosition = getToPosition();
        // Point3d.sub works in place, so a new point keeps the subtraction off the object returned
        // by getToPosition. For example, from (1,2,3) to (4,6,3) gives (3,4,0).
        Point3d to = (toPosition == null) ? null : new Point3d(toPosition);

        if ((from != null) && (to != null)) {
            to.sub(from);
            return to;
        } else {
            return null;
        }
    }
    
    @Override
    public Set<ProgramNode> computeNextExecutionNodes() {
    	HashSet<ProgramNode> ret = new HashSet<ProgramNode>();
    	// Execution fans out to the first two children only, so both must exist, as isUndefined
    	// already requires.
    	ret.add((ProgramNode) this.children.get(0));
    	ret.add((ProgramNode) this.children.get(1));
    	return ret;
    }
    
    
    /**
     * Passes this node, not the child, to the parent, so finishing any child is handled as
     * finishing the whole direction node.
     */
    @Override 
    public Set<ProgramNode> computeNodeToExecuteAfterComletingThisChild(ProgramNode child) {
        //just like a place holder node, we don't change the flow of execution when we are done with control
    	return ((ProgramNode)this.getParent()).computeNodeToExecuteAfterComletingThisChild(this);
    }

    @Override
    public Class<? extends CommandPanel<DirectionNode>> getCardClass() {
        return DirectionCard.class;
    }

    @Override
    public String toString() {
        return LanguagePack.getCommandNamesResource().Direction();
    }
    
    @Override
    protected void getInternalProgramEntities(Collection<Object> e) {
        // Collects entities used in the expression, then the variable, then those of the
        // superclass.
        if (expr != null) {
            expr.getExpression().getProgramEntities(e);
        }
        e.add(variable);
        super.getInternalProgramEntities(e);
    }
    
    @Override
    protected boolean doSubstituteReference(Object original, Object substitute) {
        boolean result = false;
        
        // Uses an identity comparison, so only the exact object held is swapped, and only for a
        // ProgramVariable substitute.
        if ((variable == original) && (substitute instanceof ProgramVariable)) {
            variable = (ProgramVariable) substitute;
            result = true;
        }
        
        // The |= always evaluates its right side, so the expression and the superclass are always
        // asked to substitute. The result is true if any of the three replaced something.
        result |= (expr == null) ? false : expr.getExpression()
                .substituteReference(original, substitute);
        result |= super.doSubstituteReference(original, substitute);
        return result;
    }

    /**
     * Plain assignment with no equality check, so every call reaches the undo/redo layer even when
     * the same variable is passed.
     */
    static final void setVariable_aroundBody0(DirectionNode ajc$this, ProgramVariable v, JoinPoint point) {
        ajc$this.variable = v;
    }

    static final void setVariable_aroundBody2(DirectionNode ajc$this, ProgramVariable v, JoinPoint point) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = ajc$this;
            os[1] = v;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Stores the distance, then forces stopAtDistance on; stopAtExpression is left as it is, so
     * both flags can end up set.
     */
    static final void setMaxDistanceAndStopAtDistance_aroundBody4(DirectionNode ajc$this, double dist, JoinPoint point) {
        ajc$this.setMaxDistance(dist);
        ajc$this.setStopAtDistance(true);
    }

    /**
     * Likewise leaves stopAtDistance untouched.
     */
    static final void setExpressionAndStopAtExpression_aroundBody6(DirectionNode ajc$this, ExpressionBranchNode e, JoinPoint point) {
        ajc$this.setExpression(e);
        ajc$this.setStopAtExpression(true);
    }

    /**
     * Acceleration comes from the configuration's tool default, not from a constant.
     */
    static final void resetToDefaults_aroundBody8(DirectionNode ajc$this, JoinPoint point) {
        ajc$this.setCartesianSpeed(DEFAULT_CARTESIAN_SPEED);
        ajc$this.setCartesianAcceleration(ajc$this.settings.getAToolDefault());
    }

    static final void setStopAtDistance_aroundBody10(DirectionNode ajc$this, boolean b, JoinPoint point) {
	    if (ajc$this.stopAtDistance != b) {
		    ajc$this.stopAtDistance = b;
		    ajc$this.textHasChanged();
	    }
    }

    static final void setStopAtExpression_aroundBody12(DirectionNode ajc$this, boolean b, JoinPoint point) {
        if (ajc$this.stopAtExpression != b) {
            ajc$this.stopAtExpression = b;
            ajc$this.textHasChanged();
        }
    }

    static final void setMaxDistance_aroundBody14(DirectionNode ajc$this, double maxDistance, JoinPoint point) {
	    if (ajc$this.maxDistance != maxDistance) {
		    ajc$this.maxDistance = maxDistance;
	    }
    }

    /**
     * Compares with EqualsUtil.equals, so an equal expression is not stored again.
     */
    static final void setExpression_aroundBody16(DirectionNode ajc$this, ExpressionBranchNode e, JoinPoint point) {
	    if (!EqualsUtil.equals(ajc$this.expr.getExpression(), e)) {
		    ajc$this.expr.setExpression(e);
	    }
    }

    static final void setExpression_aroundBody18(DirectionNode ajc$this, ExpressionBranchNode e, JoinPoint point) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = ajc$this;
            os[1] = e;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new DirectionNode$AjcClosure17(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Builds one static join point per advised method, recording its name, declaring type,
     * parameter type and name, and return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DirectionNode.java", DirectionNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setVariable", "gui.program.DirectionNode", "gui.program.ProgramVariable", "v", "", "void"), 60);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setMaxDistanceAndStopAtDistance", "gui.program.DirectionNode", "double", "dist", "", "void"), 69);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpressionAndStopAtExpression", "gui.program.DirectionNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "e", "", "void"), 78);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetToDefaults", "gui.program.DirectionNode", "", "", "", "void"), 85);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setStopAtDistance", "gui.program.DirectionNode", "boolean", "b", "", "void"), 96);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setStopAtExpression", "gui.program.DirectionNode", "boolean", "b", "", "void"), 109);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setMaxDistance", "gui.program.DirectionNode", "double", "maxDistance", "", "void"), 135);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpression", "gui.program.DirectionNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "e", "", "void"), 153);
    }

    /**
     * Because the cast to T is unchecked and erased, the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
