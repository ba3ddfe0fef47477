/*
 * Keeps the node, a Variable, a boxed boolean and the join point, and calls the static
 * setPrefersPersistentValue body that takes both.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setPrefersPersistentValue_aroundBody4, the body of setPrefersPersistentValue, when ProgramUndoRedoAspect proceeds.
 */
public class InitVariablesNode$AjcClosure5 extends AroundClosure {

	public InitVariablesNode$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The flag sits in slot 2, after the Variable, and is unboxed before the call.
		InitVariablesNode.setPrefersPersistentValue_aroundBody4((InitVariablesNode) state[0], (Variable) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
