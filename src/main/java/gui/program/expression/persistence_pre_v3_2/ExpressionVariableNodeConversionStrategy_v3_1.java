/*
 * Reads an old expression variable node by converting its variable child into a Variable and
 * building an ExpressionVariableNode around it. When reading, the old gui.program.expression class
 * name is accepted as an alias.
 */
package gui.program.expression.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionVariableNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.Variable;

import java.util.Collections;
import java.util.Map;

public class ExpressionVariableNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ExpressionVariableNode>
{
	public ExpressionVariableNodeConversionStrategy_v3_1()
	{
		super(ExpressionVariableNode.class);
	}
	
	@Override
	public void marshal(ExpressionVariableNode node, PersistWriter writer)
	{

	}

	@Override
	public ExpressionVariableNode unmarshal(PersistReader reader)
	{
		// Stays null without a variable child, and the node is then built around null.
		Variable variable = null;

		while(reader.hasMoreNodes())
		{
			reader.moveToChildNode();

			String nodeName = reader.getNodeName();

			// The reader converts the child's contents into a Variable; a later duplicate child
			// overwrites an earlier one.
			if(EqualsUtil.equals("variable", nodeName))
				variable = reader.convertContainedValue(Variable.class);

			reader.moveToParentNode();
		}

		ExpressionVariableNode result = new ExpressionVariableNode(variable);

		return result;
	}

	@Override
	public Map<String, Class<? extends ExpressionVariableNode>> getClassAliases(final boolean forMarshalling)
	{
		if(!forMarshalling)
		{
			// Only reading maps the old fully qualified name; writing defers to the template's
			// aliases.
			return Collections.<String, Class<? extends ExpressionVariableNode>>singletonMap("gui.program.expression.ExpressionVariableNode", ExpressionVariableNode.class);
		}
		else
		{
			return super.getTypeAliases(forMarshalling);
		}
	}
}
