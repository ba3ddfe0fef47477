/*
 * Wraps every method annotated with ProgramTreeChange, delegating to InterceptionUtils.intercept
 * with the join point and the interceptor installed through setInterceptor, which is null before
 * that. ProgramUndoRedoAspect matches the same annotation, so such methods are advised by both
 * aspects, each with its own interceptor.
 */
package com.ur.view.polyscope.interception;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ProgramExecutionStateAspect {
	private static final ProgramExecutionStateAspect ajc$perSingletonInstance = new ProgramExecutionStateAspect();

	public static ProgramExecutionStateAspect aspectOf() {
		return ajc$perSingletonInstance;
	}
	
	private static MethodInterceptor interceptor = null;
	
	public static void setInterceptor(final MethodInterceptor intercepter) {
		ProgramExecutionStateAspect.interceptor = intercepter;
	}
	
	@Around("execution(@gui.program.ProgramTreeChange * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint, interceptor);
    }
	
}
