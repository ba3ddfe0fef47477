/*
 * Replays one stored removeNodeFromParent call when run is called, so the around advice controls
 * when the removal from the tree happens.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs removeNodeFromParent_aroundBody4, the body of removeNodeFromParent, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramTreeModel$AjcClosure5 extends AroundClosure {

	public ProgramTreeModel$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State holds the model, the node and the join point by index; the body gives no value, so
		// run returns null.
		ProgramTreeModel.removeNodeFromParent_aroundBody4((ProgramTreeModel) state[0], (MutableTreeNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
