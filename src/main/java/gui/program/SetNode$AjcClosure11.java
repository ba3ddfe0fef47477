/*
 * Resumes setAnalogValueAndType for the advice. It unboxes the value stored in the closure state
 * and passes node, value and join point to the static body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setAnalogValueAndType_aroundBody10, the body of setAnalogValueAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure11 extends AroundClosure {

	public SetNode$AjcClosure11(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.doubleValue turns slot 1 back into a primitive double. Null is returned to
		// the advice after the call.
		SetNode.setAnalogValueAndType_aroundBody10((SetNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
