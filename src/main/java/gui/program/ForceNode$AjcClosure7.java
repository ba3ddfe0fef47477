/*
 * Keeps the node, an int array and the join point, and calls the static setSelectionVector body on
 * proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setSelectionVector_aroundBody6, the body of setSelectionVector, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure7 extends AroundClosure {

	public ForceNode$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to int[], so no unboxing is needed.
		ForceNode.setSelectionVector_aroundBody6((ForceNode) state[0], (int[]) state[1], (JoinPoint) state[2]);
		return null;
	}
}
