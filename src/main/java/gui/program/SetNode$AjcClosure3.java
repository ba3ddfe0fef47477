/*
 * Continues an intercepted SetNode reset with the type captured at the call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs reset_aroundBody2, the body of reset, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure3 extends AroundClosure {

	public SetNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to SetNode.Type, so a state array in any other layout fails here with a
		// ClassCastException.
		SetNode.reset_aroundBody2((SetNode) state[0], (SetNode.Type) state[1], (JoinPoint) state[2]);
		return null;
	}
}
