/*
 * Resumes setTCPSettings for the advice by unpacking four state slots: the node, the TCPReference,
 * a boolean and the join point. It then returns null.
 */
package gui.program;

import gui.program.services.TCPReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setTCPSettings_aroundBody18, the body of setTCPSettings, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure19 extends AroundClosure {

	public MotionDefiningNode$AjcClosure19(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Unlike the two-argument closures, the join point sits in slot 3 here. It follows the
		// boolean that Conversions.booleanValue unboxes from slot 2.
		MotionDefiningNode.setTCPSettings_aroundBody18((MotionDefiningNode) state[0], (TCPReference) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
