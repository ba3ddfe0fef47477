/*
 * Resumes setAfterEndSequence for the advice with the pallet, the SpecialSequenceNode and the join
 * point read from the closure state, then returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAfterEndSequence_aroundBody8, the body of setAfterEndSequence, when ProgramUndoRedoAspect proceeds.
 */
public class PalletNode$AjcClosure9 extends AroundClosure {

	public PalletNode$AjcClosure9(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Uses the same slot layout as PalletNode$AjcClosure5 but targets the after-end body,
		// aroundBody8.
		PalletNode.setAfterEndSequence_aroundBody8((PalletNode) state[0], (SpecialSequenceNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
