/*
 * Resumes an intercepted SetNode payload flag change with the arguments saved at the call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setSetPayloadValue_aroundBody44, the body of setSetPayloadValue, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure45 extends AroundClosure {

	public SetNode$AjcClosure45(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The flag was boxed into slot 1, and Conversions.booleanValue restores the primitive
		// boolean the body expects.
		SetNode.setSetPayloadValue_aroundBody44((SetNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
