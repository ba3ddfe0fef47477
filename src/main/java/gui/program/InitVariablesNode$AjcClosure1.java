/*
 * Keeps the node, the target Variable and the join point, and calls the static clearInitExpression
 * body with them on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs clearInitExpression_aroundBody0, the body of clearInitExpression, when ProgramUndoRedoAspect proceeds.
 */
public class InitVariablesNode$AjcClosure1 extends AroundClosure {

	public InitVariablesNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to Variable, the one whose init expression is cleared.
		InitVariablesNode.clearInitExpression_aroundBody0((InitVariablesNode) state[0], (Variable) state[1], (JoinPoint) state[2]);
		return null;
	}
}
