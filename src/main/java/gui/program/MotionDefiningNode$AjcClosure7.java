/*
 * Resumes setJointSpeed for the advice. It unboxes the speed kept in the closure state and passes
 * node, speed and join point to the static body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setJointSpeed_aroundBody6, the body of setJointSpeed, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure7 extends AroundClosure {

	public MotionDefiningNode$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 holds the boxed speed, which Conversions.doubleValue unboxes. The value handed
		// back to the advice is null.
		MotionDefiningNode.setJointSpeed_aroundBody6((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
