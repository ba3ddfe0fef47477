package com.ur.injection;

import com.ur.reversible.SubstituteValues;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Records calls to tagged removers. A remover {@code removeX(a..)} is read through its getter
 * {@code getX(a..)} before the removal; undoing calls {@code setX(a.., value)} with the value read,
 * where the type of the value is the tag's {@code removedValueType} (Object when the tag has
 * none). A remover that returns false removed nothing, and nothing is recorded.
 */
public class RemoveInterceptor<T> extends ReversibleChangeInterceptor<T> {

	public RemoveInterceptor(Class<T> nodeType, Class<? extends Annotation> removeTag, MethodInterceptor next) {
		super(nodeType, removeTag, next);
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return isTagged(invocation) && isRecording() && isRecordedOnThisThread(invocation);
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		Method remover = invocation.getMethod();
		Object host = invocation.getThis();
		Object[] keys = invocation.getArguments();
		if (!remover.getName().startsWith("remove")) {
			return proceed(invocation);
		}
		String property = remover.getName().substring("remove".length());
		Class<?>[] keyTypes = remover.getParameterTypes();
		Class<?>[] setterTypes = Arrays.copyOf(keyTypes, keyTypes.length + 1);
		setterTypes[keyTypes.length] = getRemovedValueType(remover);
		Method getter = findMethod(host.getClass(), "get" + property, keyTypes);
		Method setter = findMethod(host.getClass(), "set" + property, setterTypes);
		if (getter == null || setter == null) {
			return proceed(invocation);
		}
		Object oldValue = getter.invoke(host, keys);

		Object result = proceed(invocation);

		if (!Boolean.FALSE.equals(result)) {
			record(new SubstituteValues<T>(getTarget(host), host, setter, SetterInterceptor.with(keys, oldValue), remover, keys.clone()));
		}
		return result;
	}

	private Class<?> getRemovedValueType(Method remover) {
		Annotation annotation = remover.getAnnotation(tag);
		try {
			return (Class<?>) tag.getMethod("removedValueType").invoke(annotation);
		} catch (ReflectiveOperationException e) {
			return Object.class;
		}
	}
}
