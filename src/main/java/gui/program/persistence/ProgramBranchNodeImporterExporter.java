/*
 * Writes a program node's children into a "children" element and reads them back, appending each
 * converted child to the parent in stored order. It is one link in an importer-exporter chain. It
 * claims a child element only when the node's type allows children and the element name matches.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.ProgramNode;

public class ProgramBranchNodeImporterExporter extends ChainingImporterExporterImpl<ProgramNode> {

    private static final String CHILDREN_NODE = "children";

    public ProgramBranchNodeImporterExporter(ChainingImporterExporter<? super ProgramNode> next) {
        super(next);
    }

    @Override
    public void writeToChildNodes(ProgramNode node, PersistWriter writer) {
        if (!node.getNodeType().isChildrenAllowed()) return;
        // A node without children writes no "children" element, so an empty list and an absent one
        // look the same on disk.
        if (node.getChildCount()<=0) return;
        writer.startNode(CHILDREN_NODE);
        for (int i=0;i<node.getChildCount();i++) {
            writer.writeNodeWithValue(node.getChildAt(i));
        }
        writer.endNode();
    }

    @Override
    public boolean tryReadFromChildNode(ProgramNode node, PersistReader reader) {
        if (!node.getNodeType().isChildrenAllowed()) return false;
        if (!EqualsUtil.equals(CHILDREN_NODE, reader.getNodeName())) return false;
        while (reader.hasMoreNodes()) {
            // Each child is entered, converted with the parent as context, then left again, so the
            // reader is back on the "children" element for the next hasMoreNodes check.
            reader.moveToChildNode();
            readChild(node, reader);
            reader.moveToParentNode();
        }
        return true;
    }

    protected void readChild(ProgramNode node, PersistReader reader) {
        ProgramNode pn = reader.convertContainedValue(node, ProgramNode.class);
        node.add(pn);
    }
}
