/*
 * Runs around every method annotated with ProgramEntitiesChange and defers to
 * InterceptionUtils.intercept with the join point and the static interceptor. aspectOf hands out
 * one eagerly created instance, while the interceptor itself is a static field left null until
 * setInterceptor replaces it.
 */
package com.ur.view.polyscope.interception;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ProgramEntitiesChangeAspect {
	private static final ProgramEntitiesChangeAspect ajc$perSingletonInstance = new ProgramEntitiesChangeAspect();

	public static ProgramEntitiesChangeAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	
	private static MethodInterceptor interceptor = null;
	
	public static void setInterceptor(final MethodInterceptor intercepter) {
		ProgramEntitiesChangeAspect.interceptor = intercepter;
	}
	
	@Around("execution(@gui.program.ProgramEntitiesChange * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint, interceptor);
    }
}
