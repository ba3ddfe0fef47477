/*
 * Converts a force program node to persisted form and back. The force type becomes a "type"
 * attribute through a fixed table that maps each enum constant to a name. The feature reference
 * and four numeric vectors become named child elements. Reading builds a factory-made node with
 * its default children removed, applies the type attribute, and then passes each child element to
 * tryReadFromChildNode, which dispatches on the element name.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.program.ForceType;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ForceNode;
import gui.program.services.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ForceNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ForceNode>
{
  private final static String TYPE = "type";

  private final static String SELECTION = "selection";
  private final static String WRENCH = "wrench";

  private final static String LIMITS_FORCE = "limitsForce";
  private final static String LIMITS_MOTION = "limitsMotion";

  private final static String GEOM_FEATURE_REFERENCE = "feature";

  /**
   * Two-way table between enum constants and their persisted names. For example, ForceType.FRAME
   * is written as "Frame", and reading "Frame" gives back FRAME, so the stored text differs in
   * case from the constant names.
   */
  private final static BijectiveEnumMap<ForceType, String> FORCE_TYPE_NAMES =
    new BijectiveEnumMap<ForceType, String>(ForceType.class)
      .put(ForceType.SIMPLE, "Simple")
      .put(ForceType.FRAME, "Frame")
      .put(ForceType.POINT, "Point")
      .put(ForceType.MOTION, "Motion")
      .seal();

  private final EntityFactory entityFactory;

  public ForceNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(ForceNode.class);
    this.entityFactory = entityFactory;
  }

  @Override public void writeToAttributes(ForceNode node, PersistWriter writer)
  {
    writer.addAttribute(TYPE, FORCE_TYPE_NAMES.getValue(node.getForceType()));
  }

  @Override public void writeToChildNodes(ForceNode node, PersistWriter writer)
  {
    // The feature reference is written as a nested value and the four vectors as value attributes
    // of their own elements. tryReadFromChildNode reads each back with the matching array type:
    // int for the selection vector and double for the other three.
    writer.writeNodeWithValue(GEOM_FEATURE_REFERENCE, node.getFeatureReference());
    writer.createNodeWithValueAttribute(SELECTION, node.getSelectionVector());
    writer.createNodeWithValueAttribute(WRENCH, node.getWrenchVector());
    writer.createNodeWithValueAttribute(LIMITS_FORCE, node.getForceControlSpeedLimits());
    writer.createNodeWithValueAttribute(LIMITS_MOTION, node.getMotionControlErrorLimits());
  }

  @Override protected ForceNode createNode(PersistReader reader)
  {
    // drop the children the entity factory adds, they are read from the persisted data
    ForceNode result = entityFactory.createForceNode();
    result.removeAllChildren();
    return result;
  }

  @Override public void readFromAttributes(ForceNode node, PersistReader reader)
  {
    node.setForceType(FORCE_TYPE_NAMES.getKey(reader.getStringAttribute(TYPE)));
  }

  /**
   * Returns true only when the element name matches one of the five children that
   * writeToChildNodes writes. For any other name the node is left unchanged and false is returned.
   */
  @Override public boolean tryReadFromChildNode(ForceNode node, PersistReader reader)
  {
    String nodeName = reader.getNodeName();
    if (EqualsUtil.equals(GEOM_FEATURE_REFERENCE, nodeName))
    {
      GeomFeatureReference r = reader.convertContainedValue(GeomFeatureReference.class);
      node.setFeatureReference(r);
    }
    else if (EqualsUtil.equals(SELECTION, nodeName))
    {
      int[] tmp = reader.getIntegerArrayValueAttribute();
      node.setSelectionVector(tmp);
    }
    else if (EqualsUtil.equals(WRENCH, nodeName))
    {
      double[] tmp = reader.getDoubleArrayValueAttribute();
      node.setWrenchVector(tmp);
    }
    else if (EqualsUtil.equals(LIMITS_FORCE, nodeName))
    {
      double[] tmp = reader.getDoubleArrayValueAttribute();
      node.setForceControlSpeedLimits(tmp);
    }
    else if (EqualsUtil.equals(LIMITS_MOTION, nodeName))
    {
      double[] tmp = reader.getDoubleArrayValueAttribute();
      node.setMotionControlErrorLimits(tmp);
    }
    else
    {
      return false;
    }
    return true;
  }

  public Map<String, Class<? extends ForceNode>> getTypeAliases(boolean forMarshalling)
  {
    return Collections.singletonMap("Force", ForceNode.class);
  }
}
