/*
 * Lets a program node edit the initial expression, name and persistence preference of one variable
 * at a time, the one held in the transient currentVariable field. Each mutating public method
 * packs the receiver, its arguments and a JoinPoint into an object array and passes a closure over
 * it to ProgramUndoRedoAspect.aroundAnnotatedMethod. The steps themselves sit in the static
 * _aroundBody methods near the end, which have matching parameters. The variants that take a
 * Variable select it first and then call the one-argument setter, so a compound change wraps a
 * node change. The getters and the one-argument setters act on whichever variable was selected
 * last.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.InitVariablesCard;
import gui.tools.LanguagePack;

import java.io.Serializable;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Program node for initializing variables. Edits made through this node act on
 * the currently selected variable.
 */
public class InitVariablesNode extends ProgramNode implements Serializable, ExpressionNodeProperty
{
	/**
	 * One static join point description per intercepted method, filled by ajc$preClinit in this
	 * order: clearInitExpression, setVariableName(Variable, String),
	 * setPrefersPersistentValue(Variable, boolean), setInitExpression, setVariableName(String),
	 * setPrefersPersistentValue(boolean).
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;

	static {
		// Must run before any instance method builds a JoinPoint, because the static parts stay
		// null until ajc$preClinit assigns them.
		ajc$preClinit();
	}
	private static final long serialVersionUID = 111555511155L;
	/**
	 * Transient, so it is null after deserialization until setCurrentVariable or a Variable-taking
	 * edit selects a variable again; getVariableName, getPrefersPersistentValue and the
	 * one-argument name and persistence setters all need it to be non-null.
	 */
	private transient Variable currentVariable = null;

	/**
	 * Creates node with default name
	 */
	@Inject
	InitVariablesNode()
	{
		// This is the same localized text that toString returns.
		nodeTypeName = LanguagePack.getCommandNamesResource().initVariables();
	}

	@Override
	public boolean isOfSort(ProgramNodeSort sort)
	{
		// The node is allowed at the top level and in the pre-program section; every other sort
		// gives false.
		switch (sort)
		{
			case TOP_LEVEL: return true;
			case PRE_PROGRAM: return true;
			default: return false;
		}
	}

	/**
	 * This is a compound change because its body calls setInitExpression, which is itself an
	 * intercepted node change, so both calls pass through the undo/redo aspect.
	 */
	@CompoundProgramChange
	public void clearInitExpression(Variable selectedVariable)
	{
		try {
			// The array order (receiver, argument, join point) matches the parameter order of
			// clearInitExpression_aroundBody0.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, selectedVariable);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = selectedVariable;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new InitVariablesNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// rethrow$ lets any checked Throwable raised through the aspect leave unchanged,
			// without a throws clause on this method.
			throw rethrow$(undeclared$);
		}
	}

	@CompoundProgramChange
	public void setVariableName(Variable selectedVariable, String name)
	{
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, selectedVariable, name);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = selectedVariable;
			os[2] = name;
			os[3] = point;
			aspect.aroundAnnotatedMethod(new InitVariablesNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@CompoundProgramChange
	public void setPrefersPersistentValue(Variable selectedVariable, boolean prefersPersistentValue)
	{
		try {
			// The boolean is boxed with Conversions.booleanObject because both the JoinPoint and
			// the closure array hold only objects.
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, selectedVariable, Conversions.booleanObject(prefersPersistentValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[4];
			os[0] = this;
			os[1] = selectedVariable;
			os[2] = Conversions.booleanObject(prefersPersistentValue);
			os[3] = point;
			aspect.aroundAnnotatedMethod(new InitVariablesNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * This call is not routed through the undo/redo aspect, so changing the selection alone
	 * records no program change.
	 */
	public void setCurrentVariable(Variable selectedVariable)
	{
		currentVariable = selectedVariable;
	}

	/**
	 * This is a node change rather than a compound one, but it reaches the same
	 * aroundAnnotatedMethod as the Variable-taking edits.
	 */
	@ProgramNodeChange
	public void setInitExpression(ExpressionBranchNode expression)
	{
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, expression);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = expression;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new InitVariablesNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Returns a fresh empty ExpressionBranchNode when nothing is selected or the variable has no
	 * init expression, so callers never receive null.
	 */
	public ExpressionBranchNode getInitExpression()
	{
		if (currentVariable != null && currentVariable.hasInitExpression())
		{
			return currentVariable.getInitializeExpression().getExpression();
		}

		return new ExpressionBranchNode();
	}

	/**
	 * Requires a selected variable; if currentVariable is null, this throws NullPointerException.
	 */
	public String getVariableName()
	{
		return currentVariable.getName();
	}

	@ProgramNodeChange
	public void setVariableName(String name)
	{
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, name);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = name;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new InitVariablesNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean getPrefersPersistentValue()
	{
		return currentVariable.prefersPersistentValue();
	}

	@ProgramNodeChange
	public void setPrefersPersistentValue(boolean prefersPersistentValue)
	{
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.booleanObject(prefersPersistentValue));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(prefersPersistentValue);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new InitVariablesNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public boolean isUndefined()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return LanguagePack.getCommandNamesResource().initVariables();
	}

	/**
	 * The ExpressionNodeProperty hooks delegate to the init-expression accessors, so edits made
	 * through the generic expression field take the same undo path.
	 */
	@Override
	public void setExpression(ExpressionBranchNode e)
	{
		setInitExpression(e);
	}

	@Override
	public ExpressionBranchNode getExpression()
	{
		return getInitExpression();
	}

	@Override
	public boolean isSuppressible()
	{
		return false;
	}

    @Override
    public Class<? extends CommandPanel<InitVariablesNode>> getCardClass()
    {
        return InitVariablesCard.class;
    }

	/**
	 * The variable is selected first because setInitExpression acts only on currentVariable; the
	 * empty ExpressionBranchNode then replaces its expression.
	 */
	static final void clearInitExpression_aroundBody0(InitVariablesNode ajc$this, Variable selectedVariable, JoinPoint point) {
		ajc$this.setCurrentVariable(selectedVariable);
		ajc$this.setInitExpression(new ExpressionBranchNode());
	}

	static final void setVariableName_aroundBody2(InitVariablesNode ajc$this, Variable selectedVariable, String name, JoinPoint point) {
		// The selection stays in place after the call, so later getters report this variable.
		ajc$this.setCurrentVariable(selectedVariable);
		ajc$this.setVariableName(name);
	}

	static final void setPrefersPersistentValue_aroundBody4(InitVariablesNode ajc$this, Variable selectedVariable, boolean prefersPersistentValue, JoinPoint point) {
		ajc$this.setCurrentVariable(selectedVariable);
		ajc$this.setPrefersPersistentValue(prefersPersistentValue);
	}

	static final void setInitExpression_aroundBody6(InitVariablesNode ajc$this, ExpressionBranchNode expression, JoinPoint point) {
		// The write is skipped when nothing is selected, or when EqualsUtil finds the new
		// expression equal to the stored one, so setting an identical expression changes nothing.
		if (ajc$this.currentVariable != null && !EqualsUtil.equals(ajc$this.currentVariable.getInitializeExpression().getExpression(), expression))
		{
			ajc$this.currentVariable.getInitializeExpression().setExpression(expression);
		}
	}

	static final void setVariableName_aroundBody8(InitVariablesNode ajc$this, String name, JoinPoint point) {
		// The name is only written when it differs; setting "a" on a variable already named "a"
		// leaves it untouched.
		if (!EqualsUtil.equals(ajc$this.currentVariable.getName(), name))
		{
			ajc$this.currentVariable.setName(name);
		}
	}

	static final void setPrefersPersistentValue_aroundBody10(InitVariablesNode ajc$this, boolean prefersPersistentValue, JoinPoint point) {
		// The flag is only written when it differs; for example, a current value of true and an
		// argument of true leave the variable as it is.
		if (ajc$this.currentVariable.prefersPersistentValue() != prefersPersistentValue)
		{
			ajc$this.currentVariable.setPrefersPersistentValue(prefersPersistentValue);
		}
	}

	/**
	 * Builds each static part from the method's modifiers, name, declaring type, parameter types,
	 * parameter names and return type.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("InitVariablesNode.java", InitVariablesNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "clearInitExpression", "gui.program.InitVariablesNode", "gui.program.Variable", "selectedVariable", "", "void"), 58);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setVariableName", "gui.program.InitVariablesNode", "gui.program.Variable:java.lang.String", "selectedVariable:name", "", "void"), 65);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPrefersPersistentValue", "gui.program.InitVariablesNode", "gui.program.Variable:boolean", "selectedVariable:prefersPersistentValue", "", "void"), 72);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setInitExpression", "gui.program.InitVariablesNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 84);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setVariableName", "gui.program.InitVariablesNode", "java.lang.String", "name", "", "void"), 113);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPrefersPersistentValue", "gui.program.InitVariablesNode", "boolean", "prefersPersistentValue", "", "void"), 127);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Because T is inferred as an unchecked type at the call sites, any Throwable, checked or
		// not, reaches the caller as it is; the declared RuntimeException is never actually
		// returned.
		throw (T) thrown;
	}
}
