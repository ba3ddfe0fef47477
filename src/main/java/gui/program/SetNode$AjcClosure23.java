/*
 * Passes the set node, the PinReference and the join point from the closure state to aroundBody22,
 * the layer of setDigitalPinReference reached through the second advice.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setDigitalPinReference_aroundBody22, the inner advice layer of setDigitalPinReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class SetNode$AjcClosure23 extends AroundClosure {

	public SetNode$AjcClosure23(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The slot order is node, reference, join point. run ignores its args parameter and
		// returns null to the advice.
		SetNode.setDigitalPinReference_aroundBody22((SetNode) state[0], (PinReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
