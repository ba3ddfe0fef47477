package com.ur.polyscope.viewfacade.aspects.interception;

import java.lang.reflect.UndeclaredThrowableException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Passes the methods marked NameChange or IgnoreNameChanges through the name-change interceptor.
 */
@Aspect
public class NameChangeAspect {

	private static final NameChangeAspect INSTANCE = new NameChangeAspect();

	/**
	 * Until it is set, marked methods run without interception.
	 */
	private static MethodInterceptor interceptor;

	public static NameChangeAspect aspectOf() {
		return INSTANCE;
	}

	public static void setInterceptor(final MethodInterceptor interceptor) {
		NameChangeAspect.interceptor = interceptor;
	}

	/**
	 * The renaming methods declare no checked exception, so one that still comes is passed on
	 * wrapped in an UndeclaredThrowableException.
	 */
	@Around("execution(@(com.ur.polyscope.viewfacade.aspects.NameChange || com.ur.polyscope.viewfacade.aspects.IgnoreNameChanges) * *.*(..))")
	public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) {
		try {
			return InterceptionUtils.intercept(joinPoint, interceptor);
		} catch (RuntimeException e) {
			throw e;
		} catch (Error e) {
			throw e;
		} catch (Throwable e) {
			throw new UndeclaredThrowableException(e);
		}
	}
}
