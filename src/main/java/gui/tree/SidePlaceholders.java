package gui.tree;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The two sides of a tree screen: the tree side, whose width can be changed, and the placeholder
 * side, which takes what the screen inserts beside the tree.
 */
public class SidePlaceholders {

    /**
     * Width of the tree side until it is resized.
     */
    public static final int DEFAULT_TREE_WIDTH = 280;

    private final JPanel treeSide = new JPanel(new BorderLayout());
    private final JPanel placeholderSide = new JPanel(new BorderLayout());

    public SidePlaceholders() {
        treeSide.setPreferredSize(new Dimension(DEFAULT_TREE_WIDTH, 0));
        placeholderSide.setOpaque(false);
    }

    public JPanel getTreeSide() {
        return treeSide;
    }

    public JPanel getPlaceholderSide() {
        return placeholderSide;
    }
}
