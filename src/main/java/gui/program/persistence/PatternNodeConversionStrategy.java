/*
 * Persists pattern nodes. The pattern type (stored as "dimensionality") and three axis counts are
 * written as attributes, and a counter variable and a pattern pose variable as child nodes.
 * Reading mirrors writing attribute for attribute, and child nodes are matched by name. Unlike the
 * loop, main program, move and pallet strategies, creation returns the factory's node without
 * clearing its children.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.PatternNode.Type;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

public class PatternNodeConversionStrategy extends ProgramNodeConversionStrategyBase<PatternNode> {
  private static final String DIMENSIONALITY = "dimensionality";
  private static final String FIRST_AXIS_COUNT = "firstAxisCount";
  private static final String SECOND_AXIS_COUNT = "secondAxisCount";
  private static final String THIRD_AXIS_COUNT = "thirdAxisCount";
  private static final String COUNTER_VARIABLE = "counterVariable";
  private static final String PATTERN_POSE_VARIABLE = "patternPoseVariable";

  /**
   * Each of the seven types has its own stored name, including the obsolete square and box
   * variants, so a stored "SquareObsolete" reads back as SQUARE_OBSOLETE and not as SQUARE.
   */
  private static final BijectiveEnumMap<Type, String> TYPE_NAMES = new BijectiveEnumMap<Type, String>(Type.class)
      .put(Type.UNDEFINED, "Undefined")
      .put(Type.LIST, "List")
      .put(Type.LINE, "Line")
      .put(Type.SQUARE_OBSOLETE, "SquareObsolete")
      .put(Type.BOX_OBSOLETE, "BoxObsolete")
      .put(Type.SQUARE, "Square")
      .put(Type.BOX, "Box")
      .seal();
  private final EntityFactory entityFactory;

  public PatternNodeConversionStrategy(EntityFactory entityFactory) {
    super(PatternNode.class);
    this.entityFactory = entityFactory;
  }
  
  @Override
  public void writeToAttributes(PatternNode pattern, PersistWriter writer) {
    // All three counts are written for every type, so a line pattern still stores its second and
    // third axis counts.
    writer.addAttribute(DIMENSIONALITY, TYPE_NAMES.getValue(pattern.getDimensionality()));
    writer.addAttribute(FIRST_AXIS_COUNT, pattern.getFirstAxisCount());
    writer.addAttribute(SECOND_AXIS_COUNT, pattern.getSecondAxisCount());
    writer.addAttribute(THIRD_AXIS_COUNT, pattern.getThirdAxisCount());
  }
  
  @Override
  public void writeToChildNodes(PatternNode pattern, PersistWriter writer) {
    writer.writeNodeWithValue(COUNTER_VARIABLE, pattern.getCounterVariable());
    writer.writeNodeWithValue(PATTERN_POSE_VARIABLE, pattern.getPatternPoseVariable());
  }

  @Override
  protected PatternNode createNode(PersistReader reader) {
    return entityFactory.createPatternNode();
  }
  
  @Override
  public void readFromAttributes(PatternNode pattern, PersistReader reader) {
    pattern.setDimensionality(TYPE_NAMES.getKey(reader.getStringAttribute(DIMENSIONALITY)));
    // Each count is restored regardless of dimensionality, matching the unconditional write.
    pattern.setFirstAxisCount(reader.getIntegerAttribute(FIRST_AXIS_COUNT));
    pattern.setSecondAxisCount(reader.getIntegerAttribute(SECOND_AXIS_COUNT));
    pattern.setThirdAxisCount(reader.getIntegerAttribute(THIRD_AXIS_COUNT));
  }

  @Override
  public boolean tryReadFromChildNode(PatternNode pattern, PersistReader reader) {
    String nodeName = reader.getNodeName();
    // Both children hold program variables and are told apart only by node name; any other name
    // returns false.
    if (EqualsUtil.equals(COUNTER_VARIABLE, nodeName)) {
      pattern.setCounterVariable(reader.convertContainedValue(ProgramVariable.class));
    } else if (EqualsUtil.equals(PATTERN_POSE_VARIABLE, nodeName)) {
      pattern.setPatternPoseVariable(reader.convertContainedValue(ProgramVariable.class));
    } else {
      return false;
    }
    return true;
  }

  @Override
  public Map<String, Class<? extends PatternNode>> getTypeAliases(boolean forMarshalling) {
    return Collections.singletonMap("Pattern", PatternNode.class);
   }
}
