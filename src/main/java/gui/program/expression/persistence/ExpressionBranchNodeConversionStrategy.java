/*
 * Saves and restores an expression branch as the ordered list of its child expression nodes.
 * marshal writes each child as a nested node, and unmarshal rebuilds them in the same order under
 * the alias ExpressionBranch.
 */
package gui.program.expression.persistence;

import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.domain.program.expression.ExpressionNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class ExpressionBranchNodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionBranchNode>
{

  public ExpressionBranchNodeConversionStrategy()
  {
    super(ExpressionBranchNode.class);
  }

  @Override
  public void marshal(ExpressionBranchNode node,
                      PersistWriter writer)
  {
    for (Iterator<ExpressionNode> i = node.iterator(); i.hasNext(); )
    {
      ExpressionNode expressionNode = i.next();
      // Children are written in iterator order, which unmarshal relies on to rebuild the same
      // sequence; an empty branch writes no children.
      writer.writeNodeWithValue(expressionNode);
    }
  }

  @Override
  public ExpressionBranchNode unmarshal(PersistReader reader)
  {
    ExpressionBranchNode expressionBranchNode = new ExpressionBranchNode();
    while (reader.hasMoreNodes())
    {
      // Each child is read inside its own node, and moving back to the parent afterwards lets
      // hasMoreNodes test the next sibling.
      reader.moveToChildNode();
      expressionBranchNode.add(reader.convertContainedValue(ExpressionNode.class));
      reader.moveToParentNode();
    }
    return expressionBranchNode;
  }

  @Override
  public Map<String, Class<? extends ExpressionBranchNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionBranch", ExpressionBranchNode.class);
  }

}
