/*
 * Saves a variable expression node by writing its Variable as an unnamed nested node, and restores
 * it under the alias ExpressionVariable.
 */
package gui.program.expression.persistence;

import com.ur.view.domain.program.expression.ExpressionVariableNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.Variable;

import java.util.Collections;
import java.util.Map;

public class ExpressionVariableNodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionVariableNode>
{

  public ExpressionVariableNodeConversionStrategy()
  {
    super(ExpressionVariableNode.class);
  }

  @Override
  public void marshal(ExpressionVariableNode node, PersistWriter writer)
  {
    // No node name is passed here, unlike the pin and feature strategies; unmarshal does not check
    // names and just reads the first child.
    writer.writeNodeWithValue(node.getVariable());
  }

  @Override
  public ExpressionVariableNode unmarshal(PersistReader reader)
  {
    // Left null when there is no child node, which gives an expression node without a variable.
    Variable variable = null;

    if (reader.hasMoreNodes())
    {
      variable = reader.readValueFromChildNode(Variable.class);
    }

    return new ExpressionVariableNode(variable);
  }

  @Override
  public Map<String, Class<? extends ExpressionVariableNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionVariable", ExpressionVariableNode.class);
  }
}
