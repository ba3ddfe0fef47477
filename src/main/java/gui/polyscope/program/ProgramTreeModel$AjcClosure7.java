/*
 * Replays a stored removeNodeFromParent call when run is called; it targets aroundBody6, so it
 * serves a different advice layer from ProgramTreeModel$AjcClosure5.
 */
package gui.polyscope.program;

import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs removeNodeFromParent_aroundBody6, the inner advice layer of removeNodeFromParent, when ProgramExecutionStateAspect proceeds.
 */
public class ProgramTreeModel$AjcClosure7 extends AroundClosure {

	public ProgramTreeModel$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State holds the model, the node and the join point at indexes 0 to 2; run returns null
		// because the body gives no value.
		ProgramTreeModel.removeNodeFromParent_aroundBody6((ProgramTreeModel) state[0], (MutableTreeNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
