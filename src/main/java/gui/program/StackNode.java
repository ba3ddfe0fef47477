/*
 * Program-tree node for a stack or destack motion. It holds a type, an item thickness, a trigger
 * expression, an optional found-pose variable, and child nodes: a start waypoint at index 0, a
 * direction node at index 1, an action sequence, and optional before-start and after-end
 * sequences. Each public setter builds an AspectJ join point and hands a closure to
 * ProgramUndoRedoAspect or ProgramEntitiesChangeAspect; when the advice proceeds, a static
 * *_aroundBody method changes the fields. insert and remove keep the sequence fields in step with
 * the tree. generateScriptCode writes robot script in this order: a first-pass move to the start,
 * a motion thread, then a polling loop that stops the motion and runs the action sequence.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.SeekCard;
import gui.configuration.ConfigurationSettings;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class StackNode
    extends MotionDefiningNode
    implements WithBeforeAndAfter, WizardNode, ExpressionNodeProperty
{
    /**
     * Inserts, deletes and selects tree nodes when the before-start or after-end sequence is
     * switched on or off.
     */
    private final EditProgramService editProgramService;
    private final EntityFactory entityFactory;
    /**
     * Starts as an empty Expression. Its script text is the trigger condition tested in the
     * polling loop, and its undefined state makes the whole node undefined.
     */
    private Expression expr = new Expression();

    /**
     * When null, appendPoseVarName falls back to a name built from an id, so the anchor pose is
     * still saved under some name.
     */
    private ProgramVariable foundPoseVariable = null;

    /**
     * Selects which script branch generateScriptCode writes, which label toString returns and
     * which card getCardClass picks.
     */
    private Type type = Type.UNDEFINED;

    // Children
    private AnchoredSequenceNode actionSequence = null;
    /**
     * Set by insert when a BEFORE_POINT child is added and cleared by remove when that child goes.
     * getHasBeforeStartSequence only tests whether this field is non-null.
     */
    private SpecialSequenceNode beforeStartSequence = null;
    /**
     * Kept in step with AFTER_END children by insert and remove, like beforeStartSequence. Only
     * the STACK script and the DESTACK end test write it out.
     */
    private SpecialSequenceNode afterEndSequence = null;

    /**
     * Added to the measured distance when the direction variable is saved after a trigger. For
     * example, pose_dist 0.25 with thickness 0.01 stores 0.26.
     */
    private double itemThickness = 0.0;

    // Join point descriptions for the setters advised by the program aspects
    private static JoinPoint.StaticPart setTypeStaticPart;
    private static JoinPoint.StaticPart setFoundPoseVariableStaticPart;
    private static JoinPoint.StaticPart setActionSequenceStaticPart;
    private static JoinPoint.StaticPart setItemThicknessStaticPart;
    private static JoinPoint.StaticPart setExpressionStaticPart;
    private static JoinPoint.StaticPart setBeforeStartSequenceStaticPart;
    private static JoinPoint.StaticPart setHasBeforeStartSequenceStaticPart;
    private static JoinPoint.StaticPart setAfterEndSequenceStaticPart;
    private static JoinPoint.StaticPart setHasAfterEndSequenceStaticPart;

    /**
     * The static parts must exist before any setter runs, because every setter passes one to
     * Factory.makeJP.
     */
    static
    {
        initStaticParts();
    }

    public enum Type
    {
        UNDEFINED,
        STACK,
        DESTACK,
    }

    public Type getType()
    {
        return type;
    }

    @ProgramNodeChange
    public void setType( final Type type )
    {
        try
        {
            // The join point carries this node as both this and target, with the new value as its
            // only argument. The args array holds node, value and join point in the order the
            // closures' run methods unpack them from state.
            final JoinPoint point = Factory.makeJP( setTypeStaticPart, this, this, type );
            final Object[] args = new Object[]{ this, type, point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure1( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            // rethrow lets any Throwable from the advice leave this method, which declares no
            // checked exceptions, without wrapping it.
            throw rethrow( thrown );
        }
    }

    public ProgramVariable getFoundPoseVariable()
    {
        return foundPoseVariable;
    }

    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setFoundPoseVariable( final ProgramVariable foundPoseVariable )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setFoundPoseVariableStaticPart, this, this, foundPoseVariable );
            final Object[] args = new Object[]{ this, foundPoseVariable, point };
            // This call has two stages. ProgramEntitiesChangeAspect runs first, and its closure
            // calls setFoundPoseVariable_aroundBody4. That method sends the same arguments through
            // ProgramUndoRedoAspect before setFoundPoseVariable_aroundBody2 finally assigns the
            // field.
            ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure5( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    public AnchoredSequenceNode getActionSequence()
    {
        return actionSequence;
    }

    @ProgramNodeChange
    public void setActionSequence( final AnchoredSequenceNode actionSequence )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setActionSequenceStaticPart, this, this, actionSequence );
            final Object[] args = new Object[]{ this, actionSequence, point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure7( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    public double getItemThickness()
    {
        return itemThickness;
    }

    @ProgramNodeChange
    public void setItemThickness( final double itemThikness )
    {
        try
        {
            // The double is boxed with Conversions.doubleObject because both the join point
            // arguments and the closure state are Object arrays. The same value is boxed again for
            // args.
            final JoinPoint point = Factory.makeJP( setItemThicknessStaticPart, this, this, Conversions.doubleObject( itemThikness ) );
            final Object[] args = new Object[]{ this, Conversions.doubleObject( itemThikness ), point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure9( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    @Override
    public ExpressionBranchNode getExpression()
    {
        // Delegates to the Expression holder, so the returned branch node is whatever was last
        // stored through setExpression_aroundBody10.
        return expr.getExpression();
    }

    public String getExpressionText()
    {
        return expr.getText();
    }

    @Override
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression( final ExpressionBranchNode expression )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setExpressionStaticPart, this, this, expression );
            final Object[] args = new Object[]{ this, expression, point };
            // Same two-stage path as setFoundPoseVariable. ProgramEntitiesChangeAspect runs here,
            // setExpression_aroundBody12 then goes through ProgramUndoRedoAspect, and only
            // setExpression_aroundBody10 stores the expression.
            ProgramEntitiesChangeAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure13( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    @Override
    public SpecialSequenceNode getBeforeStartSequence()
    {
        return beforeStartSequence;
    }

    @Override
    @ProgramNodeChange
    public void setBeforeStartSequence( final SpecialSequenceNode beforeStartSequence )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setBeforeStartSequenceStaticPart, this, this, beforeStartSequence );
            final Object[] args = new Object[]{ this, beforeStartSequence, point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure15( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    @Override
    public boolean getHasBeforeStartSequence()
    {
        return ( beforeStartSequence != null ) ? true : false;
    }

    @Override
    @CompoundProgramChange
    public void setHasBeforeStartSequence( final boolean shouldHaveBeforeStartSequence )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setHasBeforeStartSequenceStaticPart, this, this, Conversions.booleanObject( shouldHaveBeforeStartSequence ) );
            final Object[] args = new Object[]{ this, Conversions.booleanObject( shouldHaveBeforeStartSequence ), point };
            // The around body inserts or deletes a tree node through the edit service and then
            // calls setBeforeStartSequence. The tree edit and the advised field update therefore
            // both happen inside this one advised call.
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure17( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    private void insertBeforeStartNode()
    {
        // The node is created first and kept only if the edit service accepts the insert;
        // otherwise it is simply dropped.
        final SpecialSequenceNode beforeStartSequence = entityFactory.createBeforePointNode();
        // The current last child is the anchor. If the node has no children, the index passed here
        // is -1.
        final ProgramNode lastNode = (ProgramNode)getProgramTreeModel().getChild( this, getChildCount() - 1 );
        final boolean isInserted;

        // With an after-end sequence present, the new node goes before the last child rather than
        // after it. Otherwise it is appended after the last child.
        if( getHasAfterEndSequence() )
        {
            isInserted = editProgramService.insertNodeBefore( beforeStartSequence, lastNode );
        }
        else
        {
            isInserted = editProgramService.insertNodeAfter( beforeStartSequence, lastNode );
        }

        // The field is set through the advised setter, and this node is reselected, only when the
        // service reports success. A failed insert leaves the node as it was.
        if( isInserted )
        {
            setBeforeStartSequence( beforeStartSequence );
            editProgramService.setSelected( this );
        }
    }

    private void deleteBeforeStartNode()
    {
        // A non-null result from deleteNode counts as success. Only then is the field cleared
        // through the advised setter and this node reselected.
        if( editProgramService.deleteNode( beforeStartSequence ) != null )
        {
            setBeforeStartSequence( null );
            editProgramService.setSelected( this );
        }
    }

    @Override
    public SpecialSequenceNode getAfterEndSequence()
    {
        return afterEndSequence;
    }

    @Override
    @ProgramNodeChange
    public void setAfterEndSequence( final SpecialSequenceNode afterEndSequence )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setAfterEndSequenceStaticPart, this, this, afterEndSequence );
            final Object[] args = new Object[]{ this, afterEndSequence, point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure19( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    @Override
    public boolean getHasAfterEndSequence()
    {
        return ( afterEndSequence != null ) ? true : false;
    }

    @Override
    @CompoundProgramChange
    public void setHasAfterEndSequence( final boolean shouldHaveAfterEndSequence )
    {
        try
        {
            final JoinPoint point = Factory.makeJP( setHasAfterEndSequenceStaticPart, this, this, Conversions.booleanObject( shouldHaveAfterEndSequence ) );
            final Object[] args = new Object[]{ this, Conversions.booleanObject( shouldHaveAfterEndSequence ), point };
            // The same compound pattern as setHasBeforeStartSequence: the around body inserts or
            // deletes the node, then calls the advised setAfterEndSequence.
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure21( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    private void insertAfterEndNode()
    {
        final SpecialSequenceNode afterEndSequence = entityFactory.createAfterEndNode();
        // The after-end sequence is always appended after the current last child, whichever node
        // that is.
        final ProgramNode lastNode = (ProgramNode)getProgramTreeModel().getChild( this, getChildCount() - 1 );

        if( editProgramService.insertNodeAfter( afterEndSequence, lastNode ) )
        {
            setAfterEndSequence( afterEndSequence );
            editProgramService.setSelected( this );
        }
    }

    private void deleteAfterEndNode()
    {
        if( editProgramService.deleteNode( afterEndSequence ) != null )
        {
            setAfterEndSequence( null );
            editProgramService.setSelected( this );
        }
    }

    /**
     * Finds the direction node by position only. It returns null if there are fewer than two
     * children or if child 1 is another kind of node. For example, children [waypoint] give null.
     */
    public DirectionNode getDirectionNode()
    {
        if( getChildCount() < 2 )
        {
            return null;
        }
        else if( getChildAt( 1 ) instanceof DirectionNode )
        {
            return (DirectionNode)getChildAt( 1 );
        }
        else
        {
            return null;
        }
    }

    /**
     * Finds the start waypoint by position only: child 0, or null when there are no children or
     * child 0 is not a WaypointNode.
     */
    public WaypointNode getStartPosition()
    {
        if( getChildCount() < 1 )
        {
            return null;
        }
        else if( getChildAt( 0 ) instanceof WaypointNode )
        {
            return (WaypointNode)getChildAt( 0 );
        }
        else
        {
            return null;
        }
    }

    @Inject
    StackNode( final EditProgramService editProgramService, final ProgramReferenceService programReferenceService, final EntityFactory entityFactory,
               final ConfigurationSettings settings )
    {
        // Every stack node is built as a linear move, whatever its type.
        super( programReferenceService, settings, MotionType.LINEAR_MOVE );
        this.editProgramService = editProgramService;
        this.entityFactory = entityFactory;
    }

    @Override
    public StackNode clone()
    {
        final StackNode stackNode = (StackNode)super.clone();

        // The pose variable and the expression are cloned, so later edits on the copy do not
        // change this node's objects.
        stackNode.foundPoseVariable = ( foundPoseVariable == null ) ? null : foundPoseVariable.clone();
        stackNode.expr = expr.clone();

        // The copy gets a new child vector, so it does not keep the list it received from
        // super.clone. Children are then re-added as clones, start position first and direction
        // second, because the getters look them up at indexes 0 and 1.
        stackNode.children = new Vector<>();
        stackNode.clearMotions();

        final WaypointNode startPosition = getStartPosition();
        if( startPosition != null )
        {
            try
            {
                // Any exception from cloning the start waypoint is swallowed. The direction node
                // then becomes child 0 of the copy.
                stackNode.add( startPosition.clone() );
            }
            catch( final Exception e )
            {
                // The start position is left out if it cannot be cloned
            }
        }

        final DirectionNode directionNode = getDirectionNode();
        if( directionNode != null )
        {
            stackNode.add( directionNode.clone() );
        }

        if( actionSequence != null )
        {
            // The field is set directly to the cloned child that is added, so the copy's field and
            // its tree child are the same object.
            stackNode.actionSequence = actionSequence.clone();
            stackNode.add( stackNode.actionSequence );
        }

        if( getHasBeforeStartSequence() )
        {
            // The Has checks read this node's fields. Each optional sequence is cloned and added
            // only when it is set here.
            stackNode.beforeStartSequence = beforeStartSequence.clone();
            stackNode.add( stackNode.beforeStartSequence );
        }

        if( getHasAfterEndSequence() )
        {
            stackNode.afterEndSequence = afterEndSequence.clone();
            stackNode.add( stackNode.afterEndSequence );
        }
        return stackNode;
    }

    /**
     * With no found-pose variable, the name is built from the given id. For example, aid 7 gives
     * "ur_anchor_pose_7". Otherwise the variable's script name is used.
     */
    public String appendPoseVarName( final int aid )
    {
        if( foundPoseVariable == null )
        {
            return "ur_anchor_pose_" + aid;
        }
        else
        {
            return foundPoseVariable.getScriptName();
        }
    }

    @Override
    public ScriptWriter generateScriptCode( final ScriptWriter writer )
    {
        // Expects a start waypoint at child 0 and a direction node at child 1. For STACK or
        // DESTACK it also expects an action sequence; all of these are dereferenced without null
        // checks.
        scriptBegin( writer );

        final WaypointNode startPoint = getStartPosition();
        final DirectionNode direction = getDirectionNode();

        final Point3d directionVector = direction.getDirectionVector();
        final double directionLength = direction.getDistanceBetweenPoints();
        // The direction vector is scaled by 1/distance. For example, (0, 0, -0.2) with distance
        // 0.2 becomes (0, 0, -1.0), which is then multiplied by the direction variable or by the
        // speed.
        directionVector.scale( 1.0 / directionLength );

        // The node id makes every global, thread and flag name in this block unique to this node,
        // for example "ur_start_point_12".
        final int id = this.getId();

        // While the direction variable is zero this is the first pass: run the "BeforeStart" nodes
        // and move to the start point.
        writer.ifCondition( "" + direction.getVariable().getScriptName() + " == 0.0" );

        writer.writeNode( beforeStartSequence );
        // *generate startPoint code
        writer.writeNode( startPoint );
        // Saves s(0)
        writer.globalVariable( "ur_start_point_" + id, "get_forward_kin()" );
        writer.elseCondition(); // if not at start and iterating normaly.

        // Moves to r_s+v(s-s0)
        writer.appendLine( "movel(p[" + "ur_start_point_" + id + "[0]+" + direction.getVariable().getScriptName() + "*" // add ur[0] to v(s-s0)[0]
                           + directionVector.x + ", " + "ur_start_point_" + id + "[1]+" + direction.getVariable().getScriptName() + "*" // add ur[1] to v(s-s0)[1]
                           + directionVector.y + ", " + "ur_start_point_" + id + "[2]+" + direction.getVariable().getScriptName() + "*" // add ur[2] to v(s-s0)[2]
                           + directionVector.z + ", " + "ur_start_point_" + id + "[3]," + "ur_start_point_" + id + "[4]," + "ur_start_point_" + id + "[5]]"
                           + startPoint.generateParametersCode() + ")" );
        // Closes the first-pass/else block. The thread and loop below run on every pass.
        writer.end();

        // The thread drives the motion. DESTACK moves along the direction with speedl. STACK moves
        // back to the start point and resets the direction variable. Both end by setting the
        // running flag to False, which ends the polling loop.
        writer.defineThread( "ur_Thread_direction_" + id );

        // speedl velocity is the unit vector times the direction node's speed. For example, (0, 0,
        // -1) at 0.05 gives [0.0, 0.0, -0.05, 0.0, 0.0, 0.0]. The 100000.0 time keeps it moving
        // until the loop kills the thread and calls stopl.
        if( type == Type.DESTACK )
        {
            // Moves along the direction from the start point
            writer.appendLine( "speedl([" + ( directionVector.x * direction.getCartesianSpeed() ) + "," + ( directionVector.y * direction.getCartesianSpeed() )
                               + "," + ( directionVector.z * direction.getCartesianSpeed() ) + ",0.0,0.0,0.0]," + this.getMotionDefiningNode().getCartesianAcceleration() + ",100000.0)" );
        }
        else if( type == Type.STACK )
        {
            writer.movel( startPoint.generatePoseScriptCode(), direction.getCartesianAcceleration(), direction.getCartesianSpeed() );
            writer.assign( direction.getVariable().getScriptName(), "0.0" );
            writer.sleep( 0.100 );
        }
        // *report that the movement phase has finished
        writer.assign( "ur_stacking_motion_running_" + id, "False" );
        writer.end();

        writer.writeProgramLabel( this );

        // The thread handle is stored so the loop can kill it. The flag is set True only after the
        // thread starts and is cleared by the thread or by a trigger.
        writer.assign( "ur_thread_handler_" + id, "run ur_Thread_direction_" + id + "()" );
        writer.assign( "ur_stacking_motion_running_" + this.getId(), "True" );

        writer.whileCondition( "ur_stacking_motion_running_" + this.getId() + " == True" );

        // DESTACK first tests the end condition and otherwise tests the trigger expression. The
        // STACK trigger also fires when the direction variable is 0.0, which it is after the
        // thread has moved back to start.
        if( type == Type.DESTACK )
        {
            // This leaves an if block open. The elseCondition and the two end calls below belong
            // to that same block, so their order must match.
            generateTestForEndConditionCode( direction, writer );

            // take action on crossing boundry points
            writer.elseCondition();
            writer.ifCondition( expr.getScriptCodeText() );

            // Stop everything and take specified action
            writer.killThread( "ur_thread_handler_" + this.getId() );
            writer.assign( "ur_stacking_motion_running_" + this.getId(), "False" );

            /* Save variables and distance for script gui */
            writer.assign( direction.getVariable().getScriptName(), "pose_dist(get_forward_kin(),ur_start_point_" + id + ") +" + getItemThickness() );
            writer.stopl( direction.getCartesianAcceleration() );

            // Save anchor position and action
            writer.assign( appendPoseVarName( actionSequence.getId() ), "get_forward_kin()" );

            // Write the action sequence
            writer.writeNode( actionSequence );

            writer.end();
            writer.end();
        }
        else if( type == Type.STACK )
        {
            // Take action on crossing boundry points
            writer.ifCondition( "(" + this.expr.getScriptCodeText() + ") or (" + direction.getVariable().getScriptName() + "==0.0)" );
            // Stop everything and take specified action
            writer.killThread( "ur_thread_handler_" + this.getId() );
            writer.assign( "ur_stacking_motion_running_" + this.getId(), "False" );

            // Save variables and distance
            writer.assign( direction.getVariable().getScriptName(), "pose_dist(get_forward_kin(),ur_start_point_" + id + ")+" + getItemThickness() );
            // STACK stops with the direction node's acceleration. The DESTACK end test uses the
            // motion-defining node's acceleration instead.
            writer.stopl( direction.getCartesianAcceleration() );

            // Save anchor position and action
            writer.assign( appendPoseVarName( actionSequence.getId() ), "get_forward_kin()" );
            actionSequence.generateScriptCode( writer );

            // The local expr hides the field expr. For example, distance stop at 0.5 plus an
            // expression x gives "(var>0.5) and (x)". This test reads the saved direction
            // variable, whereas the DESTACK test measures pose_dist live.
            final StringBuilder expr = new StringBuilder();
            if( direction.isStopAtDistance() )
            {
                expr.append( "(" + direction.getVariable().getScriptName() + ">" + direction.getMaxDistance() + ")" );
            }
            if( direction.isStopAtDistance() && direction.isStopAtExpression() )
            {
                expr.append( " and " );
            }
            if( direction.isStopAtExpression() )
            {
                expr.append( "(" + direction.getExpressionScriptCode() + ")" );
            }

            writer.ifCondition( expr.toString() );
            // Resetting the variable to 0.0 makes the next pass take the first-pass branch again:
            // the before-start nodes, then the move to the start point.
            writer.appendLine( direction.getVariable().getScriptName() + "=0.0" + "\n" );
            if( getHasAfterEndSequence() )
            {
                afterEndSequence.generateScriptCode( writer );
            }

            writer.end();

            writer.end();
        }
        // sync ends each loop iteration, and the end after it closes the while loop opened above.
        writer.sync();
        writer.end();

        scriptEnd( writer );
        return writer;
    }

    /**
     * Writes an if that fires when the distance and/or expression stop condition holds. The if is
     * left open: the caller continues it with elseCondition and closes it with end. It kills the
     * thread, clears the flag, resets the direction variable to 0.0 so the next pass restarts from
     * the start, stops, and writes the after-end sequence.
     */
    private void generateTestForEndConditionCode( final DirectionNode direction, final ScriptWriter writer )
    {
        final StringBuilder expr = new StringBuilder();
        if( direction.isStopAtDistance() )
        {
            // Measures the live distance from the saved start. For example, max 0.5 gives
            // "(pose_dist(get_forward_kin(),ur_start_point_12)>0.5)".
            expr.append( "(pose_dist(get_forward_kin(),ur_start_point_" + this.getId() + ")>" + direction.getMaxDistance() + ")" );
        }
        if( direction.isStopAtDistance() && direction.isStopAtExpression() )
        {
            expr.append( " and " );
        }
        if( direction.isStopAtExpression() )
        {
            expr.append( "(" + direction.getExpressionScriptCode() + ")" );
        }

        writer.ifCondition( expr.toString() );

        writer.killThread( "ur_thread_handler_" + this.getId() );
        writer.assign( "ur_stacking_motion_running_" + this.getId(), "False" );
        writer.assign( direction.getVariable().getScriptName(), "0.0" );
        writer.stopl( this.getMotionDefiningNode().getCartesianAcceleration() );
        writer.writeNode( afterEndSequence );
    }

    @Override
    public void insert( final MutableTreeNode newChild, final int childIndex )
    {
        // Records special and anchored sequence children in their fields before the normal insert.
        // A second BEFORE_POINT or AFTER_END child replaces the stored reference. Special
        // sequences of any other type are added without setting a field.
        if( newChild instanceof SpecialSequenceNode )
        {
            final SpecialSequenceNode node = (SpecialSequenceNode)newChild;
            if( SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches( node ) )
            {
                beforeStartSequence = (SpecialSequenceNode)newChild;
            }
            else if( SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches( node ) )
            {
                afterEndSequence = (SpecialSequenceNode)newChild;
            }
        }
        else if( newChild instanceof AnchoredSequenceNode )
        {
            actionSequence = (AnchoredSequenceNode)newChild;
        }
        super.insert( newChild, childIndex );
    }

    /**
     * Matches by kind, not by identity. Any child of the same class counts, except that
     * SpecialSequenceNodes must also have equal getType. For example, an existing BEFORE_POINT
     * does not match a new AFTER_END.
     */
    public boolean containsChild( final MutableTreeNode newChild )
    {
        for( int i = 0; i < getChildCount(); i++ )
        {
            final TreeNode childAt = getChildAt( i );
            if( isSameType( childAt, newChild ) )
            {
                return true;
            }
        }
        return false;
    }

    private boolean isSameType( final TreeNode childAt, final MutableTreeNode newChild )
    {
        boolean isSameType = false;
        if( childAt.getClass().equals( newChild.getClass() ) )
        {
            if( newChild instanceof SpecialSequenceNode && childAt instanceof SpecialSequenceNode )
            {
                final SpecialSequenceNode existingNode = (SpecialSequenceNode)childAt;
                final SpecialSequenceNode newNode = (SpecialSequenceNode)newChild;
                isSameType = existingNode.getType().equals( newNode.getType() );
            }
            else
            {
                isSameType = true;
            }
        }
        return isSameType;
    }

    @Override
    public void remove( final int childIndex )
    {
        // The optional sequence fields are cleared only when the removed child is that exact
        // object. actionSequence is left as it is.
        final TreeNode nodeToRemove = getChildAt( childIndex );
        if( nodeToRemove == beforeStartSequence )
        {
            beforeStartSequence = null;
        }
        else if( nodeToRemove == afterEndSequence )
        {
            afterEndSequence = null;
        }
        super.remove( childIndex );
    }

    @Override
    public boolean isUndefined()
    {
        // An undefined trigger expression makes the node undefined before the inherited checks are
        // even consulted.
        if( expr.isUndefined() )
        {
            return true;
        }
        return super.isUndefined();
    }

    @Override
    public String toString()
    {
        // UNDEFINED shows the Seek label. Any other value that is not STACK falls through to the
        // Destack label.
        if( type == Type.UNDEFINED )
        {
            return LanguagePack.getCommandNamesResource().Seek();
        }
        else if( type == Type.STACK )
        {
            return LanguagePack.getCommandNamesResource().Stack();
        }
        else//Destack
        {
            return LanguagePack.getCommandNamesResource().Destack();
        }
    }

    @Override
    public Class< ? extends CommandPanel< StackNode > > getCardClass()
    {
        // A node whose type has not been chosen yet gets NewSeekCard. STACK and DESTACK share
        // SeekCard.
        if( type == Type.UNDEFINED )
        {
            return NewSeekCard.class;
        }
        else if( type == Type.STACK )
        {
            return SeekCard.class;
        }
        else//Destack
        {
            return SeekCard.class;
        }
    }

    @Override
    protected void getInternalProgramEntities( final Collection< Object > output )
    {
        // Adds the entities used by the trigger expression and the found-pose variable, then the
        // inherited entities.
        if( expr != null )
        {
            expr.getExpression().getProgramEntities( output );
        }

        if( foundPoseVariable != null )
        {
            output.add( foundPoseVariable );
        }

        super.getInternalProgramEntities( output );
    }

    @Override
    protected boolean doSubstituteReference( final Object original, final Object substitute )
    {
        boolean result = false;
        // The pose variable is swapped only on an identity match and only for a ProgramVariable
        // substitute.
        if( original == foundPoseVariable && substitute instanceof ProgramVariable )
        {
            foundPoseVariable = (ProgramVariable)substitute;
            result = true;
        }

        // The non-short-circuit |= lets the expression and the superclass still substitute even
        // after the pose variable matched. The result is true if any of them changed.
        result |= ( expr == null ) ? false : expr.getExpression().substituteReference( original, substitute );

        result |= super.doSubstituteReference( original, substitute );

        return result;
    }

    // Setter bodies, run by the aspect closures when the advice proceeds

    static final void setType_aroundBody0( final StackNode node, final Type type, final JoinPoint point )
    {
        // Assigns only when the type differs. The same pattern is used for item thickness below.
        if( node.type != type )
        {
            node.type = type;
        }
    }

    static final void setFoundPoseVariable_aroundBody2( final StackNode node, final ProgramVariable foundPoseVariable, final JoinPoint point )
    {
        node.foundPoseVariable = foundPoseVariable;
    }

    static final void setFoundPoseVariable_aroundBody4( final StackNode node, final ProgramVariable foundPoseVariable, final JoinPoint point )
    {
        // This is the second stage of setFoundPoseVariable. The call that already passed
        // ProgramEntitiesChangeAspect is sent through ProgramUndoRedoAspect before
        // setFoundPoseVariable_aroundBody2 assigns the field.
        try
        {
            final Object[] args = new Object[]{ node, foundPoseVariable, point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure3( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    static final void setActionSequence_aroundBody6( final StackNode node, final AnchoredSequenceNode actionSequence, final JoinPoint point )
    {
        node.actionSequence = actionSequence;
    }

    static final void setItemThickness_aroundBody8( final StackNode node, final double itemThikness, final JoinPoint point )
    {
        if( node.itemThickness != itemThikness )
        {
            node.itemThickness = itemThikness;
        }
    }

    static final void setExpression_aroundBody10( final StackNode node, final ExpressionBranchNode expression, final JoinPoint point )
    {
        // The expression is stored, and textHasChanged is called, only when the new expression
        // differs by EqualsUtil. Setting an equal expression does nothing.
        if( !EqualsUtil.equals( node.getExpression(), expression ) )
        {
            node.expr.setExpression( expression );
            node.textHasChanged();
        }
    }

    static final void setExpression_aroundBody12( final StackNode node, final ExpressionBranchNode expression, final JoinPoint point )
    {
        // Second stage of setExpression: passes the same node, expression and join point through
        // ProgramUndoRedoAspect to setExpression_aroundBody10.
        try
        {
            final Object[] args = new Object[]{ node, expression, point };
            ProgramUndoRedoAspect.aspectOf().aroundAnnotatedMethod( new StackNode$AjcClosure11( args ).linkClosureAndJoinPoint( 69648 ) );
        }
        catch( final Throwable thrown )
        {
            throw rethrow( thrown );
        }
    }

    static final void setBeforeStartSequence_aroundBody14( final StackNode node, final SpecialSequenceNode beforeStartSequence, final JoinPoint point )
    {
        node.beforeStartSequence = beforeStartSequence;
    }

    static final void setHasBeforeStartSequence_aroundBody16( final StackNode node, final boolean shouldHaveBeforeStartSequence, final JoinPoint point )
    {
        // Acts only when the requested state differs from the current field state. Asking for a
        // sequence that already exists, or removing one that is absent, does nothing.
        if( !node.getHasBeforeStartSequence() && shouldHaveBeforeStartSequence )
        {
            node.insertBeforeStartNode();
        }
        else if( node.getHasBeforeStartSequence() && !shouldHaveBeforeStartSequence )
        {
            node.deleteBeforeStartNode();
        }
    }

    static final void setAfterEndSequence_aroundBody18( final StackNode node, final SpecialSequenceNode afterEndSequence, final JoinPoint point )
    {
        node.afterEndSequence = afterEndSequence;
    }

    static final void setHasAfterEndSequence_aroundBody20( final StackNode node, final boolean shouldHaveAfterEndSequence, final JoinPoint point )
    {
        // Same rule as the before-start case: insert only when absent and wanted, delete only when
        // present and unwanted.
        if( !node.getHasAfterEndSequence() && shouldHaveAfterEndSequence )
        {
            node.insertAfterEndNode();
        }
        else if( node.getHasAfterEndSequence() && !shouldHaveAfterEndSequence )
        {
            node.deleteAfterEndNode();
        }
    }

    private static void initStaticParts()
    {
        // Builds one method-execution static part per advised setter. The "1" modifiers value
        // equals java.lang.reflect.Modifier.PUBLIC.
        final Factory factory = new Factory( "StackNode.java", StackNode.class );
        setTypeStaticPart = factory.makeSJP( "method-execution",
                                             factory.makeMethodSig( "1", "setType", "gui.program.StackNode", "gui.program.StackNode$Type", "type", "", "void" ), 54 );
        setFoundPoseVariableStaticPart = factory.makeSJP( "method-execution",
                                                          factory.makeMethodSig( "1", "setFoundPoseVariable", "gui.program.StackNode", "gui.program.ProgramVariable",
                                                                                 "foundPoseVariable", "", "void" ), 66 );
        setActionSequenceStaticPart = factory.makeSJP( "method-execution",
                                                       factory.makeMethodSig( "1", "setActionSequence", "gui.program.StackNode", "gui.program.AnchoredSequenceNode",
                                                                              "actionSequence", "", "void" ), 75 );
        setItemThicknessStaticPart = factory.makeSJP( "method-execution",
                                                      factory.makeMethodSig( "1", "setItemThickness", "gui.program.StackNode", "double", "itemThikness", "", "void" ), 84 );
        setExpressionStaticPart = factory.makeSJP( "method-execution",
                                                   factory.makeMethodSig( "1", "setExpression", "gui.program.StackNode",
                                                                          "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void" ), 100 );
        setBeforeStartSequenceStaticPart = factory.makeSJP( "method-execution",
                                                            factory.makeMethodSig( "1", "setBeforeStartSequence", "gui.program.StackNode", "gui.program.SpecialSequenceNode",
                                                                                   "beforeStartSequence", "", "void" ), 114 );
        setHasBeforeStartSequenceStaticPart = factory.makeSJP( "method-execution",
                                                               factory.makeMethodSig( "1", "setHasBeforeStartSequence", "gui.program.StackNode", "boolean",
                                                                                      "shouldHaveBeforeStartSequence", "", "void" ), 127 );
        setAfterEndSequenceStaticPart = factory.makeSJP( "method-execution",
                                                         factory.makeMethodSig( "1", "setAfterEndSequence", "gui.program.StackNode", "gui.program.SpecialSequenceNode",
                                                                                "afterEndSequence", "", "void" ), 164 );
        setHasAfterEndSequenceStaticPart = factory.makeSJP( "method-execution",
                                                            factory.makeMethodSig( "1", "setHasAfterEndSequence", "gui.program.StackNode", "boolean",
                                                                                   "shouldHaveAfterEndSequence", "", "void" ), 177 );
    }

    // Rethrows a checked throwable from the advice without wrapping it
    private static < T extends Throwable > RuntimeException rethrow( final Throwable thrown ) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw rethrow(...)"; the
        // method never returns normally.
        throw (T)thrown;
    }
}
