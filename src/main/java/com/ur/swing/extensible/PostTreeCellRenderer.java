package com.ur.swing.extensible;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Changes or replaces what a tree's own renderer gave for a cell.
 */
public interface PostTreeCellRenderer {
	Component getTreeCellRendererComponent(Component rendered, JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus);
}
