/*
 * Keeps four slots, node, boxed int, boxed double and join point, and calls the static
 * setMotionControlErrorLimit body with the two values unboxed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setMotionControlErrorLimit_aroundBody12, the body of setMotionControlErrorLimit, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure13 extends AroundClosure {

	public ForceNode$AjcClosure13(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 unboxes to int and slot 2 to double, matching the order of the body's parameters.
		ForceNode.setMotionControlErrorLimit_aroundBody12((ForceNode) state[0], Conversions.intValue(state[1]), Conversions.doubleValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
