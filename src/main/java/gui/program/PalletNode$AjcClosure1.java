/*
 * Resumes setPatternNode for the advice by passing the pallet node, the PatternNode and the join
 * point from the closure state to the static body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setPatternNode_aroundBody0, the body of setPatternNode, when ProgramUndoRedoAspect proceeds.
 */
public class PalletNode$AjcClosure1 extends AroundClosure {

	public PalletNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The slot order is pallet, pattern node, join point. The casts throw ClassCastException
		// if the array was packed differently.
		PalletNode.setPatternNode_aroundBody0((PalletNode) state[0], (PatternNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
