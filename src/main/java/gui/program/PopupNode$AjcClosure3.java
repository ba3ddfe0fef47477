/*
 * Resumes setMessage for the advice with the popup node, the message string and the join point
 * taken from the closure state.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setMessage_aroundBody2, the body of setMessage, when ProgramUndoRedoAspect proceeds.
 */
public class PopupNode$AjcClosure3 extends AroundClosure {

	public PopupNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// A null message in slot 1 passes through the String cast unchanged. Only this.state is
		// read here.
		PopupNode.setMessage_aroundBody2((PopupNode) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
}
