/*
 * Resumes setType for the advice with the set node, the SetNode.Type value and the join point from
 * the closure state.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody18, the body of setType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure19 extends AroundClosure {

	public SetNode$AjcClosure19(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Calls aroundBody18, a different body from the one SetNode$AjcClosure1 calls, although
		// both take a SetNode.Type.
		SetNode.setType_aroundBody18((SetNode) state[0], (SetNode.Type) state[1], (JoinPoint) state[2]);
		return null;
	}
}
