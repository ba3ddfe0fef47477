/*
 * Resumes setMotionType for the advice by casting the three closure state slots to node,
 * MotionType and join point and calling the static body.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setMotionType_aroundBody4, the body of setMotionType, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure5 extends AroundClosure {

	public MotionDefiningNode$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// run does not use its args parameter, so the body receives exactly what was packed when
		// the closure was built.
		MotionDefiningNode.setMotionType_aroundBody4((MotionDefiningNode) state[0], (MotionDefiningNode.MotionType) state[1], (JoinPoint) state[2]);
		return null;
	}
}
