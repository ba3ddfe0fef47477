/*
 * Checks that NameChangeAspect's around advice runs an annotated rename at once when no
 * interceptor is set, and otherwise hands the rename to the set MethodInterceptor, which may let
 * it proceed. The join point is built from two JDK dynamic proxies that answer only the calls the
 * advice makes. The interceptor is static state and is cleared after each test.
 */
package com.ur.polyscope.viewfacade.aspects.interception;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.junit.After;
import org.junit.Test;

public class NameChangeAspectTest {
	private final List<String> namesSet = new ArrayList<String>();

	/**
	 * This is the target method of the join point. Each real run appends its name, so namesSet
	 * shows how many times the rename ran and with which argument.
	 */
	public void setName(String name) {
		namesSet.add(name);
	}

	/**
	 * A join point for setName(name) on this test, as woven code makes it.
	 */
	private ProceedingJoinPoint joinPoint(final String name) throws Exception {
		final Method setName = getClass().getMethod("setName", String.class);
		// The signature proxy returns setName for getMethod and null for every other call.
		final MethodSignature signature = (MethodSignature) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MethodSignature.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getMethod") ? setName : null;
					}
				});
		return (ProceedingJoinPoint) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ProceedingJoinPoint.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("getSignature")) {
							return signature;
						}
						if (method.getName().equals("getArgs")) {
							return new Object[] { name };
						}
						if (method.getName().equals("getThis")) {
							return NameChangeAspectTest.this;
						}
						if (method.getName().equals("proceed")) {
							// proceed() with no arguments reruns with the original name.
							// proceed(Object[]) takes the first element of the passed array, so an
							// argument changed by the advice reaches setName.
							setName((String) (args == null ? name : ((Object[]) args[0])[0]));
							return null;
						}
						return null;
					}
				});
	}

	@After
	public void removeInterceptor() {
		// The interceptor is held statically on the aspect, so leaving it set would affect later
		// tests.
		NameChangeAspect.setInterceptor(null);
	}

	@Test
	public void theRenameRunsAtOnceWithoutAnInterceptor() throws Exception {
		NameChangeAspect.aspectOf().aroundAnnotatedMethod(joinPoint("a"));
		assertEquals("[a]", namesSet.toString());
	}

	@Test
	public void theInterceptorSeesTheRenameAndLetsItRun() throws Exception {
		final List<String> seen = new ArrayList<String>();
		NameChangeAspect.setInterceptor(new MethodInterceptor() {
			public Object invoke(MethodInvocation invocation) throws Throwable {
				seen.add(invocation.getMethod().getName() + " " + invocation.getArguments()[0]);
				return invocation.proceed();
			}
		});
		NameChangeAspect.aspectOf().aroundAnnotatedMethod(joinPoint("b"));
		// The interceptor saw the method name and first argument, and its proceed ran the rename
		// exactly once.
		assertEquals("[setName b]", seen.toString());
		assertEquals("[b]", namesSet.toString());
	}
}
