package com.ur.polyscope.viewfacade.aspects.interception;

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
	 * The renaming methods declare no checked exception, so the advice declares none either; a
	 * checked one from a woven method that does declare it (a load or unmarshal) is rethrown
	 * unchanged.
	 */
	@Around("execution(@(com.ur.polyscope.viewfacade.aspects.NameChange || com.ur.polyscope.viewfacade.aspects.IgnoreNameChanges) * *.*(..))")
	public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) {
		try {
			return InterceptionUtils.intercept(joinPoint, interceptor);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged, including checked ones
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
