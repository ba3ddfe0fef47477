/*
 * Resumes an intercepted setDigitalValueAndType call on a SetNode with the digital value saved at
 * the call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setDigitalValueAndType_aroundBody6, the body of setDigitalValueAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure7 extends AroundClosure {

	public SetNode$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Conversions.intValue unboxes slot 1; no type is kept in the state, so the body receives
		// only the value.
		SetNode.setDigitalValueAndType_aroundBody6((SetNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
