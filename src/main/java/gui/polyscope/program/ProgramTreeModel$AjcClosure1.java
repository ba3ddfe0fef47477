/*
 * Replays one stored insertNodeInto call when run is called, so the around advice controls when
 * the insertion into the tree happens.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs insertNodeInto_aroundBody0, the body of insertNodeInto, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramTreeModel$AjcClosure1 extends AroundClosure {

	public ProgramTreeModel$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The index sits boxed in state[3] and Conversions.intValue turns it back into an int;
		// state[1] and state[2] are the two tree nodes.
		ProgramTreeModel.insertNodeInto_aroundBody0((ProgramTreeModel) state[0], (MutableTreeNode) state[1], (MutableTreeNode) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
		return null;
	}
}
