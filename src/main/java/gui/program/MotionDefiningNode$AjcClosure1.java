/*
 * Reads only the node and the join point from the closure state, since resetToDefaults takes no
 * arguments, and returns null once the body has run.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs resetToDefaults_aroundBody0, the body of resetToDefaults, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure1 extends AroundClosure {

	public MotionDefiningNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 0 must hold a MotionDefiningNode and slot 1 the join point, or the casts throw
		// ClassCastException.
		MotionDefiningNode.resetToDefaults_aroundBody0((MotionDefiningNode) state[0], (JoinPoint) state[1]);
		return null;
	}
}
