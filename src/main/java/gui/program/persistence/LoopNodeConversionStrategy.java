/*
 * Converts loop nodes to and from persisted form. Each loop stores its type as a name, plus one
 * attribute and one child node that depend on that type. Counting loops store a count and a loop
 * variable. While loops store whether the condition is checked continuously, and their expression.
 * Forever loops store only the type. Reading mirrors writing: the type attribute is read first and
 * decides which other attribute applies, while child nodes are matched by name. New nodes come
 * from the entity factory with their children cleared.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.LoopNode;
import gui.program.LoopNode.Type;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

public class LoopNodeConversionStrategy extends ProgramNodeConversionStrategyBase<LoopNode> {
  private static final String TYPE = "type";
  private static final String COUNT = "count";
  private static final String CHECK_CONTINUOUSLY = "checkContinuously";
  private static final String LOOP_VARIABLE = "loopVariable";
  private static final String EXPRESSION = "expression";

  /**
   * Each loop type has one stored name and the map works in both directions, so a type written as
   * "Counting" reads back as COUNTING.
   */
  private static final BijectiveEnumMap<Type, String> TYPE_NAMES = new BijectiveEnumMap<Type, String>(Type.class)
      .put(Type.FOREVER, "Forever")
      .put(Type.COUNTING, "Counting")
      .put(Type.WHILE, "While")
      .seal();

  private final EntityFactory entityFactory;

  public LoopNodeConversionStrategy(EntityFactory entityFactory) {
    super(LoopNode.class);
    this.entityFactory = entityFactory;
  }
  
  @Override
  public void writeToAttributes(LoopNode loopNode, PersistWriter writer) {
    Type type = loopNode.getType();
    writer.addAttribute(TYPE, TYPE_NAMES.getValue(type));
    
    // Only the attribute that belongs to the type is written; for example, a counting loop with
    // count 5 gives type "Counting" and count 5, with no checkContinuously attribute.
    switch (type) {
    case COUNTING:
      writer.addAttribute(COUNT, loopNode.getCount());
      break;
    case WHILE:
      writer.addAttribute(CHECK_CONTINUOUSLY, loopNode.isCheckConditionInSeperateThread());
      break;
    case FOREVER:
    }
  }

  @Override
  public void writeToChildNodes(LoopNode loopNode, PersistWriter writer) {
    switch (loopNode.getType()) {
    case COUNTING:
      writer.writeNodeWithValue(LOOP_VARIABLE, loopNode.getVariable());
      break;
    case WHILE:
      writer.writeNodeWithValue(EXPRESSION, loopNode.getExpression());
      break;
    case FOREVER:
    }
  }

  @Override
  protected LoopNode createNode(PersistReader reader) {
    LoopNode result = entityFactory.createLoopNode();
    // Clears any children the factory created, so the node starts empty before stored children are
    // read.
    result.removeAllChildren();
    return result;
  }
  
  @Override
  public void readFromAttributes(LoopNode loopNode, PersistReader reader) {
    Type type = TYPE_NAMES.getKey(reader.getStringAttribute(TYPE));
    loopNode.setType(type);
    
    // The stored type name alone picks which attribute is read back, matching the choice made in
    // writeToAttributes.
    switch (type) {
    case COUNTING:
      loopNode.setCount(reader.getIntegerAttribute(COUNT));
      break;
    case WHILE:
      loopNode.setCheckConditionInSeperateThread(reader.getBooleanAttribute(CHECK_CONTINUOUSLY));
      break;
    case FOREVER:
    }
  }
  
  @Override
  public boolean tryReadFromChildNode(LoopNode loopNode, PersistReader reader) {
    String nodeName = reader.getNodeName();
    // Returns true once a loop variable or expression child is consumed and false for any other
    // name; the matching child is applied whatever the loop's type.
    if (EqualsUtil.equals(LOOP_VARIABLE, nodeName)) {
      loopNode.setVariable(reader.convertContainedValue(ProgramVariable.class));
    } else if (EqualsUtil.equals(EXPRESSION, nodeName)) {
      loopNode.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
    } else {
      return false;
    }
    return true;
  }

  @Override
  public Map<String, Class<? extends LoopNode>> getTypeAliases(boolean forMarshalling) {
    // Stored loops are recognised by the alias "Loop".
    return Collections.singletonMap("Loop", LoopNode.class);
  }
}
