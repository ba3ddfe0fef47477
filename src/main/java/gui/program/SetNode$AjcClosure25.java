/*
 * Resumes setDigitalExpressionPinReference for the advice. It casts the three closure state slots
 * to node, PinReference and join point and calls the static body.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setDigitalExpressionPinReference_aroundBody24, the body of setDigitalExpressionPinReference, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure25 extends AroundClosure {

	public SetNode$AjcClosure25(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// A null PinReference in slot 1 survives the cast and reaches the body. Afterwards null is
		// handed back through proceed.
		SetNode.setDigitalExpressionPinReference_aroundBody24((SetNode) state[0], (PinReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
