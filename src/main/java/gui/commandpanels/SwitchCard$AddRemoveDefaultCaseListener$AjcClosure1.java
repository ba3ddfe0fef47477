/*
 * Same pattern for the default-case listener: state[0] is the listener, state[1] the ActionEvent
 * and state[2] the JoinPoint, all passed unchanged to its body. run returns null because that body
 * is void.
 */
package gui.commandpanels;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs actionPerformed_aroundBody0, the body of actionPerformed, when ProgramUndoRedoAspect proceeds.
 */
public class SwitchCard$AddRemoveDefaultCaseListener$AjcClosure1 extends AroundClosure {

	public SwitchCard$AddRemoveDefaultCaseListener$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		((SwitchCard.AddRemoveDefaultCaseListener) state[0]).actionPerformed_aroundBody0((ActionEvent) state[1], (JoinPoint) state[2]);
		return null;
	}
}
