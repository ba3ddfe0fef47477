/*
 * Keeps the state of one setIOPinAction call for the around advice: state[0] is the pin, state[1]
 * the PinAction and state[2] the join point.
 */
package com.ur.view.io.pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setIOPinAction_aroundBody0, the body of setIOPinAction, when InstallationChangeEventAspect proceeds.
 */
public class ToolIOPin$AjcClosure1 extends AroundClosure {

	public ToolIOPin$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The body returns nothing, so run returns null.
		ToolIOPin.setIOPinAction_aroundBody0((ToolIOPin) state[0], (PinAction) state[1], (JoinPoint) state[2]);
		return null;
	}
}
