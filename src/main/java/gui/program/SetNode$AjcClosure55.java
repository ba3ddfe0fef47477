/*
 * Replays a SetNode TCP reference change from saved state so the inner advice on setTcpReference
 * can proceed.
 */
package gui.program;

import gui.program.services.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTcpReference_aroundBody54, the inner advice layer of setTcpReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class SetNode$AjcClosure55 extends AroundClosure {

	/**
	 * Holds the node, the TCP reference and the join point as state for run to read later.
	 */
	public SetNode$AjcClosure55(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		SetNode.setTcpReference_aroundBody54((SetNode) state[0], (TCPReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
