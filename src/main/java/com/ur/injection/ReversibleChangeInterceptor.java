package com.ur.injection;

import com.ur.reversible.Reversible;
import com.ur.reversible.UndoRedoService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.swing.SwingUtilities;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * An interceptor that records changes to objects of type T with an {@link UndoRedoService}.
 */
abstract class ReversibleChangeInterceptor<T> extends ChainingInterceptor {

	protected final Class<T> nodeType;
	protected final Class<? extends Annotation> tag;
	protected UndoRedoService<T> consumer;

	ReversibleChangeInterceptor(Class<T> nodeType, Class<? extends Annotation> tag, MethodInterceptor next) {
		super(next);
		this.nodeType = nodeType;
		this.tag = tag;
	}

	/**
	 * @param consumer the service the changes are recorded with
	 */
	public void setConsumer(UndoRedoService<T> consumer) {
		this.consumer = consumer;
	}

	/**
	 * Changes are recorded once there is a service; while it undoes or redoes, it only tells its
	 * listeners of them.
	 */
	protected boolean isRecording() {
		return consumer != null;
	}

	protected boolean isTagged(MethodInvocation invocation) {
		return invocation.getMethod().isAnnotationPresent(tag);
	}

	/**
	 * A tag whose {@code UIThreadOnly()} is true has changes recorded only when made on the event
	 * dispatch thread.
	 */
	protected boolean isRecordedOnThisThread(MethodInvocation invocation) {
		Annotation annotation = invocation.getMethod().getAnnotation(tag);
		try {
			if (Boolean.TRUE.equals(tag.getMethod("UIThreadOnly").invoke(annotation))) {
				return SwingUtilities.isEventDispatchThread();
			}
		} catch (ReflectiveOperationException e) {
			// The tag has no such element.
		}
		return true;
	}

	/**
	 * Records the change. A change that belongs to no object of type T is only recorded as part
	 * of a compound change, as an entry of its own could not show what it changed.
	 */
	protected void record(Reversible<T> reversible) {
		if (reversible.getTarget() != null || consumer.isInCompound()) {
			consumer.consume(reversible);
		}
	}

	/**
	 * @return the object the called object is or belongs to (through its getTarget()), or null
	 */
	protected T getTarget(Object host) {
		if (nodeType == null || nodeType.isInstance(host)) {
			return nodeType == null ? null : nodeType.cast(host);
		}
		try {
			Method getTarget = host.getClass().getMethod("getTarget");
			if (nodeType.isAssignableFrom(getTarget.getReturnType())) {
				return nodeType.cast(getTarget.invoke(host));
			}
		} catch (ReflectiveOperationException e) {
			// Belongs to no object of type T.
		}
		return null;
	}

	/**
	 * @return the method of the class or of a superclass, made callable, or null
	 */
	protected static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
		for (Class<?> each = type; each != null; each = each.getSuperclass()) {
			try {
				Method method = each.getDeclaredMethod(name, parameterTypes);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// Try the superclass.
			}
		}
		return null;
	}
}
