/*
 * Persists a suppressed node, which wraps another program node: an optional comment goes in an
 * attribute and the wrapped node is written as a child together with its type. Reading starts from
 * a node the factory creates with a null argument, reads the comment, then converts the
 * suppressedNode child back as a general ProgramNode and sets it as the wrapped node.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.SuppressedNode;

import java.util.Collections;
import java.util.Map;

public class SuppressedNodeConversionStrategy extends ProgramNodeConversionStrategyBase<SuppressedNode> {

	private static final String COMMENT_ATTRIBUTE = "comment";
    private static final String SUPPRESSED_NODE = "suppressedNode";
    private final EntityFactory entityFactory;

    public SuppressedNodeConversionStrategy(EntityFactory entityFactory) {
        super(SuppressedNode.class);
        this.entityFactory = entityFactory;
    }

    @Override
    public void writeToAttributes(SuppressedNode node, PersistWriter writer) {
    	writeComment(node, writer);
    }

    @Override
    public void writeToChildNodes(SuppressedNode node, PersistWriter writer) {
        // Unlike the other children in this package, this one is written with its type, since on
        // read it is converted only as the general ProgramNode.
        writer.writeNodeWithTypeAndValue(SUPPRESSED_NODE, node.getSuppressedNode());
    }

    @Override
    protected SuppressedNode createNode(PersistReader reader) {
        return entityFactory.createSuppressedNode(null);
    }

    @Override
    public void readFromAttributes(SuppressedNode node, PersistReader reader) {
    	readComment(node, reader);
    }

    @Override
    public boolean tryReadFromChildNode(SuppressedNode node, PersistReader reader) {
        if (EqualsUtil.equals(SUPPRESSED_NODE, reader.getNodeName())) {
            node.setSuppressedNode(reader.convertContainedValue(ProgramNode.class));
            return true;
        }

        return false;
    }
	
    @Override
    public Map<String, Class<? extends SuppressedNode>> getTypeAliases(boolean forMarshalling) {
        return Collections.<String, Class<? extends SuppressedNode>> singletonMap("SuppressedNode", SuppressedNode.class);
    }

    private void writeComment(SuppressedNode node, PersistWriter writer) {
        writer.addAttribute(COMMENT_ATTRIBUTE, node.getCommentString());
    }

    private void readComment(SuppressedNode result, PersistReader reader) {
    	String comment = reader.getStringAttribute(COMMENT_ATTRIBUTE);
    	// A missing comment (null) leaves the node's current comment untouched instead of
    	// overwriting it with null.
    	if (comment != null) {
    		result.setCommentString(comment);
    	}
    }
}
