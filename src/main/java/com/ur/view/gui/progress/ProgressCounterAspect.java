/*
 * Around advice on the execution of any method annotated @ProgressCounter, handing the join point
 * and the statically stored interceptor to InterceptionUtils.intercept. Before setInterceptor
 * runs, the interceptor passed is null.
 */
package com.ur.view.gui.progress;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ProgressCounterAspect {

	private static MethodInterceptor interceptor;
	
	public static void setInterceptor(MethodInterceptor interceptor) {
		ProgressCounterAspect.interceptor = interceptor;
	}
	
	@Around( "execution(@(com.ur.view.gui.progress.ProgressCounter) * *.*(..))" )
	public Object aroundAnnotatedMethod( ProceedingJoinPoint pjp ) throws Throwable
	{
		return InterceptionUtils.intercept(pjp, interceptor);
	}
}
