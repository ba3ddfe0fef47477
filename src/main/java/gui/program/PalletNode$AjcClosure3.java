/*
 * Resumes setAnchoredSequenceNode for the advice with the pallet, the AnchoredSequenceNode and the
 * join point read from the closure state, then returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAnchoredSequenceNode_aroundBody2, the body of setAnchoredSequenceNode, when ProgramUndoRedoAspect proceeds.
 */
public class PalletNode$AjcClosure3 extends AroundClosure {

	public PalletNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The node in slot 1 is cast, not converted, so a null there reaches the body unchanged.
		PalletNode.setAnchoredSequenceNode_aroundBody2((PalletNode) state[0], (AnchoredSequenceNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
