package com.ur.reversible;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * An insertion of a node into a tree, or a removal from it. Undoing an insertion removes the node,
 * undoing a removal puts it back at its index; undoing again does the opposite.
 */
public class TreeNodeInsertRemove<T extends MutableTreeNode> implements Reversible<T> {

	protected final DefaultTreeModel treeModel;
	protected final T parent;
	protected final T child;
	protected final int index;
	/** True while the node is in the tree, so that the next undo removes it. */
	private boolean isInsertionPoint;

	/**
	 * @param treeModel        the model that is the container for the change
	 * @param parent           the parent the child was inserted into or removed from
	 * @param child            the node inserted or removed
	 * @param index            the index of the child within the parent
	 * @param isInsertionPoint {@code true} for an insertion, {@code false} for a removal
	 */
	public TreeNodeInsertRemove(DefaultTreeModel treeModel, T parent, T child, int index, boolean isInsertionPoint) {
		this.treeModel = treeModel;
		this.parent = parent;
		this.child = child;
		this.index = index;
		this.isInsertionPoint = isInsertionPoint;
	}

	@Override
	public void undo() {
		if (isInsertionPoint) {
			remove();
		} else {
			insert();
		}
		isInsertionPoint = !isInsertionPoint;
	}

	protected void insert() {
		treeModel.insertNodeInto(child, parent, index);
	}

	protected void remove() {
		treeModel.removeNodeFromParent(child);
	}

	/**
	 * @return the child while it is in the tree, otherwise the parent
	 */
	@Override
	public T getTarget() {
		return child.getParent() != null ? child : parent;
	}
}
