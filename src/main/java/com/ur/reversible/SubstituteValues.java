package com.ur.reversible;

import com.google.common.base.Throwables;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A change made by calling a method: undoing calls a method that puts back the values before the
 * change, undoing again calls the one that brings back the values after it. For a setter both are
 * the setter itself, with the old and the new value.
 */
public class SubstituteValues<T> implements Reversible<T> {

	private final T target;
	private final Object host;
	private Method undoMethod;
	private Object[] undoArguments;
	private Method redoMethod;
	private Object[] redoArguments;

	/**
	 * @param target        the object the change belongs to
	 * @param host          the object the methods are called on
	 * @param undoMethod    the method that reverts the change
	 * @param undoArguments its arguments
	 * @param redoMethod    the method that makes the change again
	 * @param redoArguments its arguments
	 */
	public SubstituteValues(T target, Object host, Method undoMethod, Object[] undoArguments, Method redoMethod,
			Object[] redoArguments) {
		this.target = target;
		this.host = host;
		this.undoMethod = undoMethod;
		this.undoArguments = undoArguments;
		this.redoMethod = redoMethod;
		this.redoArguments = redoArguments;
	}

	/**
	 * @return true when the change is reverted or made again through a method of this name
	 */
	public boolean hasMethodName(String methodName) {
		return undoMethod.getName().equals(methodName) || redoMethod.getName().equals(methodName);
	}

	@Override
	public void undo() {
		call(undoMethod, undoArguments);
		Method method = undoMethod;
		Object[] arguments = undoArguments;
		undoMethod = redoMethod;
		undoArguments = redoArguments;
		redoMethod = method;
		redoArguments = arguments;
	}

	@Override
	public T getTarget() {
		return target;
	}

	private void call(Method method, Object[] arguments) {
		try {
			method.setAccessible(true);
			method.invoke(host, arguments);
		} catch (InvocationTargetException e) {
			Throwables.throwIfUnchecked(e.getCause());
			throw new IllegalStateException("Could not call " + method.getName(), e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Could not call " + method.getName(), e);
		}
	}

	@Override
	public String toString() {
		return host.getClass().getSimpleName() + "." + undoMethod.getName() + Arrays.toString(undoArguments);
	}
}
