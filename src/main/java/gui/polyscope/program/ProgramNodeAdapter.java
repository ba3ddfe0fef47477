package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.program.SuppressedNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * An adapter for the program nodes which gives us an easy way to interface with the program tree.
 *
 */
public class ProgramNodeAdapter {

    /**
     * Some simple predicate for searching through the program state
     *
     */
    public static interface Predicate {
        boolean match(ProgramNodeAdapter node);
    }

    private final ProgramNode node;

    public ProgramNodeAdapter(ProgramNode node) {
        this.node = node;
    }

    /**
     * Returns the previous sibling/adapter.
     *
     * @return the previous sibling/adapter or null if not found.
     */
    public ProgramNodeAdapter getPrevious() {

        TreeNode parent = node.getParent();
        if (parent != null) {
            int index = getIndex();

            // search backwards until parent looks exhausted
            while (--index >= 0) {
                TreeNode tn =  parent.getChildAt(index);
                if (tn instanceof ProgramNode) {
                    return new ProgramNodeAdapter((ProgramNode) tn);
                }
            }
        }

        return null;
    }

    public int getIndex() {
        TreeNode parent = node.getParent();
        // Returns -1 for a node without a parent, which callers must treat as having no position.
        return (parent != null) ? parent.getIndex(node) : -1;
    }

    public boolean isSuppressed() {
        return (node instanceof SuppressedNode);
    }

    public ProgramNode getRawNode() {
        return node;
    }

    /**
     * Suppressed nodes are wrapped by a SuppressedNode.
     * <br>
     * This method returns the actual {@link ProgramNode}.
     *
     * @return actual programmnode
     */
    public ProgramNode getProgramNode() {
        // Unwraps one level only: a SuppressedNode is replaced by the node it wraps.
        return isSuppressed() ? ((SuppressedNode) getRawNode()).getSuppressedNode() : getRawNode();
    }

    /**
     * Tests only direct children, skipping any that are not ProgramNodes. The predicate sees raw
     * nodes, so suppressed children arrive still wrapped. Order is kept, and the list is empty
     * when nothing matches.
     */
    public List<ProgramNodeAdapter> searchChildren(Predicate p) {
        List<ProgramNodeAdapter> r = new ArrayList<ProgramNodeAdapter>();
        TreeNode node = getRawNode();
        for (int i=0; i<node.getChildCount(); i++) {

            TreeNode tn = node.getChildAt(i);
            if (tn instanceof ProgramNode) {
                ProgramNodeAdapter pna = new ProgramNodeAdapter((ProgramNode) tn);
                if (p.match(pna)) {
                    r.add(pna);
                }
            }
        }
        return r;
    }

    public List<ProgramNodeAdapter> searchSiblings(Predicate p) {
        List<ProgramNodeAdapter> r = new ArrayList<ProgramNodeAdapter>();
        TreeNode parent = getRawNode().getParent();

        if (parent instanceof ProgramNode) {
            ProgramNodeAdapter pna = new ProgramNodeAdapter((ProgramNode) parent);
            for (ProgramNodeAdapter c : pna.searchChildren(p)) {
                // Excludes this node by identity. A parent that is not a ProgramNode, or no parent
                // at all, yields an empty list.
                if (c.getRawNode() != getRawNode()) {
                    r.add(c);
                }
            }
        }
        return r;
    }
}
