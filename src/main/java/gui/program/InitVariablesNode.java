package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.InitVariablesCard;
import gui.tools.LanguagePack;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Program node for initializing variables. Edits made through this node act on
 * the currently selected variable.
 */
public class InitVariablesNode extends ProgramNode implements Serializable, ExpressionNodeProperty
{
	private static final long serialVersionUID = 111555511155L;
	/**
	 * Not serialized, so after deserialization no variable is selected until setCurrentVariable is
	 * called.
	 */
	private transient Variable currentVariable = null;

	/**
	 * Creates node with default name
	 */
	@Inject
	InitVariablesNode()
	{
		nodeTypeName = LanguagePack.getCommandNamesResource().initVariables();
	}

	/**
	 * Valid only as a top-level node or in the pre-program section.
	 */
	@Override
	public boolean isOfSort(ProgramNodeSort sort)
	{
		switch (sort)
		{
			case TOP_LEVEL: return true;
			case PRE_PROGRAM: return true;
			default: return false;
		}
	}

	/**
	 * Selecting first matters because the single-argument setters act on whichever variable is
	 * current. The selection and the edit then go through as one compound change.
	 */
	@CompoundProgramChange
	public void clearInitExpression(Variable selectedVariable)
	{
		setCurrentVariable(selectedVariable);
		setInitExpression(new ExpressionBranchNode());
	}

	@CompoundProgramChange
	public void setVariableName(Variable selectedVariable, String name)
	{
		setCurrentVariable(selectedVariable);
		setVariableName(name);
	}

	@CompoundProgramChange
	public void setPrefersPersistentValue(Variable selectedVariable, boolean prefersPersistentValue)
	{
		setCurrentVariable(selectedVariable);
		setPrefersPersistentValue(prefersPersistentValue);
	}

	public void setCurrentVariable(Variable selectedVariable)
	{
		currentVariable = selectedVariable;
	}

	@ProgramNodeChange
	public void setInitExpression(ExpressionBranchNode expression)
	{
		// Does nothing when no variable is selected or the expression is unchanged, so re-setting
		// an equal value makes no edit.
		if (currentVariable != null && !EqualsUtil.equals(currentVariable.getInitializeExpression().getExpression(), expression))
		{
			currentVariable.getInitializeExpression().setExpression(expression);
		}
	}

	public ExpressionBranchNode getInitExpression()
	{
		if (currentVariable != null && currentVariable.hasInitExpression())
		{
			return currentVariable.getInitializeExpression().getExpression();
		}

		// Returns a fresh empty expression instead of null. Writing to it does not reach any
		// variable.
		return new ExpressionBranchNode();
	}

	public String getVariableName()
	{
		// Requires a selected variable, as do the name and persistence accessors.
		return currentVariable.getName();
	}

	@ProgramNodeChange
	public void setVariableName(String name)
	{
		if (!EqualsUtil.equals(currentVariable.getName(), name))
		{
			currentVariable.setName(name);
		}
	}

	public boolean getPrefersPersistentValue()
	{
		return currentVariable.prefersPersistentValue();
	}

	@ProgramNodeChange
	public void setPrefersPersistentValue(boolean prefersPersistentValue)
	{
		if (currentVariable.prefersPersistentValue() != prefersPersistentValue)
		{
			currentVariable.setPrefersPersistentValue(prefersPersistentValue);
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
	 * Expression edits from the text field go to the selected variable's initialization
	 * expression.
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
}
