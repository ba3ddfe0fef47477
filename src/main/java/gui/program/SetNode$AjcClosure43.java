/*
 * Replays a SetNode variable change from the saved state so the inner advice on setVariable can
 * proceed.
 */
package gui.program;

import gui.program.services.InstallationVariableReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariable_aroundBody42, the inner advice layer of setVariable, when ProgramEntitiesChangeAspect proceeds.
 */
public class SetNode$AjcClosure43 extends AroundClosure {

	/**
	 * Keeps the node, the variable reference and the join point as this closure's state.
	 */
	public SetNode$AjcClosure43(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		SetNode.setVariable_aroundBody42((SetNode) state[0], (InstallationVariableReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
