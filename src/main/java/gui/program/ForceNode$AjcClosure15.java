/*
 * Keeps the node, a double array and the join point, and calls the static
 * setMotionControlErrorLimits body when the advice proceeds.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setMotionControlErrorLimits_aroundBody14, the body of setMotionControlErrorLimits, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure15 extends AroundClosure {

	public ForceNode$AjcClosure15(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The array in slot 1 needs no unboxing; only a cast is applied.
		ForceNode.setMotionControlErrorLimits_aroundBody14((ForceNode) state[0], (double[]) state[1], (JoinPoint) state[2]);
		return null;
	}
}
