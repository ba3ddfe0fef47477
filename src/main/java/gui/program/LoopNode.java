package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.LoopCard;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class handles the creation and serialization of a loop, including the condition.
 * 
 * 
 */
public class LoopNode extends ProgramNode implements ExpressionNodeProperty {

    /**
     * UID for serialization version.
     */
    private static final long serialVersionUID = 52L;

    /**
     * The possible types of a loop (while/loop until ...).
     */
    public enum Type {

        /**
         * A loop, which is not ending.
         */
        FOREVER,

        /**
         * A loop, which counts up to a certain value.
         */
        COUNTING,

        /**
         * A loop, which gets executed as long as the expression does not change
         * to false.
         */
        WHILE
    }

    /**
     * The type of the loop.
     */
    private Type type;

    /**
     * The maximum count or the count limit of this loop.
     */
    private int count;

    /**
     * The variable used as runner.
     */
    private ProgramVariable variable;

    /**
     * The expression containing the boolean statement, which keeps the loop
     * going.
     */
    private Expression expr;

    /**
     * Flag indicating, that the loop condition is checked in a seperate thread.
     */
    private boolean checkConditionInSeperateThread;

    /**
     * Join point descriptions of the advised methods.
     */
    private static JoinPoint.StaticPart setTypeAndCheckConditionPoint;
    private static JoinPoint.StaticPart setCountAndTypePoint;
    private static JoinPoint.StaticPart setExpressionAndTypePoint;
    private static JoinPoint.StaticPart setTypePoint;
    private static JoinPoint.StaticPart setCountPoint;
    private static JoinPoint.StaticPart setVariablePoint;
    private static JoinPoint.StaticPart setExpressionPoint;
    private static JoinPoint.StaticPart setCheckConditionInSeperateThreadPoint;

    static {
        // The join point descriptions must exist before any setter builds its join point, so they
        // are filled once when the class loads.
        initJoinPoints();
    }

    /**
     * Constructor for the loop base object.
     */
    @Inject
    public LoopNode() {
        // A new loop runs forever, with count 0, no variable, an empty expression and the
        // condition checked inline.
        super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
        type = Type.FOREVER;
        count = 0;
        variable = null;
        expr = new Expression();
        checkConditionInSeperateThread = false;
        nodeTypeName = LanguagePack.getCommandNamesResource().Loop();
    }

    /**
     * Sets the type of this loop.
     * 
     * @param type
     *            Type of execution (Loop, while or counting).
     */
    @CompoundProgramChange
    public void setTypeAndCheckCondition(Type type) {
        try {
            // The state array order (node, argument, join point) must match the casts in the
            // closure that runs the body.
            JoinPoint point = Factory.makeJP(setTypeAndCheckConditionPoint, this, this, type);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = type;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Throwables from the advice pass through unchanged instead of being wrapped, though
            // this method declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the counter and type of this loop.
     * 
     * @param count
     *            Maximum count of this loop.
     */
    @CompoundProgramChange
    public void setCountAndType(int count) {
        try {
            JoinPoint point = Factory.makeJP(setCountAndTypePoint, this, this,
                    Conversions.intObject(count));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = Conversions.intObject(count);
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets the expression and type of this loop.
     * 
     * @param expression
     *            The while expression of this loop.
     */
    @CompoundProgramChange
    public void setExpressionAndType(ExpressionBranchNode expression) {
        try {
            JoinPoint point = Factory.makeJP(setExpressionAndTypePoint, this, this, expression);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = expression;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$SetExpressionAndTypeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of {@link #setTypeAndCheckCondition(Type)}, run by the undo/redo aspect.
     * 
     * @param type
     *            Type of execution (Loop, while or counting).
     */
    static final void setTypeAndCheckCondition_aroundBody0(LoopNode node, Type type, JoinPoint jp) {
        node.setType(type);

        // The separate-thread flag is cleared whenever the type leaves WHILE. The thread form of
        // the script ignores the type and always loops on the expression, so the flag would
        // otherwise turn a forever or counting loop into a while loop.
        if (type != Type.WHILE) {
            node.setCheckConditionInSeperateThread(false);
        }
    }

    /**
     * Body of {@link #setCountAndType(int)}, run by the undo/redo aspect.
     * 
     * @param count
     *            Maximum count of this loop.
     */
    static final void setCountAndType_aroundBody2(LoopNode node, int count, JoinPoint jp) {
        // The count is stored before the type switches to COUNTING. Both nested setters run inside
        // the advice of setCountAndType.
        node.setCount(count);
        node.setTypeAndCheckCondition(Type.COUNTING);
    }

    /**
     * Body of {@link #setExpressionAndType(ExpressionBranchNode)}, run by the
     * undo/redo aspect.
     * 
     * @param expression
     *            The while expression of this loop.
     */
    static final void setExpressionAndTypeBody(LoopNode node, ExpressionBranchNode expression, JoinPoint jp) {
        // The expression is stored first, then the type switches to WHILE. The separate-thread
        // flag is kept because the type stays WHILE.
        node.setExpression(expression);
        node.setTypeAndCheckCondition(Type.WHILE);
    }

    /**
     * Getter for the type of this loop.
     * 
     * @return The type of the loop.
     */
    public Type getType() {
        return type;
    }

    /**
     * Sets the type of this loop.
     * 
     * @param type
     *            Type of execution (Loop, while or counting).
     */
    @ProgramNodeChange
    public void setType(Type type) {
        try {
            JoinPoint point = Factory.makeJP(setTypePoint, this, this, type);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = type;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of {@link #setType(Type)}, run by the undo/redo aspect.
     * 
     * @param type
     *            Type of execution (Loop, while or counting).
     */
    static final void setType_aroundBody6(LoopNode node, Type type, JoinPoint jp) {
        // Setting the same type again is a no-op and sends no text change.
        if (node.type != type) {
            node.type = type;
            node.textHasChanged();
        }
    }

    /**
     * Getter for the maximum count of this loop.
     * 
     * @return Maximum count of this loop.
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the counter of this loop.
     * 
     * @param count
     *            Maximum count of this loop.
     */
    @ProgramNodeChange
    public void setCount(int count) {
        try {
            JoinPoint point = Factory.makeJP(setCountPoint, this, this,
                    Conversions.intObject(count));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = Conversions.intObject(count);
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of {@link #setCount(int)}, run by the undo/redo aspect.
     * 
     * @param count
     *            Maximum count of this loop.
     */
    static final void setCount_aroundBody8(LoopNode node, int count, JoinPoint jp) {
        // Setting the same count again sends no text change.
        if (node.count != count) {
            node.count = count;
            node.textHasChanged();
        }
    }

    /**
     * Getter for the run variable of this loop.
     * 
     * @return The variable used as counter.
     */
    public ProgramVariable getVariable() {
        return variable;
    }

    /**
     * Sets the variable to be used as counter within this loop.
     * 
     * @param variable
     *            Variable.
     */
    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setVariable(Variable variable) {
        // The program entities advice is outermost. It continues into setVariableAdvised, which
        // wraps the body in the undo/redo advice.
        try {
            JoinPoint point = Factory.makeJP(setVariablePoint, this, this, variable);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = variable;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$SetVariableClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of {@link #setVariable(Variable)}, run by the undo/redo aspect.
     * 
     * @param variable
     *            Variable.
     */
    static final void setVariableBody(LoopNode node, Variable variable, JoinPoint jp) {
        // The cast below depends on this check that the variable is a ProgramVariable.
        Defense.isInstanceOf(variable, ProgramVariable.class);
        if (!EqualsUtil.equals(node.variable, variable)) {
            node.variable = (ProgramVariable) variable;
            node.textHasChanged();
        }
    }

    /**
     * Passes {@link #setVariable(Variable)} on to the undo/redo aspect, run by
     * the program entities aspect.
     * 
     * @param variable
     *            Variable.
     */
    static final void setVariableAdvised(LoopNode node, Variable variable, JoinPoint jp) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = node;
            state[1] = variable;
            state[2] = jp;
            aspect.aroundAnnotatedMethod(new LoopNode$SetVariableBodyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets a variable without triggering a change notification.
     * 
     * @param variable
     *            the variable to set
     */
    public void setVariableWithoutChangeNotification(Variable variable) {
        // This skips both aspects, the type check and textHasChanged. A variable that is not a
        // ProgramVariable fails here with ClassCastException.
        this.variable = (ProgramVariable) variable;
    }

    /**
     * Getter for the while expression of this loop.
     * 
     * @return Expression
     */
    @Override
    public ExpressionBranchNode getExpression() {
        // Delegates without a null check, since the constructor creates expr and clone only
        // replaces it with a copy.
        return expr.getExpression();
    }

    /**
     * Sets the entire expression used within this loop.
     * 
     * @param expression
     *            The while expression of this loop.
     */
    @Override
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expression) {
        try {
            JoinPoint point = Factory.makeJP(setExpressionPoint, this, this, expression);
            // Same nesting as setVariable: the entities advice is outside and the undo/redo advice
            // inside.
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = expression;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$SetExpressionClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of {@link #setExpression(ExpressionBranchNode)}, run by the undo/redo
     * aspect.
     * 
     * @param expression
     *            The while expression of this loop.
     */
    static final void setExpressionBody(LoopNode node, ExpressionBranchNode expression, JoinPoint jp) {
        // The expression is replaced inside the existing holder, and only when it differs from the
        // current one.
        if (!EqualsUtil.equals(node.getExpression(), expression)) {
            node.expr.setExpression(expression);
            node.textHasChanged();
        }
    }

    /**
     * Passes {@link #setExpression(ExpressionBranchNode)} on to the undo/redo
     * aspect, run by the program entities aspect.
     * 
     * @param expression
     *            The while expression of this loop.
     */
    static final void setExpressionAdvised(LoopNode node, ExpressionBranchNode expression, JoinPoint jp) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = node;
            state[1] = expression;
            state[2] = jp;
            aspect.aroundAnnotatedMethod(new LoopNode$SetExpressionBodyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the flag indicating that this loop also executed in another
     * thread to check the termination expression.
     * 
     * @return Flag.
     */
    public boolean isCheckConditionInSeperateThread() {
        return checkConditionInSeperateThread;
    }

    /**
     * Sets the flag indicating that this loop also executed in another
     * thread to check the termination expression.
     * 
     * @param checkConditionInSeperateThread
     *            Flag.
     */
    @ProgramNodeChange
    public void setCheckConditionInSeperateThread(boolean checkConditionInSeperateThread) {
        try {
            JoinPoint point = Factory.makeJP(setCheckConditionInSeperateThreadPoint, this, this,
                    Conversions.booleanObject(checkConditionInSeperateThread));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = Conversions.booleanObject(checkConditionInSeperateThread);
            state[2] = point;
            aspect.aroundAnnotatedMethod(new LoopNode$AjcClosure19(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of {@link #setCheckConditionInSeperateThread(boolean)}, run by the
     * undo/redo aspect.
     * 
     * @param checkConditionInSeperateThread
     *            Flag.
     */
    static final void setCheckConditionInSeperateThread_aroundBody18(LoopNode node,
            boolean checkConditionInSeperateThread, JoinPoint jp) {
        // Only an actual change of the flag sends a text change.
        if (node.checkConditionInSeperateThread != checkConditionInSeperateThread) {
            node.checkConditionInSeperateThread = checkConditionInSeperateThread;
            node.textHasChanged();
        }
    }

    /**
     * Returns a clone of this loop.
     * 
     * @return This loop entire behaviour will be copied to the returned object.
     */
    @Override
    public LoopNode clone() {
        // Expression and variable are cloned, so edits to the copy do not reach this loop. Type,
        // flag and count are plain values.
        LoopNode out = (LoopNode) super.clone();
        out.expr = this.expr.clone();
        out.type = this.type;
        out.checkConditionInSeperateThread = this.checkConditionInSeperateThread;
        if (this.variable != null) {
            out.variable = this.variable.clone();
        } else {
            out.variable = null;
        }
        out.count = this.count;
        return out;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        switch (type) {
            case FOREVER:
                return LanguagePack.getCommandNamesResource().Loop();
            case COUNTING:
                return LanguagePack.getCommandNamesResource().loopExactlyXTimes(this.count);
            case WHILE:
                if (expr == null) {
                    return LanguagePack.getCommandNamesResource().loopMissingExpression();
                } else {
                    return LanguagePack.getCommandNamesResource().loopWhileExpressionIsTrue(expr.toString());
                }
            default:
                return "UnknownWhileNode";
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class< ? extends CommandPanel<LoopNode>> getCardClass() {
        return LoopCard.class;
    }

    /**
     * Generates the script code expressing this loop.
     * 
     * @param sw
     *            The writer that should be used to create the script.
     * 
     * @return The given writer.
     */
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter sw) {
        scriptBegin(sw);

        sw.writeProgramLabel(this);

        // Inline form: the condition is tested at the top of every iteration.
        if (!checkConditionInSeperateThread) {
            // Writes the code that is used to initate the loop.
            switch (type) {
                case FOREVER:
                    sw.whileTrue();
                    break;
                case COUNTING:
                    // COUNTING needs a variable. The counter starts at 0 and the test is strict,
                    // so a count of 3 runs the body for 0, 1 and 2.
                    sw.assign(getVariable().getScriptName(), "0");
                    sw.whileCondition(getVariable().getScriptName() + " < " + count);
                    break;
                case WHILE:
                    sw.whileCondition(expr.getScriptCodeText());
                    break;
                default:
                    break;
            }

            // Writes the code contained in the loop.
            sw.writeChildren(children);

            // writes the increasing of a variable.
            if (type == Type.COUNTING) {
                // The increment comes after the children, so the body sees the value before it is
                // raised.
                sw.incrementVariable(getVariable().getScriptName());
            }

            // Ending bracket.
            sw.end();
        } else {
            // The node id keeps the names unique per loop. For example, id 7 gives Thread_while_7
            // and thread_handler_7.
            int id = this.getId();

            // creates a new thread to run.
            sw.defineThread("Thread_while_" + id);

            // Writes the code which gets executed within this loop.
            sw.whileTrue();
            // The thread body repeats the children without any condition. The first end closes the
            // loop and the second closes the thread definition.
            sw.writeChildren(children);
            sw.end();
            sw.end();

            // Starts the thread running the loop body if the condition holds.
            sw.ifCondition(expr.getScriptCodeText());
            // The thread only starts if the condition holds at entry. Otherwise the body never
            // runs.
            sw.globalVariable("thread_handler_" + id, "run Thread_while_" + id + "()");

            // Waits as long as the while expression holds.
            sw.whileCondition(expr.getScriptCodeText());
            // The caller polls the condition once per sync and kills the thread when it turns
            // false. The kill can land in the middle of an iteration.
            sw.sync();
            sw.end();

            // Kills the thread running the loop body.
            sw.killThread("thread_handler_" + id);
            // Closes the if opened before the thread start.
            sw.end();
        }
        
        scriptEnd(sw);
        return sw;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ProgramNode> computeNodeToExecuteAfterComletingThisChild(ProgramNode child) {
        // After any child but the last, the parent class decides the next node. After the last
        // child, control returns to the loop itself, which tests again.
        int nextIndex = this.getIndex(child) + 1;
        if (nextIndex < getChildCount()) {
            Set<ProgramNode> ret = super.computeNodeToExecuteAfterComletingThisChild(child);
            return ret;
        }
        HashSet<ProgramNode> ret = new HashSet<ProgramNode>();
        ret.add(this);
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ProgramNode> computeNextExecutionNodes() {
        Set<ProgramNode> ret = new HashSet<ProgramNode>();
        // Either branch is possible: entering the body at its first child, or leaving the loop to
        // what the parent runs after it. An empty loop yields only the exit.
        ProgramNode child = (ProgramNode) this.getFirstChild();
        if (child != null) {
            ret.add(child);
        }
        ProgramNode myparent = (ProgramNode) this.getParent();
        // A loop with no parent can only enter its body.
        if (myparent != null) {
            Set<ProgramNode> nextSets = myparent.computeNodeToExecuteAfterComletingThisChild(this);
            ret.addAll(nextSets);
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUndefined() {
        // Only WHILE loops depend on the expression. An undefined expression marks them undefined
        // whatever the rest of the node says.
        if ((this.getType() == LoopNode.Type.WHILE)
            && this.getExpression().isUndefined()) {
            return true;
        }
        return super.isUndefined();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void getInternalProgramEntities(Collection<Object> programEntities) {
        if (expr != null) {
            this.expr.getExpression().getProgramEntities(programEntities);
        }
        // The variable is reported whatever the loop type.
        programEntities.add(variable);
        super.getInternalProgramEntities(programEntities);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean doSubstituteReference(Object original, Object substitute) {
        boolean result = false;
        // Either the expression or the variable can report a substitution. The variable is
        // replaced only when it is the same object as the original and the substitute is a
        // ProgramVariable.
        result |= expr == null ? false : this.expr.getExpression().substituteReference(original, substitute);
        if (this.variable == original && substitute instanceof ProgramVariable) {
            variable = (ProgramVariable) substitute;
            result = true;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
        // Every call makes and registers a fresh loop variable.
        ProgramVariable newVariable = entityFactory.createLoopVariable();
        namingService.registerNamedEntity(newVariable);
        if (getExpression() != null) {
            // References to the old variable are moved first, because getVariable still returns
            // the old one until the next line swaps it in.
            getExpression().substituteReference(getVariable(), newVariable);
        }
        // The swap goes around the aspects, so it sends no change notification and records no undo
        // step.
        this.setVariableWithoutChangeNotification(newVariable);
        super.updateProgramCounters(entityFactory, namingService);
    }

    /**
     * Creates the join point descriptions of the advised methods.
     */
    private static void initJoinPoints() {
        // Each signature must match the name, parameter type and parameter name of the public
        // setter whose join point it describes.
        Factory factory = new Factory("LoopNode.java", LoopNode.class);
        setTypeAndCheckConditionPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTypeAndCheckCondition", "gui.program.LoopNode",
                "gui.program.LoopNode$Type", "type", "", "void"), 40);
        setCountAndTypePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCountAndType", "gui.program.LoopNode", "int", "count", "", "void"), 48);
        setExpressionAndTypePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpressionAndType", "gui.program.LoopNode",
                "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 54);
        setTypePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setType", "gui.program.LoopNode", "gui.program.LoopNode$Type", "type", "",
                "void"), 64);
        setCountPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCount", "gui.program.LoopNode", "int", "count", "", "void"), 76);
        setVariablePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setVariable", "gui.program.LoopNode", "gui.program.Variable", "variable",
                "", "void"), 89);
        setExpressionPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpression", "gui.program.LoopNode",
                "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 107);
        setCheckConditionInSeperateThreadPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCheckConditionInSeperateThread", "gui.program.LoopNode", "boolean",
                "checkConditionInSeperateThread", "", "void"), 119);
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable leave without being declared. The return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
