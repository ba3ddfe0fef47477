/*
 * Wraps the body of GeneralPurposeBooleanRegister.setIOPinAction so that
 * InstallationChangeEventAspect can run it from its around advice. run takes the register, the
 * action and the join point from the state array, in that order.
 */
package com.ur.view.io.pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GeneralPurposeBooleanRegister$AjcClosure1 extends AroundClosure {


	public GeneralPurposeBooleanRegister$AjcClosure1(Object ajc$args[]) {
		super(ajc$args);
	}

	public Object run(Object[] ajc$args) {
		// Slots 0, 1 and 2 hold the register, the action and the join point, in the order
		// setIOPinAction builds the array.
		Object[] ajc$state = ((Object[]) state);
		GeneralPurposeBooleanRegister.setIOPinAction_aroundBody0(
				(GeneralPurposeBooleanRegister) (GeneralPurposeBooleanRegister) ajc$state[0],
				(PinAction) (PinAction) ajc$state[1],
				(JoinPoint) (JoinPoint) ajc$state[2]);
		return null;
	}
}
