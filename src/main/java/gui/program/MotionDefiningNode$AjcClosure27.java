/*
 * Calls aroundBody26, the inner layer of setTcpReference, with the node, the reference and the
 * join point taken from the closure state in that order.
 */
package gui.program;

import gui.program.services.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTcpReference_aroundBody26, the inner advice layer of setTcpReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure27 extends AroundClosure {

	public MotionDefiningNode$AjcClosure27(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// A null TCPReference in slot 1 survives the cast and reaches the body unchanged.
		// Afterwards null is returned to the advice.
		MotionDefiningNode.setTcpReference_aroundBody26((MotionDefiningNode) state[0], (TCPReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
