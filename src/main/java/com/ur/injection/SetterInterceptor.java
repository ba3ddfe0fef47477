package com.ur.injection;

import com.ur.reversible.SubstituteValues;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.swing.tree.TreeNode;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Records calls to tagged setters. A setter {@code setX(a.., value)} is read back through its
 * getter {@code getX(a..)} or {@code isX(a..)}; a change of the value is recorded so that undoing
 * it calls the setter with the old value. Values are copied unless the setter is tagged
 * {@link ReferenceValue}; tree nodes are never copied.
 */
public class SetterInterceptor<T> extends ReversibleChangeInterceptor<T> {

	public SetterInterceptor(Class<T> nodeType, Class<? extends Annotation> setterTag, MethodInterceptor next) {
		super(nodeType, setterTag, next);
	}

	@Override
	protected boolean shouldProcess(MethodInvocation invocation) {
		return isTagged(invocation) && isRecording() && isRecordedOnThisThread(invocation);
	}

	@Override
	protected Object process(MethodInvocation invocation) throws Throwable {
		Method setter = invocation.getMethod();
		Object host = invocation.getThis();
		Object[] arguments = invocation.getArguments();
		Method getter = findGetter(host.getClass(), setter);
		if (getter == null || arguments.length == 0) {
			return proceed(invocation);
		}
		boolean byReference = setter.isAnnotationPresent(ReferenceValue.class);
		Object[] keys = Arrays.copyOf(arguments, arguments.length - 1);
		Object oldValue;
		try {
			oldValue = copy(getter.invoke(host, keys), byReference);
		} catch (InvocationTargetException e) {
			// The value cannot be read before the change, so the change cannot be undone.
			return proceed(invocation);
		}

		Object result = proceed(invocation);

		Object newValue = copy(getter.invoke(host, keys), byReference);
		if (!Arrays.deepEquals(new Object[] { oldValue }, new Object[] { newValue })) {
			record(new SubstituteValues<T>(getTarget(host), host, setter, with(keys, oldValue), setter, with(keys, newValue)));
		}
		return result;
	}

	private static Method findGetter(Class<?> type, Method setter) {
		String name = setter.getName();
		if (!name.startsWith("set")) {
			return null;
		}
		Class<?>[] parameterTypes = setter.getParameterTypes();
		Class<?>[] keyTypes = Arrays.copyOf(parameterTypes, Math.max(0, parameterTypes.length - 1));
		String property = name.substring(3);
		Method getter = findMethod(type, "get" + property, keyTypes);
		if (getter == null) {
			getter = findMethod(type, "is" + property, keyTypes);
		}
		// The value read must be one the setter takes back.
		if (getter == null || parameterTypes.length == 0
				|| !parameterTypes[parameterTypes.length - 1].isAssignableFrom(getter.getReturnType())) {
			return null;
		}
		return getter;
	}

	static Object[] with(Object[] keys, Object value) {
		Object[] result = Arrays.copyOf(keys, keys.length + 1);
		result[keys.length] = value;
		return result;
	}

	private static Object copy(Object value, boolean byReference) {
		if (value == null || byReference || value instanceof TreeNode) {
			return value;
		}
		if (value.getClass().isArray()) {
			int length = Array.getLength(value);
			Object result = Array.newInstance(value.getClass().getComponentType(), length);
			System.arraycopy(value, 0, result, 0, length);
			return result;
		}
		if (value instanceof Cloneable) {
			try {
				return value.getClass().getMethod("clone").invoke(value);
			} catch (ReflectiveOperationException e) {
				return value;
			}
		}
		return value;
	}
}
