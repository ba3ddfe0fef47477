package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.AnchoredSequenceNode;
import gui.program.EntityFactory;
import gui.program.WaypointNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads anchored sequence nodes from pre-3.2 files, where they were also stored under their old name, PatternSequenceNode.
 * The node's own fields are read from the "default" element of its old class element; nothing is
 * ever written in this format.
 */
public class AnchoredSequenceNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<AnchoredSequenceNode> {

    private final EntityFactory entityFactory;

    private class AnchoredSequenceNodeBuilder extends LegacyProgramNodeBuilder<AnchoredSequenceNode> {
        AnchoredSequenceNodeBuilder(PersistReader reader) {
            super(AnchoredSequenceNode.class, reader);
        }

        @Override
        protected AnchoredSequenceNode createNode() {
            AnchoredSequenceNode result = entityFactory.createAnchoredSequenceNode();
            // The children are read from the file.
            result.removeAllChildren();
            return result;
        }

        @Override
        public boolean tryReadFromChildNode(AnchoredSequenceNode node, PersistReader reader) {
            if (!EqualsUtil.equals("gui.program.AnchoredSequenceNode", reader.getNodeName()) && !EqualsUtil.equals("gui.program.PatternSequenceNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("name", nodeName)) {
                        node.setName(reader.getStringValue());
                    }
                    else if (EqualsUtil.equals("anchoredWaypointNode", nodeName)) {
                        node.setAnchorWaypointNode(reader.convertContainedValue(WaypointNode.class));
                    }
                    // Unknown fields are skipped.
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
            }
            return true;
        }
    }

    public AnchoredSequenceNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(AnchoredSequenceNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(AnchoredSequenceNode node, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public AnchoredSequenceNode unmarshal(PersistReader reader) {
        return new AnchoredSequenceNodeBuilder(reader).buildNode();
    }

    /**
     * The old class name is an alias only for reading, so this strategy is never chosen when saving.
     */
    @Override
    public Map<String, Class<? extends AnchoredSequenceNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        }
        Map<String, Class<? extends AnchoredSequenceNode>> result = new HashMap<>();
        result.put("gui.program.AnchoredSequenceNode", AnchoredSequenceNode.class);
        result.put("gui.program.PatternSequenceNode", AnchoredSequenceNode.class);
        return result;
    }
}
