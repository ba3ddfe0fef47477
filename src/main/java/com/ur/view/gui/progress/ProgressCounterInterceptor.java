/*
 * Raises the injected TaskMonitor's progress once for each call to a @ProgressCounter method, then
 * proceeds with the call and returns its result. The annotation check repeats the aspect's
 * pointcut filter.
 */
package com.ur.view.gui.progress;

import gui.swing.taskprogress.TaskMonitor;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

//progress task logger
public class ProgressCounterInterceptor implements MethodInterceptor {

	private TaskMonitor taskMonitor;
	
	@Inject
	public void setTaskMonitor(TaskMonitor taskMonitor) {
		this.taskMonitor = taskMonitor;
	}

	@Override
	public Object invoke(MethodInvocation mi) throws Throwable {
		if( mi.getMethod().isAnnotationPresent( ProgressCounter.class ) ) {
			taskMonitor.increaseProgress();
		}
		return mi.proceed();
	}

}
