/*
 * Wraps every method annotated with UpdateReservedName, delegating to InterceptionUtils.intercept
 * with the join point and the static intercepter field. That field is set only through
 * setIntercepter, spelled differently from the sibling aspects' setInterceptor, so code that
 * configures all aspects must call this name.
 */
package com.ur.view.polyscope.interception;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class UpdateReservedNameAspect {
	private static final UpdateReservedNameAspect ajc$perSingletonInstance = new UpdateReservedNameAspect();

	public static UpdateReservedNameAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	private static MethodInterceptor intercepter;
	
	public static void setIntercepter(final MethodInterceptor intercepter) {
		UpdateReservedNameAspect.intercepter = intercepter;
	}
	
	@Around("execution(@gui.program.UpdateReservedName * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint, intercepter);
    }
}
