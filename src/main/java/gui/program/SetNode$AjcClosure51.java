/*
 * Resumes an intercepted SetNode payload value change with the value captured at the call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setPayloadValue_aroundBody50, the body of setPayloadValue, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure51 extends AroundClosure {

	public SetNode$AjcClosure51(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The boxed payload in slot 1 is turned back into a double before the body runs.
		SetNode.setPayloadValue_aroundBody50((SetNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
