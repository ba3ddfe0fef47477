/*
 * Resumes the outer layer of setUseActiveTCP for the advice. It unboxes the flag from the closure
 * state and passes node, flag and join point to the body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setUseActiveTCP_aroundBody20, the body of setUseActiveTCP, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure21 extends AroundClosure {

	public MotionDefiningNode$AjcClosure21(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Calls aroundBody20, while MotionDefiningNode$AjcClosure23 calls aroundBody22 with the
		// same three slots for the other layer.
		MotionDefiningNode.setUseActiveTCP_aroundBody20((MotionDefiningNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
