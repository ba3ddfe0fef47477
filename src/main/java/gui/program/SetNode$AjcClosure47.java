/*
 * Resumes an intercepted setSetPayloadAndUseTCPasCog call on a SetNode, replaying its boolean
 * argument.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setSetPayloadAndUseTCPasCog_aroundBody46, the body of setSetPayloadAndUseTCPasCog, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure47 extends AroundClosure {

	public SetNode$AjcClosure47(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is unboxed with Conversions.booleanValue and slot 2 carries the join point for
		// the body; null is returned since nothing comes back.
		SetNode.setSetPayloadAndUseTCPasCog_aroundBody46((SetNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
