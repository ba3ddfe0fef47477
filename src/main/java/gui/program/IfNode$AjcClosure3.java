/*
 * Keeps the node, a boxed boolean and the join point, and calls the static
 * setCheckConditionInSeperateThread body with the flag unboxed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCheckConditionInSeperateThread_aroundBody2, the body of setCheckConditionInSeperateThread, when ProgramUndoRedoAspect proceeds.
 */
public class IfNode$AjcClosure3 extends AroundClosure {

	public IfNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.booleanValue turns slot 1 back into the primitive the body takes.
		IfNode.setCheckConditionInSeperateThread_aroundBody2((IfNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
