package com.ur.injection;

import java.lang.annotation.Annotation;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Everything recorded during a call to a tagged method is undone and redone as one change.
 */
public class CompoundChangeInterceptor<T> extends ReversibleChangeInterceptor<T> {

	public CompoundChangeInterceptor(Class<? extends Annotation> compoundChangeTag, MethodInterceptor next) {
		super(null, compoundChangeTag, next);
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return isTagged(invocation) && isRecording();
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		consumer.beginCompound();
		try {
			return proceed(invocation);
		} finally {
			consumer.endCompound();
		}
	}
}
