/*
 * Hands the node, the GeomFeatureReferenceBase and the join point stored in the closure state to
 * the outer body of setFeatureReference, then returns null to the advice.
 */
package gui.program;

import gui.program.services.GeomFeatureReferenceBase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFeatureReference_aroundBody14, the body of setFeatureReference, when ProgramUndoRedoAspect proceeds.
 */
public class MotionDefiningNode$AjcClosure15 extends AroundClosure {

	public MotionDefiningNode$AjcClosure15(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The reference in slot 1 is cast, not unboxed, so a null there passes straight through to
		// the body method.
		MotionDefiningNode.setFeatureReference_aroundBody14((MotionDefiningNode) state[0], (GeomFeatureReferenceBase) state[1], (JoinPoint) state[2]);
		return null;
	}
}
