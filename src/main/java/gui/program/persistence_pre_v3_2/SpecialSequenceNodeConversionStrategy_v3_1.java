package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.Map;

/**
 * Reads before-start, before-point and after-end sequences from pre-3.2 files.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class SpecialSequenceNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<SpecialSequenceNode> {

    private final EntityFactory entityFactory;

    private class SpecialSequenceNodeBuilder extends LegacyProgramNodeBuilder<SpecialSequenceNode> {
        SpecialSequenceNodeBuilder(PersistReader reader) {
            super(SpecialSequenceNode.class, reader);
        }

        @Override
        protected SpecialSequenceNode createNode() {
            SpecialSequenceNode result = entityFactory.createSpecialSequenceNode();
            // The children are read from the file.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(SpecialSequenceNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.SpecialSequenceNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("type", nodeName)) {
                        node.setType(reader.getEnumValue(SpecialSequenceNode.SpecialSequenceType.class));
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public SpecialSequenceNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(SpecialSequenceNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(SpecialSequenceNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public SpecialSequenceNode unmarshal(PersistReader reader) {
        return new SpecialSequenceNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends SpecialSequenceNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        return Collections.<String, Class<? extends SpecialSequenceNode>>singletonMap("gui.program.SpecialSequenceNode", SpecialSequenceNode.class);
    }
}
