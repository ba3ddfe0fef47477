/*
 * Reads init-variables nodes stored in the pre-3.2 format. The factory creates the node, and the
 * block named after InitVariablesNode is checked for a 'program' child. That child is converted
 * and then dropped. Any other blocks go to the shared legacy importers. Writing is a no-op.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.InitVariablesNode;
import gui.program.ProgramRootNode;

import java.util.Collections;
import java.util.Map;

public class InitVariablesNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<InitVariablesNode> {

    private final EntityFactory entityFactory;

    private class InitVariablesNodeBuilder extends LegacyProgramNodeBuilder<InitVariablesNode> {

        public InitVariablesNodeBuilder(PersistReader reader) {
            super(InitVariablesNode.class, reader);
        }

        @Override
        protected InitVariablesNode createNode() {
            // The factory is called with null, so nothing read from the file is used to build the
            // node.
            return entityFactory.createInitVariablesNode(null);
        }

        @Override
        public boolean tryReadFromChildNode(InitVariablesNode node, PersistReader reader) {
            if (!EqualsUtil.equals(InitVariablesNode.class.getCanonicalName(), reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();
                    String nodeName = reader.getNodeName();
                    // Argument order is reversed compared with the other comparisons, but
                    // EqualsUtil.equals is called with the same two values.
                    if (EqualsUtil.equals(nodeName,"program")) {
                        // the program is read, but its contents are ignored
                        reader.convertContainedValue(ProgramRootNode.class);
                    }
                    reader.moveToParentNode();
                }
                moveOutOfDefaultNode(reader);
                // Both branches return true, so a matching block counts as handled even when it
                // has no 'default' child.
                return true;
            } else {
                return true; // done reading content
            }
        }

    }

    public InitVariablesNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(InitVariablesNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(InitVariablesNode program, PersistWriter writer) {
        // the legacy format is only read, never written
    }

    @Override
    public InitVariablesNode unmarshal(PersistReader reader) {
        return new InitVariablesNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends InitVariablesNode>> getClassAliases(boolean forMarshalling) {
        if (forMarshalling) {
            return Collections.emptyMap();
        } else {
            // The full class name is accepted as an alias only when reading.
            return Collections.singletonMap(InitVariablesNode.class.getCanonicalName(), InitVariablesNode.class);
        }
    }

}
