/*
 * Resumes the outer layer of setDigitalPinReference for the advice with the set node, the
 * PinReference and the join point from the closure state.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setDigitalPinReference_aroundBody20, the body of setDigitalPinReference, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure21 extends AroundClosure {

	public SetNode$AjcClosure21(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Calls aroundBody20, while SetNode$AjcClosure23 calls aroundBody22 with the same slots
		// for the other layer of this setter.
		SetNode.setDigitalPinReference_aroundBody20((SetNode) state[0], (PinReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
