/*
 * Keeps the node, a Variable, a String and the join point, and calls the static setVariableName
 * body that takes both values.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariableName_aroundBody2, the body of setVariableName, when ProgramUndoRedoAspect proceeds.
 */
public class InitVariablesNode$AjcClosure3 extends AroundClosure {

	public InitVariablesNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Four slots: Variable in 1, name in 2, join point in 3.
		InitVariablesNode.setVariableName_aroundBody2((InitVariablesNode) state[0], (Variable) state[1], (String) state[2], (JoinPoint) state[3]);
		return null;
	}
}
