/*
 * Resumes setHaltProgram for the advice. It unboxes the flag stored in the closure state and
 * passes node, flag and join point to the static body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setHaltProgram_aroundBody4, the body of setHaltProgram, when ProgramUndoRedoAspect proceeds.
 */
public class PopupNode$AjcClosure5 extends AroundClosure {

	public PopupNode$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.booleanValue turns the boxed flag in slot 1 into a primitive boolean before
		// the call. The closure then returns null.
		PopupNode.setHaltProgram_aroundBody4((PopupNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
