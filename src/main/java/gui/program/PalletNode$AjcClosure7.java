/*
 * Resumes setHasBeforeStartSequence for the advice. It unboxes the flag stored in the closure
 * state and passes pallet, flag and join point to the body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setHasBeforeStartSequence_aroundBody6, the body of setHasBeforeStartSequence, when ProgramUndoRedoAspect proceeds.
 */
public class PalletNode$AjcClosure7 extends AroundClosure {

	public PalletNode$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.booleanValue unboxes slot 1. The result returned through proceed is null,
		// whatever the body does.
		PalletNode.setHasBeforeStartSequence_aroundBody6((PalletNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
