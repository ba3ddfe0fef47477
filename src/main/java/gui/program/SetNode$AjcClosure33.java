/*
 * Resumes an intercepted SetNode digital value change using the arguments saved at interception.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setDigitalValue_aroundBody32, the body of setDigitalValue, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure33 extends AroundClosure {

	public SetNode$AjcClosure33(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 holds the boxed int, and Conversions.intValue unboxes it before the static body
		// is called.
		SetNode.setDigitalValue_aroundBody32((SetNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
