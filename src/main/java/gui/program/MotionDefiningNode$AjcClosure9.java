/*
 * Resumes setCartesianSpeed for the advice. It unboxes the speed kept in the closure state and
 * passes node, speed and join point to the static body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCartesianSpeed_aroundBody8, the body of setCartesianSpeed, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure9 extends AroundClosure {

	public MotionDefiningNode$AjcClosure9(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The slot order is node, boxed speed, join point. run's args parameter is ignored, and
		// null goes back to the advice.
		MotionDefiningNode.setCartesianSpeed_aroundBody8((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
