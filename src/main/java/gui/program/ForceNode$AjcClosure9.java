/*
 * Keeps the node, a boxed int, a boxed double and the join point, and calls the static setWrench
 * body on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setWrench_aroundBody8, the body of setWrench, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure9 extends AroundClosure {

	public ForceNode$AjcClosure9(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 becomes an int and slot 2 a double; the join point sits in slot 3.
		ForceNode.setWrench_aroundBody8((ForceNode) state[0], Conversions.intValue(state[1]), Conversions.doubleValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
