/*
 * Keeps the node, the GeomFeatureReference and the join point, and calls the static
 * setFeatureReference body when the advice proceeds.
 */
package gui.program;

import gui.program.services.GeomFeatureReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFeatureReference_aroundBody20, the body of setFeatureReference, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure21 extends AroundClosure {

	public ForceNode$AjcClosure21(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 must hold a GeomFeatureReference, or the cast throws before the body runs.
		ForceNode.setFeatureReference_aroundBody20((ForceNode) state[0], (GeomFeatureReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
