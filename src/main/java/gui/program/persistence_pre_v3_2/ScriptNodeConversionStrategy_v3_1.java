/*
 * Reads script nodes from the pre-3.2 format and writes nothing. unmarshal passes the reader to a
 * private builder that creates the node through the entity factory. Inside the default wrapper of
 * the gui.program.ScriptNode tag, the builder reads the script kind, cached file contents,
 * expression and file. Other tags are declined with false; for the matching tag, the
 * loaded-contents-changed flag is cleared whether or not a wrapper was found. The alias maps the
 * legacy tag name for reading only.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ScriptNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * This is a reading strategy for pre-3.2 programs with ScriptNodes. It assumes that the {@code type} node
 * inside the {@code defaultNode} node wrapper inside the {@code gui.program.ScriptNode} is formatted using the following scheme:
 * <ul>
 *     <li>0 = LINE_TYPE
 *     <li>any other value = FILE_TYPE
 * </ul>
 */
public class ScriptNodeConversionStrategy_v3_1 extends ConversionStrategyTemplate<ScriptNode> {
    private class ScriptNodeBuilder extends LegacyProgramNodeBuilder<ScriptNode> {
        public ScriptNodeBuilder(PersistReader reader) {
            super(ScriptNode.class, reader);
        }

        @Override
        protected ScriptNode createNode() {
            return entityFactory.createScriptNode();
        }

        @Override
        public boolean tryReadFromChildNode(final ScriptNode node, final PersistReader reader) {
            // Declining here returns before the flag reset below, so the node is left untouched.
            if (!EqualsUtil.equals("gui.program.ScriptNode", reader.getNodeName())) {
                return false;
            }
            if (moveToDefaultNode(reader)) {
                while (reader.hasMoreNodes()) {
                    reader.moveToChildNode();

                    final String nodeName = reader.getNodeName();
                    if (EqualsUtil.equals("type", nodeName)) {
                        // The stored integer picks the kind: 0 gives LINE_TYPE, and any other
                        // value, such as 1 or -1, gives FILE_TYPE.
                        node.setType(reader.getIntegerValue() == 0 ? ScriptNode.Type.LINE_TYPE : ScriptNode.Type.FILE_TYPE);
                    } else if (EqualsUtil.equals("cachedFileContents", nodeName)) {
                        node.setLoadedFileContents(reader.getStringValue());
                    } else if (EqualsUtil.equals("expressionBranchNode", nodeName)) {
                        // Expression and file are decoded by the reader's own conversion for those
                        // types, not by this builder.
                        node.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
                    } else if (EqualsUtil.equals("scriptFile", nodeName)) {
                        node.setFile(reader.convertContainedValue(File.class));
                    }

                    reader.moveToParentNode();
                }
                // Called only after a successful entry into the wrapper, to climb back to the
                // container level.
                moveOutOfDefaultNode(reader);
            }
            // Freshly loaded contents are not marked as changed
            node.setLoadedFileContentHasChanged(false);
            // True in both the wrapper and no-wrapper cases, since the container tag itself
            // matched.
            return true;
        }
    }

    private final EntityFactory entityFactory;

    public ScriptNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
        super(ScriptNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void marshal(ScriptNode node, PersistWriter writer) {
        // Do nothing, this class is only for reading from persist
    }

    @Override
    public ScriptNode unmarshal(PersistReader reader) {
        return new ScriptNodeBuilder(reader).buildNode();
    }

    @Override
    public Map<String, Class<? extends ScriptNode>> getClassAliases(final boolean forMarshalling) {
        if (forMarshalling) {
            // No alias for marshalling, since marshal writes nothing.
            return Collections.emptyMap();
        }else {
            return Collections.singletonMap("gui.program.ScriptNode", ScriptNode.class);
        }
    }
}
