/*
 * Keeps the node, a double array and the join point, and calls the static setWrenchVector body on
 * proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setWrenchVector_aroundBody10, the body of setWrenchVector, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure11 extends AroundClosure {

	public ForceNode$AjcClosure11(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The cast hands over the same array reference stored in slot 1.
		ForceNode.setWrenchVector_aroundBody10((ForceNode) state[0], (double[]) state[1], (JoinPoint) state[2]);
		return null;
	}
}
