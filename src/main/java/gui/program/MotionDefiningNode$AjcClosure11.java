/*
 * Resumes the joint acceleration setter for the advice. The node, the new value and the join point
 * come from the state array set in the constructor.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setJointAcceleration_aroundBody10, the body of setJointAcceleration, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure11 extends AroundClosure {

	public MotionDefiningNode$AjcClosure11(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.doubleValue turns the boxed value in slot 1 back into a primitive double
		// before the call. The args passed to run are not read.
		MotionDefiningNode.setJointAcceleration_aroundBody10((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
