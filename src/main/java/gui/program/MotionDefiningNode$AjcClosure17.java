/*
 * Calls setFeatureReference_aroundBody16 rather than aroundBody14, so this closure and
 * MotionDefiningNode$AjcClosure15 step into different layers of the same setter call.
 */
package gui.program;

import gui.program.services.GeomFeatureReferenceBase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFeatureReference_aroundBody16, the inner advice layer of setFeatureReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure17 extends AroundClosure {

	public MotionDefiningNode$AjcClosure17(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Arguments come from this.state in the order node, reference, join point. run's args
		// parameter is unused.
		MotionDefiningNode.setFeatureReference_aroundBody16((MotionDefiningNode) state[0], (GeomFeatureReferenceBase) state[1], (JoinPoint) state[2]);
		return null;
	}
}
