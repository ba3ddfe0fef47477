/*
 * Resumes an intercepted digital expression pin change on a SetNode, replaying the arguments
 * captured when the setter was called.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setDigitalExpressionPinReference_aroundBody26, the inner advice layer of setDigitalExpressionPinReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class SetNode$AjcClosure27 extends AroundClosure {

	public SetNode$AjcClosure27(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State slots are node, pin reference and join point, in that order; the args given to run
		// are not used.
		SetNode.setDigitalExpressionPinReference_aroundBody26((SetNode) state[0], (PinReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
