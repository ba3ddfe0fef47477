/*
 * Resumes setBeforeStartSequence for the advice with the pallet, the SpecialSequenceNode and the
 * join point read from the closure state, then returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setBeforeStartSequence_aroundBody4, the body of setBeforeStartSequence, when ProgramUndoRedoAspect proceeds.
 */
public class PalletNode$AjcClosure5 extends AroundClosure {

	public PalletNode$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Shares its argument type with PalletNode$AjcClosure9, but this closure calls the
		// before-start body, aroundBody4.
		PalletNode.setBeforeStartSequence_aroundBody4((PalletNode) state[0], (SpecialSequenceNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
