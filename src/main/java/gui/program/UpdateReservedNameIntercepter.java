/*
 * Intercepts a method on a program node and, just before it runs, gives a new unique name from
 * NamingService to any fixed waypoint that has a parent and still carries
 * WaypointNode.DEFAULT_NAME. Every path calls proceed exactly once and returns its result
 * unchanged.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class UpdateReservedNameIntercepter implements MethodInterceptor {
	
	private NamingService namingService;

	/**
	 * Filled by injection, and must be set before a default-named fixed waypoint reaches invoke.
	 */
	@Inject
	public void setNamingService(NamingService namingService) {
		this.namingService = namingService;
	}
	
	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		ProgramNode node = (ProgramNode) invocation.getThis();

		if (!(node instanceof WaypointNode)) {
		    return invocation.proceed();
		}
		
		WaypointNode waypointNode = (WaypointNode)node;
		if (waypointNode.getType() != PositionNodeType.FIXED) {
		    return invocation.proceed();
		}

		if (node.getParent() == null) {
			return invocation.proceed();
		}

		if (waypointNode.getName().equals(WaypointNode.DEFAULT_NAME)) {
		    waypointNode.setName(namingService.makeUniqueName(WaypointNode.class, waypointNode.getName()));
		}
		
		return invocation.proceed();
	}

}
