/*
 * Resumes setSharedProcessMoveBlendRadius for the advice. The node, the radius boxed as an object
 * and the join point are read from the state array given to the constructor.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setSharedProcessMoveBlendRadius_aroundBody28, the body of setSharedProcessMoveBlendRadius, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure29 extends AroundClosure {

	public MotionDefiningNode$AjcClosure29(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.doubleValue unboxes slot 1 to the primitive double the body method takes.
		// run's own args are not read.
		MotionDefiningNode.setSharedProcessMoveBlendRadius_aroundBody28((MotionDefiningNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
