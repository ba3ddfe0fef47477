/*
 * Keeps the state of one setOffset call for the around advice: state[0] is the TCP, state[1] the
 * Pose6d offset and state[2] the join point.
 */
package com.ur.view.tcp.core;

import com.ur.monitor.model.Pose6d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setOffset_aroundBody0, the body of setOffset, when InstallationChangeEventAspect proceeds.
 */
public class TCP$AjcClosure1 extends AroundClosure {

	public TCP$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		TCP.setOffset_aroundBody0((TCP) state[0], (Pose6d) state[1], (JoinPoint) state[2]);
		// The body returns nothing, so run returns null.
		return null;
	}
}
