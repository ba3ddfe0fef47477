/*
 * Saves a geometric-feature expression node as a child node named feature that holds its feature
 * reference. On loading, the node gets a null reference when that child is absent.
 */
package gui.program.expression.persistence;

import com.ur.view.domain.program.expression.ExpressionGeomFeatureNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.services.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ExpressionGeomFeatureNodeConversionStrategy
  extends ConversionStrategyTemplate<ExpressionGeomFeatureNode>
{

  private final static String FEATURE_REFERENCE_NODE = "feature";

  public ExpressionGeomFeatureNodeConversionStrategy()
  {
    super(ExpressionGeomFeatureNode.class);
  }

  @Override
  public void marshal(ExpressionGeomFeatureNode node, PersistWriter writer)
  {
    writer.writeNodeWithValue(FEATURE_REFERENCE_NODE, node.getReference());
  }

  @Override
  public ExpressionGeomFeatureNode unmarshal(PersistReader reader)
  {
    // Stays null when the saved node has no child, so such input loads as a node with a null
    // feature reference.
    GeomFeatureReference reference = null;

    if (reader.hasMoreNodes())
    {
      reference = reader.readValueFromChildNode(GeomFeatureReference.class);
    }

    final ExpressionGeomFeatureNode result = new ExpressionGeomFeatureNode();
    // The reference is set through initialSetFeatureReference on a freshly constructed node rather
    // than passed to a constructor.
    result.initialSetFeatureReference(reference);

    return result;
  }

  @Override
  public Map<String, Class<? extends ExpressionGeomFeatureNode>> getClassAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("ExpressionGeomFeature", ExpressionGeomFeatureNode.class);
  }
}
