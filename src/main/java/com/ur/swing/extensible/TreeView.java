package com.ur.swing.extensible;

/**
 * An extension point showing a tree whose cells contributions may render further.
 */
public interface TreeView {
	void appendPostTreeCellRenderer(PostTreeCellRenderer renderer);
}
