/*
 * Runs around every method annotated with InstallationChangedEvent and hands the join point plus
 * the shared static interceptor to InterceptionUtils.intercept, returning its result as the
 * method's result. The interceptor stays null until setInterceptor is called, and one value serves
 * all matched methods.
 */
package com.ur.view.polyscope.interception;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InstallationChangeEventAspect {
	private static final InstallationChangeEventAspect ajc$perSingletonInstance = new InstallationChangeEventAspect();

	public static InstallationChangeEventAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	
	private static MethodInterceptor interceptor = null;
	
	public static void setInterceptor(final MethodInterceptor intercepter) {
		InstallationChangeEventAspect.interceptor = intercepter;
	}
	
	@Around("execution(@gui.installation.services.InstallationChangedEvent * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint, interceptor);
    }
}
