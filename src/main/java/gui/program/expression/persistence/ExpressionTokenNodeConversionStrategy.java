/*
 * Saves a token expression node as a single string attribute named by TOKEN_ATTRIBUTE and rebuilds
 * it from that string under the alias ExpressionToken.
 */
package gui.program.expression.persistence;

import com.ur.view.domain.program.expression.ExpressionTokenNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import java.util.Collections;
import java.util.Map;

public class ExpressionTokenNodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionTokenNode>
{
  public final static String TOKEN_ATTRIBUTE = "token";

  public ExpressionTokenNodeConversionStrategy()
  {
    super(ExpressionTokenNode.class);
  }

  @Override
  public void marshal(ExpressionTokenNode node, PersistWriter writer)
  {
    // StringBuilder.append turns whatever getToken returns into its text form. If that is a null
    // reference, the stored text is the four letters null, which unmarshal would read back as a
    // token.
    writer.addAttribute(TOKEN_ATTRIBUTE, new StringBuilder().append(node.getToken()).toString());
  }

  @Override
  public ExpressionTokenNode unmarshal(PersistReader reader)
  {
    return new ExpressionTokenNode(reader.getStringAttribute(TOKEN_ATTRIBUTE));
  }

  @Override
  public Map<String, Class<? extends ExpressionTokenNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionToken", ExpressionTokenNode.class);
  }
}
