/*
 * Clears the execution indicator's executing-node state before a DefaultTreeModel runs
 * insertNodeInto or removeNodeFromParent. Every other call passes straight through with its result
 * unchanged.
 */
package gui.polyscope.program;

import com.ur.lang.StringUtils;

import javax.inject.Inject;
import javax.swing.tree.DefaultTreeModel;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ProgramExecutionStateTreeChangeInterceptor implements MethodInterceptor {

	/**
	 * Must be injected before any intercepted tree edit, because invoke calls it without a null
	 * check.
	 */
	private ProgramExecutionIndicator executionIndicator;

	@Inject
	public void setProgramExecutionIndicator(ProgramExecutionIndicator executionIndicator) {
		this.executionIndicator = executionIndicator;
	}
	
	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		if (invocation.getThis() instanceof DefaultTreeModel &&
			 StringUtils.equalsAny(invocation.getMethod().getName(),
				 new String[]{"insertNodeInto", "removeNodeFromParent"})) {
			executionIndicator.clearProgramExecutionState();
		}
		return invocation.proceed();
	}
}
