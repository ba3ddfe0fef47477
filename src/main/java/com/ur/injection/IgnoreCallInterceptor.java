package com.ur.injection;

import java.lang.annotation.Annotation;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * A call to a method with the ignore tag, and every intercepted call it makes on the same thread,
 * runs straight through without the rest of the chain.
 */
public class IgnoreCallInterceptor extends ChainingInterceptor {

	private final Class<? extends Annotation> ignoreTag;
	private final ThreadLocal<Integer> ignoring = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};

	public IgnoreCallInterceptor(Class<? extends Annotation> ignoreTag, MethodInterceptor next) {
		super(next);
		this.ignoreTag = ignoreTag;
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return ignoring.get() > 0 || invocation.getMethod().isAnnotationPresent(ignoreTag);
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		ignoring.set(ignoring.get() + 1);
		try {
			return invocation.proceed();
		} finally {
			ignoring.set(ignoring.get() - 1);
		}
	}
}
