package com.ur.injection;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * One link of a chain of interceptors: a call it does not process goes on to the next link, or to
 * the method itself at the end of the chain.
 */
public abstract class ChainingInterceptor implements MethodInterceptor {

	private final MethodInterceptor next;

	/**
	 * @param next the next interceptor of the chain, or null when this one is the last
	 */
	protected ChainingInterceptor(MethodInterceptor next) {
		this.next = next;
	}

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		if (shouldProcess(invocation)) {
			return process(invocation);
		}
		return proceed(invocation);
	}

	protected abstract boolean shouldProcess(MethodInvocation invocation);

	protected abstract Object process(MethodInvocation invocation) throws Throwable;

	/**
	 * Passes the call on to the rest of the chain.
	 */
	protected Object proceed(MethodInvocation invocation) throws Throwable {
		if (next != null) {
			return next.invoke(invocation);
		}
		return invocation.proceed();
	}
}
