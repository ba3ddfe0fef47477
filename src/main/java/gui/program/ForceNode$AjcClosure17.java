/*
 * Keeps the node, a boxed int, a boxed double and the join point, and calls the static
 * setForceControlSpeedLimit body on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setForceControlSpeedLimit_aroundBody16, the body of setForceControlSpeedLimit, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure17 extends AroundClosure {

	public ForceNode$AjcClosure17(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Four slots here: the int and double values occupy 1 and 2, so the join point moves to
		// slot 3.
		ForceNode.setForceControlSpeedLimit_aroundBody16((ForceNode) state[0], Conversions.intValue(state[1]), Conversions.doubleValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
