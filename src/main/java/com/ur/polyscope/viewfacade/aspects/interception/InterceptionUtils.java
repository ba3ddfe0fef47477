package com.ur.polyscope.viewfacade.aspects.interception;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Lets an aspect's around advice run through an aopalliance interceptor, so the same
 * interceptors serve woven code and injected objects.
 */
public class InterceptionUtils {

	/**
	 * Without an interceptor the advised method simply runs.
	 */
	public static Object intercept(ProceedingJoinPoint joinPoint, MethodInterceptor interceptor) throws Throwable {
		if (interceptor == null) {
			return joinPoint.proceed();
		}
		return interceptor.invoke(new JoinPointInvocation(joinPoint));
	}

	private static class JoinPointInvocation implements MethodInvocation {
		private final ProceedingJoinPoint joinPoint;
		private final Object[] arguments;

		JoinPointInvocation(ProceedingJoinPoint joinPoint) {
			this.joinPoint = joinPoint;
			this.arguments = joinPoint.getArgs();
		}

		@Override
		public Method getMethod() {
			return ((MethodSignature) joinPoint.getSignature()).getMethod();
		}

		@Override
		public Object[] getArguments() {
			return arguments;
		}

		/**
		 * Runs the advised method with the arguments as they are now, so an interceptor may
		 * change them.
		 */
		@Override
		public Object proceed() throws Throwable {
			return joinPoint.proceed(arguments);
		}

		@Override
		public Object getThis() {
			return joinPoint.getThis();
		}

		@Override
		public AccessibleObject getStaticPart() {
			return getMethod();
		}
	}
}
