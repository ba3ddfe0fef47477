/*
 * Restores tree links for legacy program nodes from the block named after DefaultMutableTreeNode.
 * Inside that block's 'default' child, a 'parent' entry sets the node's parent. A 'children' entry
 * is converted child by child and added to the node, but only when the node type allows children.
 * Other entries are skipped. It is the last importer in the shared chain.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.ProgramNode;
import gui.program.persistence.ChainingImporterExporter;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

class LegacyProgramNodeParentAndChildrenImporter extends LegacyProgramNodeImporterBase<ProgramNode> {

    protected LegacyProgramNodeParentAndChildrenImporter(ChainingImporterExporter<? super ProgramNode> next) {
        super(next);
    }

    @Override
    public boolean tryReadFromChildNode(ProgramNode node, PersistReader reader) {
        // Blocks with any other name are refused, so they stay unread here.
        if (!EqualsUtil.equals(DefaultMutableTreeNode.class.getCanonicalName(), reader.getNodeName())) {
            return false;
        }
        if (moveToDefaultNode(reader)) {
            while (reader.hasMoreNodes()) {
                reader.moveToChildNode();
                if (EqualsUtil.equals(reader.getNodeName(), "parent")) {
                    readParent(node, reader);
                } else if (EqualsUtil.equals(reader.getNodeName(), "children") && node.getNodeType().isChildrenAllowed()) {
                    readChildren(node, reader);
                }
                reader.moveToParentNode();
            }
            moveOutOfDefaultNode(reader);
        }
        return true;
    }

    protected void readParent(ProgramNode node, PersistReader reader) {
        // The node is passed in as context while its parent is converted.
        node.setParent(reader.convertContainedValue(node,MutableTreeNode.class)); // need type here
    }

    private void readChildren(ProgramNode node, PersistReader reader) {
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            // Each child is converted with this node as context. The loop runs until the
            // 'children' entry has no more child nodes.
            ProgramNode pn = reader.convertContainedValue(node,ProgramNode.class);
            
            // The parent is cleared first, so add receives a detached child even if converting it
            // already recorded a parent.
            pn.setParent(null);
            node.add(pn);

            reader.moveToParentNode();
        }
    }

}
