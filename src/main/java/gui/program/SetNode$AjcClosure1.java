/*
 * Resumes setTypeAndResetOthers for the advice by passing the set node, the SetNode.Type value and
 * the join point from the closure state to the body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTypeAndResetOthers_aroundBody0, the body of setTypeAndResetOthers, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure1 extends AroundClosure {

	public SetNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The enum in slot 1 is cast directly. run's args parameter is not read.
		SetNode.setTypeAndResetOthers_aroundBody0((SetNode) state[0], (SetNode.Type) state[1], (JoinPoint) state[2]);
		return null;
	}
}
