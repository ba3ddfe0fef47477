/*
 * Keeps the node, two boxed ints and the join point, and calls the static setSelection body with
 * both ints unboxed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setSelection_aroundBody4, the body of setSelection, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure5 extends AroundClosure {

	public ForceNode$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slots 1 and 2 each unbox to int through Conversions.intValue, keeping their order.
		ForceNode.setSelection_aroundBody4((ForceNode) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
