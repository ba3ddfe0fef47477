/*
 * Turns a legacy DirectionNode element into a node: unmarshal hands the reader to a new builder,
 * whose createNode hook supplies an empty node and whose tryReadFromChildNode hook fills it in.
 * Only an element under the old class name is read. Its fields sit inside a default element, which
 * the loop walks one child at a time, stepping back to the parent after each. getClassAliases ties
 * the old name to this strategy for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.DirectionNode;
import gui.program.EntityFactory;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

/**
 * Reads direction nodes from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class DirectionNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<DirectionNode> {

    /**
     * Makes the fresh node that each read fills in.
     */
    private final EntityFactory entityFactory;

    private class DirectionNodeBuilder extends LegacyProgramNodeBuilder<DirectionNode> {
        DirectionNodeBuilder(PersistReader reader) {
            super(DirectionNode.class, reader);
        }

        @Override
        protected DirectionNode createNode() {
            DirectionNode result = entityFactory.createDirectionNode();
            // The children are read from the file.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(DirectionNode node, PersistReader reader) {
            // Any other element name gives false, and nothing is read from it.
            if (!EqualsUtil.equals("gui.program.DirectionNode", reader.getNodeName())) {
                return false;
            }
            // With no default element nothing is read, yet true is still returned, so the node
            // keeps what the factory gave it.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each field is its own child element, and the moveToParentNode below runs for
                    // every child, known or not, so the reader returns to the level where
                    // hasMoreNodes looks for the next field.
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("variable", nodeName)) {
                        node.setVariable(reader.convertContainedValue(ProgramVariable.class));
                    }
                    else if (EqualsUtil.equals("maxDistance", nodeName)) {
                        node.setMaxDistance(reader.getDoubleValue());
                    }
                    else if (EqualsUtil.equals("stopAtDistance", nodeName)) {
                        node.setStopAtDistance(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("stopAtExpression", nodeName)) {
                        node.setStopAtExpression(reader.getBooleanValue());
                    }
                    else if (EqualsUtil.equals("expr", nodeName)) {
                        // The stored element converts to an Expression, and only its inner
                        // expression is kept on the node.
                        node.setExpression(reader.convertContainedValue(Expression.class).getExpression());
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                // Pairs with moveToDefaultNode, so the reader ends on the class element it started
                // from.
                moveOutOfDefaultNode(reader);
            }
            // True means the element was recognised, even when none of its fields matched.
            return true;
        }
    }

    public DirectionNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(DirectionNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(DirectionNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public DirectionNode unmarshal(PersistReader reader) {
        // A new builder is made on each call, so no reading state carries over from one node to
        // the next.
        return new DirectionNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends DirectionNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends DirectionNode>>singletonMap("gui.program.DirectionNode", DirectionNode.class);
    }
}
