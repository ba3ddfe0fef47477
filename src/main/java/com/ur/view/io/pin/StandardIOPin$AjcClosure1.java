/*
 * Wraps the body of StandardIOPin.setIOPinAction so that InstallationChangeEventAspect can run it
 * from its around advice. The state slots hold the pin, the action and the join point, in that
 * order.
 */
package com.ur.view.io.pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StandardIOPin$AjcClosure1 extends AroundClosure {


	public StandardIOPin$AjcClosure1(Object ajc$args[]) {
		super(ajc$args);
	}

	public Object run(Object[] ajc$args) {
		Object[] ajc$state = ((Object[]) state);
		StandardIOPin.setIOPinAction_aroundBody0(
				(StandardIOPin) (StandardIOPin) ajc$state[0],
				(PinAction) (PinAction) ajc$state[1],
				(JoinPoint) (JoinPoint) ajc$state[2]);
		return null;
	}
}
