/*
 * Resumes the outer body of setTcpReference for the advice with the node, the TCPReference and the
 * join point held in the closure state, then returns null.
 */
package gui.program;

import gui.program.services.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTcpReference_aroundBody24, the body of setTcpReference, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure25 extends AroundClosure {

	public MotionDefiningNode$AjcClosure25(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Paired with MotionDefiningNode$AjcClosure27, which calls aroundBody26 with the same slot
		// order for the other layer.
		MotionDefiningNode.setTcpReference_aroundBody24((MotionDefiningNode) state[0], (TCPReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
