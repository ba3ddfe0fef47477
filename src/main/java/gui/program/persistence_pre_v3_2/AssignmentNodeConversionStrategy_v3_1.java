package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.Variable;
import gui.program.services.ProgramReferenceService;

import java.util.Collections;
import java.util.Map;

/**
 * Reads assignment nodes from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class AssignmentNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<AssignmentNode> {

    private final EntityFactory entityFactory;

    private class AssignmentNodeBuilder extends LegacyProgramNodeBuilder<AssignmentNode> {
        AssignmentNodeBuilder(PersistReader reader) {
            super(AssignmentNode.class, reader);
        }

        @Override
        protected AssignmentNode createNode() {
            return entityFactory.createAssignmentNode();
        }

        @Override
        public boolean tryReadFromChildNode(AssignmentNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.AssignmentNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("variable", nodeName)) {
                        node.setVariable(reader.convertContainedValue(Variable.class));
                    }
                    else if (EqualsUtil.equals("valueSource", nodeName)) {
                        node.setValueSource(reader.getEnumValue(AssignmentNode.ValueSource.class));
                    }
                    else if (EqualsUtil.equals("operatorValueType", nodeName)) {
                        node.setOperatorValueType(reader.getEnumValue(AssignmentNode.OperatorValueType.class));
                    }
                    else if (EqualsUtil.equals("assignmentOperatorMessage", nodeName)) {
                        node.setAssignmentOperatorMessage(reader.getStringValue());
                    }
                    else if (EqualsUtil.equals("expr", nodeName)) {
                        node.setExpression(reader.convertContainedValue(Expression.class).getExpression());
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    /**
     * The variable element is read by the registered variable strategies, which do their own
     * reference look-ups, so the reference service is not needed here.
     */
    public AssignmentNodeConversionStrategy_v3_1(EntityFactory entityFactory, ProgramReferenceService programReferenceService) {
        super(AssignmentNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(AssignmentNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public AssignmentNode unmarshal(PersistReader reader) {
        return new AssignmentNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends AssignmentNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends AssignmentNode>>singletonMap("gui.program.AssignmentNode", AssignmentNode.class);
    }
}
