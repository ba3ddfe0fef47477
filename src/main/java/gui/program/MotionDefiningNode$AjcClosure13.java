/*
 * Resumes the Cartesian acceleration setter for the advice. It reads the node, the boxed double
 * and the join point from the state array, not from run's own args.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCartesianAcceleration_aroundBody12, the body of setCartesianAcceleration, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure13 extends AroundClosure {

	public MotionDefiningNode$AjcClosure13(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The slot order is node, value, join point. An array packed in any other order makes a
		// cast or the unboxing fail.
		MotionDefiningNode.setCartesianAcceleration_aroundBody12((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
