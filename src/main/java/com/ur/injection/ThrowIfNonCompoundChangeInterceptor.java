package com.ur.injection;

import java.lang.annotation.Annotation;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * A tagged method changes several things that can only be undone together: calling it outside a
 * compound change throws an {@link IllegalStateException}.
 */
public class ThrowIfNonCompoundChangeInterceptor<T> extends ReversibleChangeInterceptor<T> {

	public ThrowIfNonCompoundChangeInterceptor(Class<? extends Annotation> tag, MethodInterceptor next) {
		super(null, tag, next);
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return isTagged(invocation) && isRecording() && !consumer.isUndoingOrRedoing() && !consumer.isInCompound();
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		throw new IllegalStateException(invocation.getMethod().getName() + " must be called within a compound change");
	}
}
