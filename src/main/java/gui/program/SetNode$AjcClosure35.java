/*
 * Resumes an intercepted SetNode analog value change with the captured arguments.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setAnalogValue_aroundBody34, the body of setAnalogValue, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure35 extends AroundClosure {

	public SetNode$AjcClosure35(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The analog value was stored boxed, so Conversions.doubleValue turns it back into a
		// double; null is returned because the body is void.
		SetNode.setAnalogValue_aroundBody34((SetNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
