package com.ur.lang;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

public final class ClassUtils {

	private ClassUtils() {
	}

	public static boolean isInstanceOfAny(Object value, Class<?>... types) {
		for (Class<?> each : types) {
			if (each.isInstance(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * For a method or class, whether it carries the annotation. For any other object, whether
	 * its class does.
	 */
	public static boolean hasAnnotation(Object target, Class<? extends Annotation> annotation) {
		AnnotatedElement element = target instanceof AnnotatedElement ? (AnnotatedElement) target : target.getClass();
		return element.isAnnotationPresent(annotation);
	}
}
