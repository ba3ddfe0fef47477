/*
 * Keeps the node, a double array and the join point, and calls the static
 * setForceControlSpeedLimits body on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setForceControlSpeedLimits_aroundBody18, the body of setForceControlSpeedLimits, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure19 extends AroundClosure {

	public ForceNode$AjcClosure19(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to double[] and passed straight to the body.
		ForceNode.setForceControlSpeedLimits_aroundBody18((ForceNode) state[0], (double[]) state[1], (JoinPoint) state[2]);
		return null;
	}
}
