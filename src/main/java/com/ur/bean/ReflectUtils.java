package com.ur.bean;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

/**
 * Reads and writes a bean property through its getter and setter; the bean must have both.
 */
public final class ReflectUtils {

	private ReflectUtils() {
	}

	/**
	 * The value of the property, or defaultValue when the bean has no such property or the
	 * getter returns null.
	 */
	public static Object getProperty(Object bean, String property, Object defaultValue) {
		try {
			Object value = new PropertyDescriptor(property, bean.getClass()).getReadMethod().invoke(bean);
			return value == null ? defaultValue : value;
		} catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
			return defaultValue;
		}
	}

	/**
	 * Throws IllegalArgumentException when the bean has no such property, and
	 * IllegalStateException when the setter fails.
	 */
	public static void setProperty(Object bean, String property, Object value) {
		try {
			new PropertyDescriptor(property, bean.getClass()).getWriteMethod().invoke(bean, value);
		} catch (IntrospectionException e) {
			throw new IllegalArgumentException("No property " + property + " in " + bean.getClass().getName(), e);
		} catch (IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException("Could not set " + property + " of " + bean.getClass().getName(), e);
		}
	}

}
