/*
 * Replays an intercepted analog pin reference change on a SetNode once the undo/redo advice lets
 * the call go on.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAnalogPinReference_aroundBody28, the body of setAnalogPinReference, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure29 extends AroundClosure {

	public SetNode$AjcClosure29(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		// Reads the captured state rather than run's args, and returns null because the setter has
		// no result.
		final Object[] state = this.state;
		SetNode.setAnalogPinReference_aroundBody28((SetNode) state[0], (PinReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
