/*
 * Keeps the node, a String and the join point, and calls the static setVariableName body that
 * takes no Variable.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariableName_aroundBody8, the body of setVariableName, when ProgramUndoRedoAspect proceeds.
 */
public class InitVariablesNode$AjcClosure9 extends AroundClosure {

	public InitVariablesNode$AjcClosure9(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Unlike closure 3, only the name is passed, in slot 1.
		InitVariablesNode.setVariableName_aroundBody8((InitVariablesNode) state[0], (String) state[1], (JoinPoint) state[2]);
		return null;
	}
}
