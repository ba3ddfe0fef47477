/*
 * Resumes setHasAfterEndSequence for the advice. It unboxes the flag stored in the closure state
 * and passes pallet, flag and join point to the body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setHasAfterEndSequence_aroundBody10, the body of setHasAfterEndSequence, when ProgramUndoRedoAspect proceeds.
 */
public class PalletNode$AjcClosure11 extends AroundClosure {

	public PalletNode$AjcClosure11(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.booleanValue unboxes slot 1 to a primitive boolean. The args given to run
		// are not read.
		PalletNode.setHasAfterEndSequence_aroundBody10((PalletNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
