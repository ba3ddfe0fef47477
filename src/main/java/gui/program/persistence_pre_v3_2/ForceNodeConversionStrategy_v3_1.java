/*
 * Reads force program nodes from a persisted program; marshal writes nothing. unmarshal creates a
 * builder per call. The builder takes an emptied ForceNode from the EntityFactory and scans the
 * default node of the gui.program.ForceNode element. It copies the feature reference, wrench,
 * limit arrays, selection vector and force type onto the node. The force type is stored as a
 * string and mapped back to the enum through the static two-way table at the end of the class.
 * Aliases are supplied only for reading.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.viewfacade.program.ForceType;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ForceNode;
import gui.program.services.GeomFeatureReference;

import java.util.Collections;
import java.util.Map;

public class ForceNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ForceNode> {

  private final EntityFactory entityFactory;

  public ForceNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(ForceNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(ForceNode node, PersistWriter writer) {
    // not needed
  }

  @Override
  public ForceNode unmarshal(PersistReader reader) {
    return new ForceNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends ForceNode>> getClassAliases(boolean forMarshalling) {
    if (forMarshalling) {
      return Collections.emptyMap();
    }
    return Collections.singletonMap("gui.program.ForceNode", ForceNode.class);
  }


  private class ForceNodeBuilder extends LegacyProgramNodeBuilder<ForceNode> {
    /**
     * Child element names read inside the default node; each one feeds exactly one setter in
     * tryReadFromChildNode.
     */
    private static final String TYPE = "type";
    private static final String FORCE_MODE_WRENCH = "force_mode_wrench";
    private static final String LIMITS_FORCE = "limits_force";
    private static final String LIMITS_MOTION = "limits_motion";
    private static final String SELECTION_VECTOR = "selection_vector";
    private static final String FEATURE_REFERENCE = "feature_reference";

    protected ForceNodeBuilder(PersistReader reader) {
      super(ForceNode.class, reader);
    }

    @Override
    protected ForceNode createNode() {
      ForceNode result = entityFactory.createForceNode();
      // Children the factory attached are removed before reading, so the node starts with none.
      result.removeAllChildren();
      return result;
    }

    @Override
    public boolean tryReadFromChildNode(ForceNode node, PersistReader reader) {
      // Elements with any other name return false and are left unhandled by this builder.
      if (!EqualsUtil.equals("gui.program.ForceNode", reader.getNodeName())) {
        return false;
      }
      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          String nodeName = reader.getNodeName();
          // Children are matched by name in any order, and unrecognised names are visited and
          // skipped.
          if (EqualsUtil.equals(FEATURE_REFERENCE, nodeName)) {
            GeomFeatureReference reference =
                reader.convertContainedValue(GeomFeatureReference.class);
            node.setFeatureReference(reference);
          } else if (EqualsUtil.equals(FORCE_MODE_WRENCH, nodeName)) {
            node.setWrenchVector(reader.getDoubleArrayValue());
          } else if (EqualsUtil.equals(LIMITS_FORCE, nodeName)) {
            // The stored limits_force array becomes the force-control speed limits, and
            // limits_motion below becomes the motion-control error limits.
            node.setForceControlSpeedLimits(reader.getDoubleArrayValue());
          } else if (EqualsUtil.equals(LIMITS_MOTION, nodeName)) {
            node.setMotionControlErrorLimits(reader.getDoubleArrayValue());
          } else if (EqualsUtil.equals(SELECTION_VECTOR, nodeName)) {
            node.setSelectionVector(reader.getIntegerArrayValue());
          } else if (EqualsUtil.equals(TYPE, nodeName)) {
            // The stored string is turned back into the enum through FORCE_TYPE_NAMES; for example
            // FORCE_TYPE_POINT yields ForceType.POINT.
            node.setForceType(FORCE_TYPE_NAMES.getKey(reader.getStringValue()));
          }
          reader.moveToParentNode();
        }
        moveOutOfDefaultNode(reader);
        return true;
      }
      return true;
    }
  }

  /**
   * Two-way table between the four force types and their stored strings, built during class
   * initialization, which precedes any use by a builder.
   */
  private static final BijectiveEnumMap<ForceType, String> FORCE_TYPE_NAMES =
      new BijectiveEnumMap<ForceType, String>(ForceType.class)
          .put(ForceType.SIMPLE, "FORCE_TYPE_SIMPLE").put(ForceType.FRAME, "FORCE_TYPE_FRAME")
          .put(ForceType.POINT, "FORCE_TYPE_POINT").put(ForceType.MOTION, "FORCE_TYPE_MOTION")
          .seal();

}
