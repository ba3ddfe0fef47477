/*
 * Replays a stored insertNodeInto call when run is called; it targets aroundBody2, not
 * aroundBody0, so it serves a different advice layer from ProgramTreeModel$AjcClosure1.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs insertNodeInto_aroundBody2, the inner advice layer of insertNodeInto, when ProgramExecutionStateAspect proceeds.
 */
public class ProgramTreeModel$AjcClosure3 extends AroundClosure {

	public ProgramTreeModel$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// As in the other layer, the index is boxed in state[3] and unboxed by
		// Conversions.intValue; the body gives no value, so run returns null.
		ProgramTreeModel.insertNodeInto_aroundBody2((ProgramTreeModel) state[0], (MutableTreeNode) state[1], (MutableTreeNode) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
		return null;
	}
}
