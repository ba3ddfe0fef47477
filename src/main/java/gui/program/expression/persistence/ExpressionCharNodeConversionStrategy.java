/*
 * Saves a single-character expression node as one attribute named by CHARACTER_ATTRIBUTE and
 * rebuilds it from that attribute under the alias ExpressionChar.
 */
package gui.program.expression.persistence;

import com.ur.view.domain.program.expression.ExpressionCharNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class ExpressionCharNodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionCharNode>
{
  public final static String CHARACTER_ATTRIBUTE = "character";

  public ExpressionCharNodeConversionStrategy()
  {
    super(ExpressionCharNode.class);
  }

  @Override
  public void marshal(ExpressionCharNode toMarshal, PersistWriter writer)
  {
    char character = toMarshal.getCharacter();
    // The character is stored as an attribute rather than a child node, so unmarshal reads it back
    // with getCharAttribute under the same public key.
    writer.addAttribute(CHARACTER_ATTRIBUTE, character);
  }

  @Override
  public ExpressionCharNode unmarshal(PersistReader reader)
  {
    return new ExpressionCharNode(reader.getCharAttribute(CHARACTER_ATTRIBUTE));
  }

  @Override
  public Map<String, Class<? extends ExpressionCharNode>> getClassAliases(boolean forMarshalling)
  {
    // The same alias is returned whether or not forMarshalling is set.
    return Collections.singletonMap("ExpressionChar", ExpressionCharNode.class);
  }
}
