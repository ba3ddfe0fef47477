/*
 * Models a program node that assigns a value to a Variable, taking the value either from an
 * Expression or from a typed prompt to the primary client, and writes it as a global variable in
 * the script. Every public setter goes through AspectJ around-advice: it builds a join point from
 * a static part prepared in ajc$preClinit, packs this, the argument and the join point into a
 * state array, and gives a closure to an aspect. The closure ends in a static _aroundBody method
 * that changes the field and calls textHasChanged only when the value differs. setVariable and
 * setExpression nest two layers: entity-change advice outside, undo/redo advice inside.
 */
package gui.program;

import com.ur.domain.Settings;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.swing.LanguageConfiguration;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.AssignmentCard;
import gui.commandpanels.CommandPanel;
import gui.tools.LanguagePack;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * An assignment (or a simple programming definition or declaration).
 */
public class AssignmentNode extends ProgramNode implements Cloneable, ExpressionNodeProperty {

    /**
     * Decides whether expressionAsString emits the expression's script text or a request to the
     * primary client; isUndefined treats OPERATOR as defined once a variable is set.
     */
    public static enum ValueSource
    {
        EXPRESSION,
        OPERATOR
    }

    /**
     * Picks which request_*_from_primary_client call is written, and which localized type name
     * toString shows when the operator message is empty.
     */
    public static enum OperatorValueType
    {
        BOOLEAN,
        INTEGER,
        FLOAT,
        STRING
    }

    private static final long serialVersionUID = 154L;
    /**
     * Target of the assignment; while it is null, isUndefined returns true and toString shows
     * "...".
     */
    private Variable variable;
    /**
     * The setExpression body, getExpressionText, isUndefined and toString read this field
     * directly, without the null check that getExpression does, so they rely on it being non-null.
     */
    private Expression expr = new Expression();
    private ValueSource valueSource = ValueSource.EXPRESSION;
    private OperatorValueType operatorValueType = OperatorValueType.INTEGER;
    /**
     * Shown in quotes by toString and passed through ScriptWriter.quote into the request call; the
     * setter body stores null as "", so the setter never leaves it null.
     */
    private String assignmentOperatorMessage = "";

    // Join point descriptors used by the woven aspect advice
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        // Must run during class initialization so that every static part exists before a setter
        // passes it to Factory.makeJP.
        ajc$preClinit();
    }

    public AssignmentNode()
    {
        super();
        this.nodeTypeName = LanguagePack.getCommandNamesResource().Assignment();
    }

    public Variable getVariable() {
        return this.variable;
    }

    /**
     * Stores directly and skips both aspects and textHasChanged, so no undo step or entity change
     * is recorded.
     */
    public void setVariableWithoutChangeNotification(Variable variable) {
        this.variable = variable;
    }

    /**
     * Dereferences the variable without a check, so it needs a variable to be set;
     * setVariableName's body calls it first.
     */
    public String getVariableName() {
        return getVariable().getName();
    }

    @Override
    public ExpressionBranchNode getExpression() {
        // Recreates an empty Expression if the field is null, so this getter never dereferences
        // null.
        if (expr == null) {
            expr = new Expression();
        }
        return expr.getExpression();
    }

    public ValueSource getValueSource()
    {
        // A null source reads as EXPRESSION and is stored back. isUndefined, toString and
        // expressionAsString read it through this getter.
        if (this.valueSource == null)
        {
            this.valueSource = ValueSource.EXPRESSION;
        }
        return valueSource;
    }

    public OperatorValueType getOperatorValueType()
    {
        return operatorValueType;
    }

    public String getAssignmentOperatorMessage()
    {
        return assignmentOperatorMessage;
    }

    @Override
    public boolean isUndefined() {
        // A missing or undefined variable makes the node undefined whatever the value source is.
        if (getVariable() == null || getVariable().isUndefined())
        {
            return true;
        }

        switch (getValueSource())
        {
            case EXPRESSION:
                return this.expr.isUndefined();
            case OPERATOR:
                return false;
        }
        // Reached only for a ValueSource constant that has no case above.
        return true;
    }
    
    @Override
    public Class<? extends CommandPanel<AssignmentNode>> getCardClass() {
        return AssignmentCard.class;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // The label is always written, but the globalVariable line appears only when the node is
        // defined. An undefined node therefore contributes just its label and the begin/end
        // framing.
        scriptBegin(writer);
        writer.writeProgramLabel(this);
        if (!isUndefined()) {
            writer.globalVariable(getVariable().getScriptName(), expressionAsString());
        }
        scriptEnd(writer);
        return writer;
    }

    private String expressionAsString()
    {
        // Example: OPERATOR with FLOAT and the message Speed? gives
        // request_float_from_primary_client( followed by the quoted message and a closing
        // parenthesis. The inner default also covers STRING.
        switch (getValueSource())
        {
            case EXPRESSION:
                return expr.getScriptCodeText();
            default:
                switch (this.operatorValueType)
                {
                    case BOOLEAN:
                        return "request_boolean_from_primary_client(" + ScriptWriter.quote(this.getAssignmentOperatorMessage()) + ")";
                    case INTEGER:
                        return "request_integer_from_primary_client(" + ScriptWriter.quote(this.getAssignmentOperatorMessage()) + ")";
                    case FLOAT:
                        return "request_float_from_primary_client(" + ScriptWriter.quote(this.getAssignmentOperatorMessage()) + ")";
                    default:
                        return "request_string_from_primary_client(" + ScriptWriter.quote(this.getAssignmentOperatorMessage()) + ")";
                }
        }
    }

    public String getExpressionText() {
        return expr.getText();
    }

    @Override
    protected void getInternalProgramEntities(Collection<Object> objectsInUse) {
        // Collects the entities used by the expression tree, then adds the variable field as it
        // is, so null is added when no variable is set.
        if (this.expr != null) {
            this.expr.getExpression().getProgramEntities(objectsInUse);
        }
        objectsInUse.add(this.variable);
    }
     
    @Override
    @ProgramEntitiesChange
    protected boolean doSubstituteReference(Object existingValue, Object newValue) {
        // Runs the body under ProgramEntitiesChangeAspect; the advice returns an Object, which
        // Conversions.booleanValue turns into the boolean result.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, existingValue, newValue);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] state = new Object[4];
            state[0] = this;
            state[1] = existingValue;
            state[2] = newValue;
            state[3] = point;
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure17(state)
                    .linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked or not, is passed on unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }
    
    @Override
    public AssignmentNode clone() {
        // Only expr is cloned again here, so editing the copy's expression leaves the original's
        // tree alone; the variable reference is not cloned again in this method.
        AssignmentNode result = (AssignmentNode)super.clone();
        if (this.expr != null) {
            result.expr = this.expr.clone();
        }
        return result;
    }

    @Override
    public String toString() {

        // Builds "target ≔ value". Example: no variable and empty expression text give "...≔...";
        // with OPERATOR and the message Speed? the value part becomes 'Speed?'.
        StringBuffer s = new StringBuffer();

        if (getVariable() == null)
        {
            s.append("...");
        }
        else
        {
            s.append(getVariable());            
        }
        // The Japanese language setting uses the ASCII ":=" instead of the single U+2254
        // character.
        if(Settings.getLanguage().equals(LanguageConfiguration.SupportedLanguage.jp))
            s.append(":=");
        else
            s.append("\u2254");
        switch (getValueSource())
        {
            case EXPRESSION:
                if (expr.getText().equals(""))
                {
                	s.append("...");
                }
                else 
                {
                	s.append(expr.getText());
                }
                break;
            case OPERATOR:
                // A null or empty message falls back to the localized name of the operator value
                // type, e.g. INTEGER shows getInteger().
                if (assignmentOperatorMessage != null && !"".equals(assignmentOperatorMessage))
                {
                    s.append("'" + assignmentOperatorMessage +  "'");
                }
                else
                {
                    switch (this.operatorValueType)
                    {
                        case BOOLEAN:
                            s.append(LanguagePack.getCommandNamesResource().getBoolean());
                            break;
                        case INTEGER:
                            s.append(LanguagePack.getCommandNamesResource().getInteger());
                            break;
                        case FLOAT:
                            s.append(LanguagePack.getCommandNamesResource().getFloat());
                            break;
                        case STRING:
                            s.append(LanguagePack.getCommandNamesResource().getString());
                            break;
                    }
                }
                break;
        }
        
        return s.toString();
    }
    
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setVariable(Variable variable) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, variable);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = variable;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure3(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ProgramNodeChange
    @CompoundProgramChange
    public void setVariableName(String newName) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, newName);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = newName;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure5(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @ProgramEntitiesChange
    @ProgramNodeChange
    public void setExpression(ExpressionBranchNode expression) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, expression);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = expression;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure9(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ProgramNodeChange
    public void setValueSource(ValueSource newValueSource) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, newValueSource);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = newValueSource;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure11(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ProgramNodeChange
    public void setOperatorValueType(OperatorValueType newOperatorValueType) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, newOperatorValueType);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = newOperatorValueType;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure13(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ProgramNodeChange
    public void setAssignmentOperatorMessage(String assignmentOperatorMessage) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, assignmentOperatorMessage);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = assignmentOperatorMessage;
            state[2] = point;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure15(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void setVariable_aroundBody0(
            AssignmentNode ajc$this, Variable variable, JoinPoint thisJoinPoint) {
        // An equal value returns without calling textHasChanged, so re-setting the same variable
        // triggers no text update.
        if (!EqualsUtil.equals(ajc$this.getVariable(), variable)) {
            ajc$this.variable = variable;
            ajc$this.textHasChanged();
        }
    }

    static final void setVariable_aroundBody2(
            AssignmentNode ajc$this, Variable variable, JoinPoint thisJoinPoint) {
        try {
            // Inner undo/redo layer; it reuses the join point built by the outer setVariable call,
            // so both aspects see the same join point.
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = ajc$this;
            state[1] = variable;
            state[2] = thisJoinPoint;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void setVariableName_aroundBody4(
            AssignmentNode ajc$this, String newName, JoinPoint thisJoinPoint) {
        // Compares names first, so renaming to the current name does nothing.
        if (!EqualsUtil.equals(ajc$this.getVariableName(), newName)) {
            ajc$this.getVariable().setName(newName);
            ajc$this.textHasChanged();
        }
    }

    static final void setExpression_aroundBody6(
            AssignmentNode ajc$this, ExpressionBranchNode expression,
            JoinPoint thisJoinPoint) {
        // Compares against the current tree in expr; the Expression wrapper is kept and only its
        // tree is replaced.
        if (!EqualsUtil.equals(ajc$this.expr.getExpression(), expression)) {
            ajc$this.expr.setExpression(expression);
            ajc$this.textHasChanged();
        }
    }

    static final void setExpression_aroundBody8(
            AssignmentNode ajc$this, ExpressionBranchNode expression,
            JoinPoint thisJoinPoint) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = ajc$this;
            state[1] = expression;
            state[2] = thisJoinPoint;
            aspect.aroundAnnotatedMethod(new AssignmentNode$AjcClosure7(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void setValueSource_aroundBody10(
            AssignmentNode ajc$this, ValueSource newValueSource,
            JoinPoint thisJoinPoint) {
        // Identity comparison, so setting null when the field is EXPRESSION counts as a change and
        // is stored.
        if (ajc$this.valueSource != newValueSource) {
            ajc$this.valueSource = newValueSource;
            ajc$this.textHasChanged();
        }
    }

    static final void setOperatorValueType_aroundBody12(
            AssignmentNode ajc$this, OperatorValueType newOperatorValueType,
            JoinPoint thisJoinPoint) {
        if (ajc$this.operatorValueType != newOperatorValueType) {
            ajc$this.operatorValueType = newOperatorValueType;
            ajc$this.textHasChanged();
        }
    }

    static final void setAssignmentOperatorMessage_aroundBody14(
            AssignmentNode ajc$this, String assignmentOperatorMessage,
            JoinPoint thisJoinPoint) {
        // Normalizing first makes null and "" equal here, so setting null while the message is
        // already "" triggers no change.
        if (assignmentOperatorMessage == null)
            assignmentOperatorMessage = "";
        if (!EqualsUtil.equals(ajc$this.assignmentOperatorMessage,
                assignmentOperatorMessage)) {
            ajc$this.assignmentOperatorMessage = assignmentOperatorMessage;
            ajc$this.textHasChanged();
        }
    }

    static final boolean doSubstituteReference_aroundBody16(
            AssignmentNode ajc$this, Object existingValue, Object newValue,
            JoinPoint thisJoinPoint) {
        boolean result = false;
        // The expression's substitution result is ORed in first, so a replacement inside the
        // expression makes the result true even when the variable stays.
        result |= ajc$this.expr == null ? false : ajc$this.expr.getExpression()
                .substituteReference(existingValue, newValue);
        // Replaces the variable only on reference identity and only with a Variable; for example,
        // a matching existingValue with a String newValue leaves the variable and the result
        // unchanged.
        if (ajc$this.variable == existingValue && newValue instanceof Variable) {
            ajc$this.variable = (Variable) newValue;
            result = true;
        }
        return result;
    }

    private static void ajc$preClinit() {
        // Each static part describes a method-execution join point with the method's name,
        // declaring type, parameter types and names, and return type; doSubstituteReference's two
        // parameters are joined with colons.
        Factory factory = new Factory("AssignmentNode.java", AssignmentNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setVariable", "gui.program.AssignmentNode", "gui.program.Variable",
                "variable", "", "void"), 44);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setVariableName", "gui.program.AssignmentNode", "java.lang.String",
                "newName", "", "void"), 61);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpression", "gui.program.AssignmentNode",
                "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 78);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setValueSource", "gui.program.AssignmentNode",
                "gui.program.AssignmentNode$ValueSource", "newValueSource", "", "void"), 93);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setOperatorValueType", "gui.program.AssignmentNode",
                "gui.program.AssignmentNode$OperatorValueType", "newOperatorValueType", "", "void"), 105);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAssignmentOperatorMessage", "gui.program.AssignmentNode",
                "java.lang.String", "assignmentOperatorMessage", "", "void"), 117);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "doSubstituteReference", "gui.program.AssignmentNode",
                "java.lang.Object:java.lang.Object", "original:substitute", "", "boolean"), 193);
    }

    // Rethrows any throwable unchecked, as the woven advice may throw undeclared exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape as is. The RuntimeException return
        // type lets callers write throw rethrow(thrown), so their code still type-checks as ending
        // in a throw.
        throw (T) thrown;
    }

}
