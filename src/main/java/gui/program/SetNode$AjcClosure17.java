/*
 * Resumes setVariableAndType for the advice with the set node, the InstallationVariableReference
 * and the join point taken from the closure state.
 */
package gui.program;

import gui.program.services.InstallationVariableReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariableAndType_aroundBody16, the body of setVariableAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure17 extends AroundClosure {

	public SetNode$AjcClosure17(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// A null reference in slot 1 passes through the cast unchanged. Only this.state is read,
		// never run's args.
		SetNode.setVariableAndType_aroundBody16((SetNode) state[0], (InstallationVariableReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
