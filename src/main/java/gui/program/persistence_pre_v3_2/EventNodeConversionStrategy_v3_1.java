/*
 * Reads event program nodes from a persisted program; marshal writes nothing. unmarshal creates a
 * new builder per call. The builder obtains an EventNode from the EntityFactory, strips its
 * children, and fills its expression from the element named gui.program.EventNode. Aliases are
 * supplied only for reading and map that stored name to EventNode.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.EventNode;

import java.util.Collections;
import java.util.Map;

public class EventNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<EventNode> {

  private final EntityFactory entityFactory;

  public EventNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(EventNode.class);
    this.entityFactory = entityFactory;
  }

  @Override
  public void marshal(EventNode node, PersistWriter writer) {
    // not needed
  }

  @Override
  public EventNode unmarshal(PersistReader reader) {
    return new EventNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends EventNode>> getClassAliases(boolean forMarshalling) {
    if (forMarshalling) {
      return Collections.emptyMap();
    }
    return Collections.singletonMap("gui.program.EventNode", EventNode.class);
  }

  private class EventNodeBuilder extends LegacyProgramNodeBuilder<EventNode> {

    private static final String EXPRESSION = "expression";

    public EventNodeBuilder(PersistReader reader) {
      super(EventNode.class, reader);
    }

    @Override
    protected EventNode createNode() {
      EventNode newnode = entityFactory.createEventNode();
      // Any children the factory attached are dropped here, before any reading happens, so the
      // node starts with none.
      newnode.removeAllChildren();
      return newnode;
    }

    @Override
    public boolean tryReadFromChildNode(EventNode node, PersistReader reader) {
      // Only the element with this exact name is handled; returning false leaves every other
      // element to be handled elsewhere.
      if (!EqualsUtil.equals("gui.program.EventNode", reader.getNodeName())) {
        return false;
      }

      if (moveToDefaultNode(reader)) {
        while (reader.hasMoreNodes()) {
          reader.moveToChildNode();
          // The stored value is converted into an Expression object, and only its inner expression
          // is copied onto the node.
          if (EqualsUtil.equals(EXPRESSION, reader.getNodeName())) {
            Expression expression =
                reader.convertContainedValue(Expression.class);
            node.setExpression(expression.getExpression());
          }
          reader.moveToParentNode();
        }
        moveOutOfDefaultNode(reader);
        return true;
      }
      // A matching element without a default node is still reported as handled, and the expression
      // stays as the factory created it.
      return true;
    }
  }
}
