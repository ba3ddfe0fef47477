/*
 * Continues an intercepted setUseTCPasCOG call on a SetNode with the boolean saved when it was
 * caught.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setUseTCPasCOG_aroundBody48, the body of setUseTCPasCOG, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure49 extends AroundClosure {

	public SetNode$AjcClosure49(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Reads this.state instead of run's args and yields null, because the body returns
		// nothing.
		SetNode.setUseTCPasCOG_aroundBody48((SetNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
