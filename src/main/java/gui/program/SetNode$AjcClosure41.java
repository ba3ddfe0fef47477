/*
 * Resumes an intercepted SetNode variable change, passing on the installation variable reference
 * captured with the call.
 */
package gui.program;

import gui.program.services.InstallationVariableReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariable_aroundBody40, the body of setVariable, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure41 extends AroundClosure {

	public SetNode$AjcClosure41(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State order is node, variable reference, join point; the args given to run are left
		// unused.
		SetNode.setVariable_aroundBody40((SetNode) state[0], (InstallationVariableReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
