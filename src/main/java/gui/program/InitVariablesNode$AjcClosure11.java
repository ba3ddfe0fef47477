/*
 * Keeps the node, a boxed boolean and the join point, and calls the static
 * setPrefersPersistentValue body that takes no Variable.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setPrefersPersistentValue_aroundBody10, the body of setPrefersPersistentValue, when ProgramUndoRedoAspect proceeds.
 */
public class InitVariablesNode$AjcClosure11 extends AroundClosure {

	public InitVariablesNode$AjcClosure11(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Unlike closure 5, there is no Variable slot here, so the flag sits in slot 1.
		InitVariablesNode.setPrefersPersistentValue_aroundBody10((InitVariablesNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
