/*
 * Saves an I/O expression node as a child node named pin that carries its pin reference, and
 * rebuilds it from that child under the alias ExpressionIO.
 */
package gui.program.expression.persistence;

import com.ur.view.domain.program.expression.ExpressionIONode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.PinReference;

import java.util.Collections;
import java.util.Map;

public class ExpressionIONodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionIONode>
{
  private final static String PIN_NODE = "pin";

  public ExpressionIONodeConversionStrategy()
  {
    super(ExpressionIONode.class);
  }

  @Override
  public void marshal(ExpressionIONode node, PersistWriter writer)
  {
    writer.writeNodeWithValue(PIN_NODE, node.getPinReference());
  }

  @Override
  public ExpressionIONode unmarshal(PersistReader reader)
  {
    // Null is kept when there is no child node, so the node is then built with a null pin
    // reference.
    PinReference reference = null;

    if (reader.hasMoreNodes())
    {
      reference = reader.readValueFromChildNode(PinReference.class);
    }

    return new ExpressionIONode(reference);
  }

  @Override
  public Map<String, Class<? extends ExpressionIONode>> getClassAliases(boolean forMarshalling)
  {
    // forMarshalling is ignored, so loading and saving share one alias.
    return Collections.singletonMap("ExpressionIO", ExpressionIONode.class);
  }
}
