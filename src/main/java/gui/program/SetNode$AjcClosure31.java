/*
 * Resumes an intercepted analog pin reference change on a SetNode from the arguments saved when
 * the call was caught.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAnalogPinReference_aroundBody30, the inner advice layer of setAnalogPinReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class SetNode$AjcClosure31 extends AroundClosure {

	public SetNode$AjcClosure31(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Node, pin reference and join point come from the state array filled by the constructor,
		// in that order.
		SetNode.setAnalogPinReference_aroundBody30((SetNode) state[0], (PinReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
