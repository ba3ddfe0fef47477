/*
 * Persists a script node whose type decides what is stored. The type attribute is "Line" or
 * "File". A line script writes an "expression" child element. A file script writes a
 * "cachedContents" element holding the file text, then a "file" element holding the path. On load,
 * the type name is mapped back first, and each child element is accepted only when its name fits
 * that type; elements for the other type are returned as unhandled. finalizeNode clears the
 * changed-content flag once loading is complete, so setting the contents during load does not
 * leave the node marked as changed.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ScriptNode;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public class ScriptNodeConversionStrategy extends ProgramNodeConversionStrategyBase<ScriptNode> {

    private static final String TYPE_ATTRIBUTE = "type";
    private static final String EXPRESSION_NODE = "expression";
    private static final String CACHED_CONTENTS_NODE = "cachedContents";
    private static final String FILE_NODE = "file";
    /**
     * Two-way table for the two script types; for example, FILE_TYPE is stored as "File" and read
     * back from it.
     */
    private static final BijectiveEnumMap<ScriptNode.Type, String> TYPE_NAMES = new BijectiveEnumMap<ScriptNode.Type, String>(
            ScriptNode.Type.class).put(ScriptNode.Type.LINE_TYPE, "Line").put(ScriptNode.Type.FILE_TYPE, "File").seal();
    private final EntityFactory entityFactory;

    public ScriptNodeConversionStrategy(EntityFactory entityFactory) {
        super(ScriptNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(ScriptNode node, PersistWriter writer) {
        ScriptNode.Type type = node.getType();
        writer.addAttribute(TYPE_ATTRIBUTE, TYPE_NAMES.getValue(type));
    }

    @Override
    public void writeToChildNodes(ScriptNode node, PersistWriter writer) {
        ScriptNode.Type type = node.getType();
        // Any other type value, such as null, writes no child elements.
        if (type == ScriptNode.Type.LINE_TYPE) {
            writeExpression(node, writer);
        } else if (type == ScriptNode.Type.FILE_TYPE) {
            writeCachedContents(node, writer);
            writeScriptFile(node, writer);
        }
    }

    @Override
    protected ScriptNode createNode(PersistReader reader) {
        return entityFactory.createScriptNode();
    }

    @Override
    public void readFromAttributes(ScriptNode node, PersistReader reader) {
        ScriptNode.Type type = TYPE_NAMES.getKey(reader.getStringAttribute(TYPE_ATTRIBUTE));
        node.setType(type);
    }

    @Override
    public boolean tryReadFromChildNode(ScriptNode node, PersistReader reader) {
        // Matching uses the node's current type, so the type attribute must already have been
        // applied when child elements arrive. For example, an "expression" element on a FILE_TYPE
        // node returns false.
        ScriptNode.Type type = node.getType();
        String nodeName = reader.getNodeName();
        if (EqualsUtil.equals(EXPRESSION_NODE, nodeName) && type == ScriptNode.Type.LINE_TYPE) {
            readExpression(reader, node);
        } else if (EqualsUtil.equals(CACHED_CONTENTS_NODE, nodeName) && type == ScriptNode.Type.FILE_TYPE) {
            readCachedContents(reader, node);
        } else if (EqualsUtil.equals(FILE_NODE, nodeName) && type == ScriptNode.Type.FILE_TYPE) {
            readFile(reader, node);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void finalizeNode(ScriptNode node) {
        // Runs after all child elements are read, so the flag ends up false even though
        // readCachedContents just set the contents.
        node.setLoadedFileContentHasChanged(false);
    }

    private void writeExpression(ScriptNode node, PersistWriter writer) {
        writer.writeNodeWithValue(EXPRESSION_NODE, node.getExpression());
    }

    private void readExpression(PersistReader reader, ScriptNode result) {
        result.setExpression(reader.convertContainedValue(ExpressionBranchNode.class));
    }

    private void writeCachedContents(ScriptNode node, PersistWriter writer) {
        writer.startNode(CACHED_CONTENTS_NODE);
        // The file text is stored as the element's own value rather than an attribute, and
        // readCachedContents takes it back with getStringValue.
        writer.addValue(node.getLoadedFileContents());
        writer.endNode();
    }

    private void readCachedContents(PersistReader reader, ScriptNode result) {
        result.setLoadedFileContents(reader.getStringValue());
    }

    private void writeScriptFile(ScriptNode node, PersistWriter writer) {
        writer.writeNodeWithValue(FILE_NODE, node.getFile());
    }

    private void readFile(PersistReader reader, ScriptNode result) {
        // The "file" element is converted back to a File by the reader's conversion for that
        // class, matching how writeNodeWithValue stored it.
        result.setFile(reader.convertContainedValue(File.class));
    }

    @Override
    public Map<String, Class<? extends ScriptNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.singletonMap("Script", ScriptNode.class);
    }
}
