package com.ur.injection;

import com.ur.reversible.TreeNodeInsertRemove;

import java.lang.annotation.Annotation;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Records the tagged insertions ({@code insertNodeInto(child, parent, index)}) and removals
 * ({@code removeNodeFromParent(child)}) of a tree model, for nodes of type T.
 */
public class DefaultTreeModelChangeInterceptor<T extends MutableTreeNode> extends ReversibleChangeInterceptor<T> {

	public DefaultTreeModelChangeInterceptor(Class<T> nodeType, Class<? extends Annotation> treeChangeTag, MethodInterceptor next) {
		super(nodeType, treeChangeTag, next);
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return isTagged(invocation) && isRecording() && invocation.getThis() instanceof DefaultTreeModel;
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		DefaultTreeModel treeModel = (DefaultTreeModel) invocation.getThis();
		Object[] arguments = invocation.getArguments();
		if (arguments.length == 3 && nodeType.isInstance(arguments[0]) && nodeType.isInstance(arguments[1])) {
			T child = nodeType.cast(arguments[0]);
			T parent = nodeType.cast(arguments[1]);
			Object result = proceed(invocation);
			if (child.getParent() == parent) {
				record(makeReversible(treeModel, parent, child, parent.getIndex(child), true));
			}
			return result;
		}
		if (arguments.length == 1 && nodeType.isInstance(arguments[0]) && nodeType.isInstance(((MutableTreeNode) arguments[0]).getParent())) {
			T child = nodeType.cast(arguments[0]);
			T parent = nodeType.cast(child.getParent());
			int index = parent.getIndex(child);
			Object result = proceed(invocation);
			if (child.getParent() == null) {
				record(makeReversible(treeModel, parent, child, index, false));
			}
			return result;
		}
		return proceed(invocation);
	}

	/**
	 * Support for making the insert or remove invertible.
	 *
	 * @param treeModel      the model that is the container for the change
	 * @param parent         the parent the child was inserted into or removed from
	 * @param child          the node inserted or removed
	 * @param index          the index of the child within the parent
	 * @param insertionPoint {@code true} for an insertion, {@code false} for a removal
	 */
	protected TreeNodeInsertRemove<T> makeReversible(DefaultTreeModel treeModel, T parent, T child, int index, boolean insertionPoint) {
		return new TreeNodeInsertRemove<T>(treeModel, parent, child, index, insertionPoint);
	}
}
