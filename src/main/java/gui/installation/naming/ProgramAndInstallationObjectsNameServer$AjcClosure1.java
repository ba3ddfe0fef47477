/*
 * Keeps the argument array packed for createCache and, when run, calls its body with that array.
 * Slot 0 must hold the name server and slot 1 the join point.
 */
package gui.installation.naming;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createCache_aroundBody0, the body of createCache, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramAndInstallationObjectsNameServer$AjcClosure1 extends AroundClosure {

	public ProgramAndInstallationObjectsNameServer$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Any result of the body is dropped, and run returns null.
		ProgramAndInstallationObjectsNameServer.createCache_aroundBody0((ProgramAndInstallationObjectsNameServer) state[0], (JoinPoint) state[1]);
		return null;
	}
}
