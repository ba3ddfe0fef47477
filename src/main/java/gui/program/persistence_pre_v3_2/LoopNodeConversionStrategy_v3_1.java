/*
 * Reads loop nodes from programs saved in the older persistence format, where they were stored
 * under the old while node class name. unmarshal hands the reader to a builder. Its createNode
 * takes a fresh loop node from the entity factory and clears its children. Its
 * tryReadFromChildNode copies the loop type, variable, count, condition expression and thread flag
 * from the default node onto that node. Class aliases are supplied only for reading, so this
 * strategy maps the old name to LoopNode but adds no name for writing.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.LoopNode;
import gui.program.ProgramVariable;

import java.util.Collections;
import java.util.Map;

public class LoopNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<LoopNode> {
    //~ Instance fields ..............................................................................................................................

    private final EntityFactory entityFactory;

    //~ Inner Classes ................................................................................................................................

    private class LoopNodeBuilder extends LegacyProgramNodeBuilder<LoopNode> {
        protected LoopNodeBuilder(PersistReader reader) {
            super(LoopNode.class, reader);
        }

        @Override protected LoopNode createNode() {
            LoopNode result = LoopNodeConversionStrategy_v3_1.this.entityFactory.createLoopNode();
            // Children the factory adds by default are removed, so the node holds no children when
            // it is handed to the builder.
            result.removeAllChildren();
            return result;
        }

        @Override public boolean tryReadFromChildNode(LoopNode node, PersistReader reader) {
            // Only elements named after the old while node class are handled here; any other
            // element name makes this method return false without moving the reader.
            if (!EqualsUtil.equals("gui.program.WhileNode", reader.getNodeName())) {
                return false;
            }

            // The fields are read only when moveToDefaultNode succeeds, and moveOutOfDefaultNode
            // is called only in that case, so the two moves stay paired.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    // Each child is entered here and left again at the end of the iteration, so
                    // the reader is back at the default node before hasMoreNodes is asked again;
                    // children with other names are passed over.
                    reader.moveToChildNode();

                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("type", nodeName)) {
                        // The stored string is looked up in reverse in TYPE_NAMES, so for example
                        // "LOOP_COUNT" gives COUNTING and "LOOP_EXPR" gives WHILE.
                        node.setType(TYPE_NAMES.getKey(reader.getStringValue()));
                    }
                    else if (EqualsUtil.equals("variable", nodeName)) {
                        node.setVariable(reader.convertContainedValue(ProgramVariable.class));
                    }
                    else if (EqualsUtil.equals("count", nodeName)) {
                        node.setCount(reader.getIntegerValue());
                    }
                    else if (EqualsUtil.equals("expr", nodeName)) {
                        // The saved value is converted as an Expression wrapper, and only its
                        // inner expression is stored on the node.
                        node.setExpression(reader.convertContainedValue(Expression.class).getExpression());
                    }
                    else if (EqualsUtil.equals("checkConditionInSeperateThread", nodeName)) {
                        node.setCheckConditionInSeperateThread(reader.getBooleanValue());
                    }

                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }

            // Returns true whenever the element name matched, whether or not a default node was
            // present.
            return true;
        }
    }

    //~ Static fields/initializers ...................................................................................................................

    private static final BijectiveEnumMap<LoopNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<LoopNode.Type, String>(LoopNode.Type.class)
    .put(LoopNode.Type.FOREVER, "LOOP_FOREVER")
    .put(LoopNode.Type.COUNTING, "LOOP_COUNT")
    .put(LoopNode.Type.WHILE, "LOOP_EXPR")
    .seal();

    //~ Constructors .................................................................................................................................

    /**
     * Constructor with dependency injection
     *
     * @param entityFactory  Factory for producing program entities
     */
    public LoopNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        // Passes the handled node class to the template and keeps the factory for the builder's
        // createNode.
        super(LoopNode.class);
        this.entityFactory = entityFactory;
    }

    //~ Methods ......................................................................................................................................

    @Override public void marshal(LoopNode node, PersistWriter writer) {
    }

    @Override public LoopNode unmarshal(PersistReader reader) {
        return new LoopNodeBuilder(reader).buildNode();
    }

    /**
     * Aliases are given only for reading: the old class name maps to LoopNode, and an empty map is
     * returned when marshalling.
     */
    @Override public Map<String, Class<? extends LoopNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("gui.program.WhileNode", LoopNode.class);
    }
}
