/*
 * Resumes an intercepted SetNode TCP reference change with the reference captured when the setter
 * was called.
 */
package gui.program;

import gui.program.services.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTcpReference_aroundBody52, the body of setTcpReference, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure53 extends AroundClosure {

	public SetNode$AjcClosure53(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slots are node, TCP reference and join point; the args given to run play no part.
		SetNode.setTcpReference_aroundBody52((SetNode) state[0], (TCPReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
