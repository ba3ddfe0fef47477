/*
 * Passes the node, the PositionType value and the join point kept in the closure state to the body
 * of setPositionType, then returns null to the advice.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setPositionType_aroundBody2, the body of setPositionType, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure3 extends AroundClosure {

	public MotionDefiningNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The enum in slot 1 is cast directly with no conversion, because only primitive arguments
		// go through Conversions.
		MotionDefiningNode.setPositionType_aroundBody2((MotionDefiningNode) state[0], (MotionDefiningNode.PositionType) state[1], (JoinPoint) state[2]);
		return null;
	}
}
