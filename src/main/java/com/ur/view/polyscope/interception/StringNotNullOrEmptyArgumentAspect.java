/*
 * Runs around any public method that has at least one parameter annotated with
 * StringNotNullOrEmpty and delegates to InterceptionUtils.intercept with the join point and the
 * static interceptor, which is null until setInterceptor sets it.
 */
package com.ur.view.polyscope.interception;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class StringNotNullOrEmptyArgumentAspect {
	
	private static MethodInterceptor interceptor = null;
	
	public static void setInterceptor(final MethodInterceptor intercepter) {
		StringNotNullOrEmptyArgumentAspect.interceptor = intercepter;
	}
	
	@Around("execution(public * * (.., @gui.program.StringNotNullOrEmpty (*), ..))" )	
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint, interceptor);
    }
}
