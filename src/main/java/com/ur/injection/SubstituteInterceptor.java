package com.ur.injection;

import com.ur.reversible.SubstituteValues;
import com.ur.reversible.SubstitutionChange;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Records calls to methods tagged {@link SubstitutionChange}, which substitute a second argument
 * for a first one through the method the tag names. Undoing calls that method with the two
 * swapped.
 */
public class SubstituteInterceptor<T> extends ReversibleChangeInterceptor<T> {

	public SubstituteInterceptor(Class<T> nodeType, MethodInterceptor next) {
		super(nodeType, SubstitutionChange.class, next);
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return isTagged(invocation) && isRecording() && invocation.getArguments().length == 2;
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		Object host = invocation.getThis();
		Object[] arguments = invocation.getArguments();
		String methodName = invocation.getMethod().getAnnotation(SubstitutionChange.class).method();
		Method substitute = findMethod(host.getClass(), methodName, invocation.getMethod().getParameterTypes());
		if (substitute == null) {
			throw new IllegalStateException("No method " + methodName + " in " + host.getClass().getName());
		}

		Object result = proceed(invocation);

		record(new SubstituteValues<T>(getTarget(host), host, substitute, new Object[] { arguments[1], arguments[0] },
				substitute, new Object[] { arguments[0], arguments[1] }));
		return result;
	}
}
