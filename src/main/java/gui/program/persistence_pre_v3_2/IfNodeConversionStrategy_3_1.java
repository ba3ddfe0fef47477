/*
 * Reads if, else-if and else nodes stored in the pre-3.2 format. The builder creates a node
 * through the factory and clears its children. It reads the block named after IfNode: the branch
 * type, the expression, the separate-thread flag and the removed-siblings container. Blocks with
 * other names are left to the shared legacy importers, such as the one that reads parent and
 * children. Writing is a no-op.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.IfNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IfNodeConversionStrategy_3_1 extends ConversionStrategyTemplate<IfNode> {

    /**
     * Maps each branch type to its stored text in both directions. For example, reading
     * "ELSEIF_NODE" through getKey gives ELSE_IF.
     */
    private static final BijectiveEnumMap<IfNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<IfNode.Type, String>(IfNode.Type.class)
        .put(IfNode.Type.IF, "IF_NODE")
        .put(IfNode.Type.ELSE_IF, "ELSEIF_NODE")
        .put(IfNode.Type.ELSE, "ELSE_NODE")
        .seal();
    
    private final EntityFactory entityFactory;

    private class IfNodeBuilder extends LegacyProgramNodeBuilder<IfNode> {

        protected IfNodeBuilder(PersistReader reader) {
            super(IfNode.class, reader);
        }

        @Override
        protected IfNode createNode() {
            // The factory's node may come with children. They are removed here so that the only
            // children are the ones read from the file.
            IfNode result = entityFactory.createIfNode();

            // Start without children; the persisted children are added during import.
            result.removeAllChildren();

            return result;
        }

        @Override
        public boolean tryReadFromChildNode(IfNode node, PersistReader reader) {
            // Only the block named after IfNode's canonical name is handled here. Returning false
            // signals that this builder did not read the block.
            if (!EqualsUtil.equals(IfNode.class.getCanonicalName(), reader.getNodeName())) {
                return false;
            }
            // If the block has no 'default' child, nothing is read, but the block still counts as
            // handled.
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("type", nodeName)) {
                        node.setType(TYPE_NAMES.getKey(reader.getStringValue()));
                    } else if (EqualsUtil.equals("expr", nodeName)) {
                        // The stored value converts to an Expression, and the node receives what
                        // getExpression returns from it.
                        node.setExpression(reader.convertContainedValue(Expression.class).getExpression());
                    } else if (EqualsUtil.equals("checkConditionInSeperateThread", nodeName)) {
                        node.setCheckConditionInSeperateThread(reader.getBooleanValue());
                    } else if (EqualsUtil.equals("removedChildrenContainer", nodeName)) {
                        node.setRemovedSiblingsContainer(reader.convertContainedValue(List.class));
                    }
                    // Each child, including one with an unknown name, is left the same way, so the
                    // loop always resumes at the 'default' level.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
        
    }

    public IfNodeConversionStrategy_3_1(EntityFactory entityFactory) {
        super(IfNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(IfNode program, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public IfNode unmarshal(PersistReader reader) {
        return new IfNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends IfNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            // The full class name is an alias only when reading, and no aliases are given for
            // writing.
            return Collections.singletonMap(IfNode.class.getCanonicalName(), IfNode.class);
        }
    }
}
